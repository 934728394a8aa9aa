/*
 * Runnable whose run wraps the subclass's doWork. Any Throwable, including an Error, is logged as
 * a warning and reported instead of reaching the executing thread.
 */
package app.telemetry;

import android.util.Log;

import diagnostics.Logger;

public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Throwable th) {
            Logger.logException(Log.WARN, "Internal exception caught and handled by SafeRunnable.", th);
            Log.getStackTraceString(th);
            ErrorReporter.report("SafeRunnableException", "Internal exception caught and handled by SafeRunnable.", th);
        }
    }

    public abstract void doWork();
}
