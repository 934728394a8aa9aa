/*
 * Base for chained task queues, each with an optional parent. A task a queue cannot place is
 * offered to each ancestor in turn and is run on the calling thread if none accepts it. QueuedTask
 * wraps a runnable as a FutureTask tied to its owning queue. Its state is 0 for the shared no-op
 * task and 1 otherwise.
 */
package app.telemetry;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public abstract class TaskQueue {
    public static Runnable noOpTask = new Runnable() {
        @Override
        public final void run() {
        }
    };
    public final TaskQueue parent;
    public final boolean parentInline;
    public final boolean runsInline;

    public class QueuedTask extends FutureTask<Void> {
        public final TaskQueue owner;
        public int state;

        public QueuedTask(Runnable runnable) {
            super(runnable, null);
            this.owner = TaskQueue.this;
            this.state = runnable == TaskQueue.noOpTask ? 0 : 1;
        }

        @Override
        public final synchronized boolean cancel(boolean mayInterruptIfRunning) {
            super.cancel(mayInterruptIfRunning);
            return true;
        }

        @Override
        public final synchronized void run() {
            // A state-1 task marks itself 2 and asks its owner, then the owner's ancestors, to
            // dispatch it, then returns to 1. Only a task in state 0 or 2 runs the wrapped
            // runnable through FutureTask.
            if (this.state == 1) {
                this.state = 2;
                if (!this.owner.tryDispatch(this)) {
                    this.owner.dispatchThrough(this);
                }
                this.state = 1;
                return;
            }
            super.run();
        }
    }

    public TaskQueue(ExecutorQueue parent, boolean inline) {
        // parentInline is copied from the parent and is false when there is no parent.
        this.parentInline = parent == null ? false : parent.parentInline;
        this.parent = parent;
        this.runsInline = inline;
    }

    public abstract void execute(Runnable runnable);

    public void onTaskComplete(QueuedTask task) {
    }

    public abstract Future<Void> submit(Runnable runnable);

    public abstract void enqueue(SessionTask sessionTask);

    public final void dispatchThrough(Runnable runnable) {
        TaskQueue taskQueue = this.parent;
        while (taskQueue != null) {
            if (!taskQueue.tryDispatch(runnable)) {
                taskQueue = taskQueue.parent;
            } else {
                return;
            }
        }
        runnable.run();
    }

    public abstract boolean tryDispatch(Runnable runnable);
}
