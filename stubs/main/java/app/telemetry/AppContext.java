package app.telemetry;

import android.content.Context;

/** Stand-in for the Flurry SDK's application-context holder (com.flurry.sdk.b in 13.1.0). */
public final class AppContext {
    public static Context context;

    private AppContext() {
    }
}
