package app.telemetry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Flurry SDK's data provider base (com.flurry.sdk.m/p in 13.1.0): observers
 * subscribe with a Callback; published values and tasks run in order on one background thread.
 */
public class BasePublisher<T> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "telemetry-publisher");
        thread.setDaemon(true);
        return thread;
    });

    protected final List<Callback<T>> observers = new ArrayList<>();

    public void subscribe(Callback<T> callback) {
        if (callback == null) {
            return;
        }
        synchronized (observers) {
            observers.add(callback);
        }
    }

    /** Subscribes a frame source whose Callback type is not declared (the sources are raw Callbacks). */
    @SuppressWarnings("unchecked")
    public final void register(Callback<?> source) {
        subscribe((Callback<T>) source);
    }

    public void unsubscribe(Callback<T> callback) {
        synchronized (observers) {
            observers.remove(callback);
        }
    }

    public void publish(final T value) {
        final List<Callback<T>> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        enqueue(new SafeRunnable() {
            @Override
            public void doWork() {
                for (Callback<T> callback : copy) {
                    callback.call(value);
                }
            }
        });
    }

    public void enqueue(Runnable task) {
        EXECUTOR.execute(task);
    }
}
