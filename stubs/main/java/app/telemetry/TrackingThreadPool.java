package app.telemetry;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Stand-in for the Flurry SDK's thread pool that removes finished tasks from its TaggedExecutor. */
public final class TrackingThreadPool extends ThreadPoolExecutor {
    public final TaggedExecutor owner;

    public TrackingThreadPool(TaggedExecutor owner, TimeUnit unit, PriorityBlockingQueue queue) {
        super(1, 1, 0L, unit, queue);
        this.owner = owner;
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new WrappedRunnable<>(runnable, value);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        PrioritizedTask task = TaggedExecutor.unwrap(r);
        if (task != null) {
            synchronized (owner) {
                owner.futures.remove(task);
            }
            owner.removeTask(task);
        }
    }
}
