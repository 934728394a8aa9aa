package app.telemetry;

/** Stand-in for the Flurry SDK's frame-filter verdicts. */
public enum FilterResult {
    PASSED, ORIGINS_EXCEEDED, SESSION_PROPERTIES_EXCEEDED, EMPTY_PROPERTY_KEY, PROPERTY_CALLS_EXCEEDED,
    PROPERTIES_EXCEEDED
}
