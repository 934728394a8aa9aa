/*
 * Serial executor layer whose dispatch step handles two kinds of task. No-op tasks run inline on
 * the calling thread, and every other task is handed to the wrapped thread pool.
 */
package app.telemetry;

import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorQueue extends DefaultSerialExecutor {
    public Executor executor;

    static {
        new Timer("ExecutorQueue Global Timer", true);
    }

    public ExecutorQueue(ThreadPoolExecutor executor) {
        super();
        this.executor = executor;
    }

    @Override
    public final synchronized boolean dispatchToParent(TaskQueue.QueuedTask task) {
        try {
            boolean noOp;
            synchronized (task) {
                noOp = task.state == 0;
            }
            if (noOp) {
                task.run();
            } else {
                this.executor.execute(task);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
