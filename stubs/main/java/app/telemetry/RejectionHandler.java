package app.telemetry;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/** Stand-in for the Flurry SDK's rejection handler: a rejected task is dropped from its TaggedExecutor. */
public final class RejectionHandler implements RejectedExecutionHandler {
    public final TaggedExecutor owner;

    public RejectionHandler(TaggedExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        PrioritizedTask task = TaggedExecutor.unwrap(r);
        if (task != null) {
            synchronized (owner) {
                owner.futures.remove(task);
            }
            owner.removeTask(task);
        }
    }
}
