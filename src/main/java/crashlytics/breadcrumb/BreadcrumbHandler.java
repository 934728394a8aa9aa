package crashlytics.breadcrumb;

import android.util.Log;

public final class BreadcrumbHandler implements b_2 {

    @Override
    public final void i(a_2 handler) {
        // Only logs, and only when debug logging is enabled for this tag. The handler passed in is
        // not kept.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
    }
}
