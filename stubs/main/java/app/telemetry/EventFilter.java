package app.telemetry;

/** Stand-in for the Flurry SDK's frame filter. */
public interface EventFilter {
    FilterResult PASSED = FilterResult.PASSED;
    FilterResult ORIGINS_EXCEEDED = FilterResult.ORIGINS_EXCEEDED;
    FilterResult SESSION_PROPERTIES_EXCEEDED = FilterResult.SESSION_PROPERTIES_EXCEEDED;
    FilterResult EMPTY_PROPERTY_KEY = FilterResult.EMPTY_PROPERTY_KEY;
    FilterResult PROPERTY_CALLS_EXCEEDED = FilterResult.PROPERTY_CALLS_EXCEEDED;
    FilterResult PROPERTIES_EXCEEDED = FilterResult.PROPERTIES_EXCEEDED;

    FilterResult checkEvent(Event event);

    void reset();
}
