/*
 * Holds one named, categorized event being timed. Its start comes from System.nanoTime, which only
 * measures elapsed time. Its duration, last update, finished flag and parameters start at zero,
 * false or empty.
 */
package app.telemetry;

import java.util.HashMap;

public final class TimedEvent {
    public final long startTimeNanos;
    public long durationMillis;
    public final HashMap parameters;
    public boolean finished;
    public final String eventName;
    public long lastUpdateMillis;
    public final String category;

    public TimedEvent(String name, String category) {
        super();
        this.eventName = name;
        this.category = category;
        this.startTimeNanos = System.nanoTime();

        this.parameters = new HashMap<>();

        this.finished = false;

        this.durationMillis = 0L;
        this.lastUpdateMillis = 0L;
    }
}
