package app.telemetry;

import diagnostics.Logger;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Flurry SDK's frame bus (com.flurry.sdk.fa, StreamingManager, in 13.1.0):
 * posted frames go to the pipeline head in {@code dispatcher.consumer.request}; lifecycle
 * callbacks subscribe to it.
 */
public final class EventBus {
    private static EventBus instance;

    public static final class Consumer {
        public BaseRequest request;
    }

    public static final class Dispatcher {
        public final Consumer consumer = new Consumer();
    }

    public final Dispatcher dispatcher = new Dispatcher();
    private final List<Callback> subscribers = new ArrayList<>();

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public void post(Event event) {
        BaseRequest request = dispatcher.consumer.request;
        if (request == null) {
            Logger.log(3, "No frame consumer, dropping " + event.getType());
            return;
        }
        request.handle(event);
    }

    public void subscribe(Callback callback) {
        synchronized (subscribers) {
            subscribers.add(callback);
        }
    }

    /** Hands a lifecycle event to the subscribers. */
    public void notify(LifecycleEvent event) {
        List<Callback> copy;
        synchronized (subscribers) {
            copy = new ArrayList<>(subscribers);
        }
        for (Callback callback : copy) {
            callback.call(event);
        }
    }
}
