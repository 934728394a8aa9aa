/*
 * Stores and reads int, long and string values in one private shared-preferences file, with every
 * key given the same fixed prefix. Every call catches any Throwable, so failures such as a missing
 * application context are silent: writes are dropped and reads return the default passed in.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {

    /**
     * Takes the value before the key, as putLong and getInt do; putString and getString take the
     * key first. For example putInt(5, "count") stores 5 under the prefix followed by "count".
     */
    public static void putInt(int value, String key) {
        try {
            SharedPreferences.Editor edit = AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit();
            edit.putInt("com.flurry.sdk.".concat(key), value);
            // apply persists in the background and gives no result, so the caller never learns
            // whether the write reached disk.
            edit.apply();
        } catch (Throwable unused) {

        }
    }

    public static void putLong(long value, String key) {
        try {
            SharedPreferences.Editor edit = AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit();
            edit.putLong("com.flurry.sdk.".concat(key), value);
            edit.apply();
        } catch (Throwable unused) {

        }
    }

    public static void putString(String key, String value) {
        try {
            SharedPreferences.Editor edit = AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit();
            edit.putString("com.flurry.sdk.".concat(key), value);
            edit.apply();
        } catch (Throwable unused) {

        }
    }

    public static int getInt(int value, String key) {
        try {
            // The default comes back both when the key is absent and when the lookup throws,
            // including a key stored with another type, so callers cannot tell these cases apart.
            value = AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .getInt("com.flurry.sdk.".concat(key), value);
        } catch (Throwable unused) {

        }
        return value;
    }

    public static long getLong(long value, String key) {
        try {
            value = AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .getLong("com.flurry.sdk.".concat(key), value);
        } catch (Throwable unused) {

        }
        return value;
    }

    public static String getString(String key, String value) {
        try {
            value = AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .getString("com.flurry.sdk.".concat(key), value);
        } catch (Throwable unused) {

        }
        return value;
    }

    public static void remove(String key) {
        try {
            AppContext.context.getSharedPreferences("FLURRY_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                    .remove("com.flurry.sdk.".concat(key))
                    .apply();
        } catch (Throwable unused) {

        }
    }
}
