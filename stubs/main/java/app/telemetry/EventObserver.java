package app.telemetry;

/** Stand-in for the Flurry SDK's frame observer. */
public interface EventObserver {
    void observe(Event event);
}
