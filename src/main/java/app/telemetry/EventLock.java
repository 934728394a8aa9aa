package app.telemetry;

import android.util.Log;

import java.util.Map;

/** The app's debug logger (also the lock ReportEventTask synchronizes on). */
public final class EventLock {

    private static final String TAG = "Bee";

    private EventLock() {
    }

    public static void log(String msg) {
        // String.valueOf makes a null message log as "null" instead of failing.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Logs an analytics event with its params. */
    public static void logWithParams(String key, Map params) {
        // The map is printed with its toString; a null map shows as "null".
        Log.i(TAG, "event " + key + " " + params);
    }
}
