package app.telemetry;

import android.os.Bundle;

/**
 * Stand-in for the Flurry SDK's lifecycle provider (com.flurry.sdk.an in 13.1.0): sends
 * lifecycle events to the event bus subscribers.
 */
public class LifecycleSink extends BasePublisher<LifecycleEvent> {
    public static void dispatch(LifecycleSink owner, int kind, int code, boolean value) {
        Bundle extras = new Bundle();
        extras.putInt("kind", kind);
        extras.putBoolean("value", value);
        LifecycleEvent event = new LifecycleEvent(code, extras);
        owner.publish(event);
        EventBus.getInstance().notify(event);
    }
}
