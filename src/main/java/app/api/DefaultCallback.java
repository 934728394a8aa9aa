/*
 * Logs each value it receives at error level under the same message. A Throwable is logged with
 * its stack trace, and any other value, null included, is logged as text.
 */
package app.api;

import android.util.Log;

/** Default error handler of a request: logs the failure. */
public final class DefaultCallback implements Callback<Object> {
    public final int kind;

    public DefaultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object value) {
        if (value instanceof Throwable) {
            Log.e("BeeVPN", "request error", (Throwable) value);
        } else {
            Log.e("BeeVPN", "request error: " + value);
        }
    }
}
