package app.telemetry;

import java.lang.ref.WeakReference;
import java.util.concurrent.FutureTask;

/** Stand-in for the Flurry SDK's future that remembers the task it wraps. */
public final class WrappedRunnable<V> extends FutureTask<V> {
    public final WeakReference<Runnable> task;

    public WrappedRunnable(Runnable runnable, V result) {
        super(runnable, result);
        this.task = new WeakReference<>(runnable);
    }
}
