package app.telemetry;

import java.util.Collections;

/**
 * Stand-in for the Flurry SDK's error publisher (com.flurry.sdk.ab in 13.1.0): internal errors
 * are published as ErrorData to the error-frame source.
 */
public final class ErrorReporter extends BasePublisher<ErrorData> {
    /** FlurryAgent.Builder.withCaptureUncaughtExceptions. */
    public boolean captureUncaughtExceptions;

    public static void report(String errorId, String message, Throwable th) {
        ErrorData data = new ErrorData(errorId, System.currentTimeMillis(), message,
                th == null ? null : th.getClass().getName(), th,
                Collections.<String, String>emptyMap(), Collections.<String, String>emptyMap(), null);
        AppComponents.instance().errors.publish(data);
    }
}
