package diagnostics;

import android.util.Log;

/** Stand-in for the Flurry SDK's internal logger (com.flurry.sdk.cx in 13.1.0), over android.util.Log. */
public final class Logger {
    private static final String TAG = "FlurryAgent";
    /** When true only warnings and errors are written (FlurryAgent.Builder.withLogEnabled(false)). */
    public static boolean quiet = true;
    /** The lowest android.util.Log priority written. */
    public static int level = Log.WARN;

    private Logger() {
    }

    public static void log(int priority, String msg) {
        if (isLoggable(priority)) {
            Log.println(priority, TAG, String.valueOf(msg));
        }
    }

    public static void logException(int priority, String msg, Throwable th) {
        if (isLoggable(priority)) {
            Log.println(priority, TAG, msg + "\n" + Log.getStackTraceString(th));
        }
    }

    private static boolean isLoggable(int priority) {
        if (quiet) {
            return priority >= Log.WARN;
        }
        return priority >= level;
    }
}
