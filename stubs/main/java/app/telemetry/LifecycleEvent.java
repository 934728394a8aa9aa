package app.telemetry;

import android.os.Bundle;

/** Stand-in for the Flurry SDK's application lifecycle event (code of lifecycle.LifecycleCode, extras). */
public final class LifecycleEvent {
    public final int code;
    public final Bundle extras;

    public LifecycleEvent(int code, Bundle extras) {
        this.code = code;
        this.extras = extras;
    }
}
