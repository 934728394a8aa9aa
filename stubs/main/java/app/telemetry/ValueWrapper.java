package app.telemetry;

/**
 * Stand-in for the Flurry SDK's device-properties frame, which also holds the static helper
 * that wraps one property value.
 */
public final class ValueWrapper extends Event {
    public ValueWrapper(PayloadEvent payload) {
        super(payload);
    }

    public static String wrap(String value) {
        return value;
    }

    @Override
    public EventCategory getType() {
        return EventCategory.DEVICE_PROPERTIES;
    }
}
