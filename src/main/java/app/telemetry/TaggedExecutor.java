/*
 * Priority thread pool that tracks its tasks by tag. taskTags maps each task to its tag, taskIndex
 * maps each tag to its list of tasks, and futures keeps each task's Future. The constructor gives
 * the pool this executor as owner, a rejection handler and a background thread factory.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TaggedExecutor<T extends PrioritizedTask> {

    public final TagIndex<Object, T> taskIndex;
    public final HashMap<T, Object> taskTags;
    public final HashMap<T, Future<?>> futures;
    public final TrackingThreadPool executor;

    /**
     * Returns the inner task of a WrappedRunnable, or the runnable itself if it is a
     * PrioritizedTask. Any other runnable gives null, and a null argument fails with
     * NullPointerException.
     */
    public static PrioritizedTask unwrap(Runnable r) {
        if (r instanceof WrappedRunnable) {
            r = (Runnable) ((WrappedRunnable) r).task.get();
        } else if (!(r instanceof PrioritizedTask)) {
            r.getClass();
            return null;
        }
        return (PrioritizedTask) r;
    }

    /**
     * Drops the task from its tag's list and removes the tag once the list is empty, then forgets
     * the task's tag. The futures map is left as it is, and the nested lock on the same object
     * re-enters without blocking.
     */
    public final void removeTask(T task) {
        synchronized (this) {
            Object value = this.taskTags.get(task);
            synchronized (this) {
                TagIndex<Object, T> tagIndex = this.taskIndex;
                if (value != null) {
                    List list = (List) tagIndex.entries.get(value);
                    if (list != null) {
                        list.remove(task);
                        if (list.size() == 0) {
                            tagIndex.entries.remove(value);
                        }
                    }
                }
                this.taskTags.remove(task);
            }
        }
    }

    public TaggedExecutor(TimeUnit unit, PriorityBlockingQueue queue) {
        this.taskIndex = new TagIndex();
        this.taskTags = new HashMap();
        this.futures = new HashMap();
        TrackingThreadPool trackingThreadPool = new TrackingThreadPool(this, unit, queue);
        trackingThreadPool.setRejectedExecutionHandler(new RejectionHandler(this));
        trackingThreadPool.setThreadFactory(new BackgroundThreadFactory());
        this.executor = trackingThreadPool;
    }
}
