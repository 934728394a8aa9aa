/*
 * Queues runnables and hands them to the parent queue, either all at once when runsInline is set
 * or one at a time otherwise, tracking the running one in current. submit wraps a runnable so that
 * finishing calls execute, which clears current and drains the next. enqueue inserts a no-op
 * placeholder, waits for it, dispatches the session task and then releases the queue.
 */
package app.telemetry;

import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public class SerialTaskQueue extends TaskQueue {

  public QueuedTask current;

  public final LinkedList queue = new LinkedList();

  public SerialTaskQueue(ExecutorQueue parent, boolean inline) {
    super(parent, inline);
  }

  @Override
  public void enqueue(SessionTask sessionTask) {
    // Waiting on this placeholder below holds back the session task until the queue has handed the
    // placeholder on and it has finished.
    QueuedTask task = new QueuedTask(TaskQueue.noOpTask);

    synchronized (this) {
      queue.add(task);
      drainQueue();
    }

    if (parentInline) {
      for (TaskQueue localParent = parent; localParent != null; localParent = localParent.parent) {
        localParent.onTaskComplete(task);
      }
    }

    // Cancellation is rethrown; any other failure from get is ignored and the wait repeats until
    // isDone.
    while (!task.isDone()) {
      try {
        task.get();
      } catch (CancellationException e) {
        throw e;
      } catch (Exception e) {
        // Continue waiting
      }
    }

    if (!tryDispatch(sessionTask)) {
      dispatchThrough(sessionTask);
    }

    execute(task);
  }

  @Override
  public Future<Void> submit(final Runnable runnable) {
    QueuedTask task;
    if (runnable instanceof QueuedTask) {
      task = (QueuedTask) runnable;
    } else {
      task = new QueuedTask(runnable) {
        @Override
        public final void done() {
          owner.execute(this);
        }
      };
    }

    synchronized (this) {
      queue.add(task);
      drainQueue();
    }

    return task;
  }

  @Override
  public final void execute(Runnable task) {
    synchronized (this) {
      if (current == task) {
        current = null;
      }
    }
    // Once current is cleared, the next queued task can be handed on.
    drainQueue();
  }

  @Override
  public boolean tryDispatch(Runnable task) {
    return false;
  }

  public boolean dispatchToParent(QueuedTask task) {
    // With no parent, the task is taken off the queue but submitted nowhere.
    if (parent != null) {
      parent.submit(task);
    }
    return true;
  }

  private synchronized void drainQueue() {
    if (runsInline) {
      while (queue.size() > 0) {
        QueuedTask task = (QueuedTask) queue.remove();
        if (!task.isDone()) {
          current = task;
          if (!dispatchToParent(task)) {
            current = null;
            queue.addFirst(task);
            return;
          }
        }
      }
      return;
    }

    if (current == null && queue.size() > 0) {
      QueuedTask task = (QueuedTask) queue.remove();
      if (!task.isDone()) {
        current = task;
        if (!dispatchToParent(task)) {
          current = null;
          queue.addFirst(task);
        }
      }
    }
  }
}
