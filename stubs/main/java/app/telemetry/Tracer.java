package app.telemetry;

import diagnostics.Logger;

/** Stand-in for the Flurry SDK's trace hook: logs the traced level. */
public final class Tracer {
    private Tracer() {
    }

    public static void trace(int level) {
        Logger.log(2, "Trace level " + level);
    }
}
