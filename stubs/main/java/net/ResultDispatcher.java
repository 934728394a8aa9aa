// Stand-in for the HTTP library's result dispatcher (the library is not served): delivers a value
// to a callback on a scheduler; if the callback throws, the error goes to the error callbacks.
package net;

import app.api.ApiException;
import app.api.Callback;

public final class ResultDispatcher {
    private ResultDispatcher() {
    }

    public static void dispatch(Scheduler scheduler, Callback target, Object value, Callback extra) {
        if (target == null) {
            return;
        }
        scheduler.execute(() -> {
            try {
                target.onResult(value);
            } catch (Throwable t) {
                new ErrorTask(0, t, new Callback[]{extra}).run();
            }
        });
    }

    public static void dispatchResult(Scheduler scheduler, Callback success, Object value, Callback error, Callback extra) {
        scheduler.execute(() -> {
            try {
                if (success != null) {
                    success.onResult(value);
                }
            } catch (Throwable t) {
                new ErrorTask(0, t, new Callback[]{error, extra}).run();
            }
        });
    }
}
