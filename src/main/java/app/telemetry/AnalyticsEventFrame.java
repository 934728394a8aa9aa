/*
 * An Event whose type is always ANALYTICS_EVENT; it adds a static counter, starting at zero, that
 * every instance shares.
 */
package app.telemetry;

import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsEventFrame extends Event {
    public static final AtomicInteger counter = new AtomicInteger(0);

    public AnalyticsEventFrame(EventSource source) {
        super(source);
    }

    @Override
    public final EventCategory getType() {
        return EventCategory.ANALYTICS_EVENT;
    }
}
