// Stand-in for the HTTP library's error task (the library is not served): hands the error, as an
// ApiException, to every non-null callback.
package net;

import android.util.Log;

import app.api.ApiException;
import app.api.Callback;

public final class ErrorTask implements Runnable {
    public final int kind;
    public final Throwable error;
    public final Callback[] callbacks;

    public ErrorTask(int kind, Throwable error, Callback[] callbacks) {
        this.kind = kind;
        this.error = error;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        ApiException e = error instanceof ApiException ? (ApiException) error : new ApiException(error);
        boolean handled = false;
        for (Callback callback : callbacks) {
            if (callback != null) {
                handled = true;
                callback.onResult(e);
            }
        }
        if (!handled) {
            Log.e("BeeVPN", "unhandled request error", e);
        }
    }
}
