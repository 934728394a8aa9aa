package app.telemetry;

import java.util.concurrent.locks.ReentrantLock;

/** Stand-in for the Flurry SDK's frame processor: frames it is given go to the event bus. */
public final class EventProcessor {
    public final ReentrantLock lock = new ReentrantLock();

    public static void processEvent(EventProcessor processor, Event event) {
        EventBus.getInstance().post(event);
    }
}
