/*
 * A breadcrumb source that delivers no breadcrumbs: registering a handler only writes a debug log
 * line, and the handler is not kept.
 */
package crashlytics.breadcrumb;

import android.util.Log;

public final class DisabledBreadcrumbSource implements BreadcrumbSource {

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
    }
}
