package app.telemetry;

/** Stand-in for the Flurry SDK's frame base; the same as Event. */
public class BaseEvent2 extends Event {
    public BaseEvent2(BaseEvent payload) {
        super(payload);
    }
}
