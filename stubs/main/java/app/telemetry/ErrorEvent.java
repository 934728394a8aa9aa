package app.telemetry;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for the Flurry SDK's error frame. */
public final class ErrorEvent extends Event {
    /** Source of error ids. */
    public static final AtomicInteger counter = new AtomicInteger(0);

    public ErrorEvent(EventData data) {
        super(data);
    }

    @Override
    public EventCategory getType() {
        return EventCategory.ERROR;
    }
}
