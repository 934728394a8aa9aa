package app.telemetry;

/**
 * Stand-in for the Flurry SDK's frame (com.flurry.sdk.jp in 13.1.0): a payload with a category.
 * Subclasses name the category through getType().
 */
public class Event {
    public final BaseEvent payload;

    public Event(BaseEvent payload) {
        this.payload = payload;
    }

    public BaseEvent getPayload() {
        return payload;
    }

    public EventCategory getType() {
        return EventCategory.UNKNOWN;
    }
}
