/*
 * Loads a native library by trying three routes in order: System.loadLibrary by name, then
 * System.load of lib<name>.so inside the "lib" folder of the app's data directory, then ReLinker.
 * Each failure is logged at info level and control falls through to the next route. A failure on
 * the last route is only logged, so the caller gets neither an exception nor a result showing
 * whether loading worked. The Application needed by the later routes comes from a cached static
 * field or, failing that, from a reflective call to ActivityThread.currentApplication.
 */
package app.vpn;

import android.app.Application;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;

import java.io.File;

public final class NativeLoader {

    public static Application application;

    public static final NativeLoader INSTANCE;

    public static final String TAG;

    /**
     * An empty name skips the first route, and the later routes return early on an empty name, so
     * an empty name loads nothing. A null name fails at length().
     */
    public static final void loadNativeLibrary(String lib) {
        Application application = findApplication();
        boolean loaded = false;
        if (lib.length() != 0) {
            try {
                System.loadLibrary(lib);
                loaded = true;
            } catch (Throwable e) {
                Log.i(TAG, "Load library " + lib + " fail! Error: " + e.getMessage());
            }
        }
        if (!loaded) {
            // Fall back to the .so in the app's data directory, then to ReLinker.
            INSTANCE.loadNativeLibraryByFile(application, lib);
        }
    }

    private final void loadNativeLibraryByFile(Application application, String library) {
        // Without an Application neither the file route nor the ReLinker route can run, so a
        // failed lookup ends the attempt here.
        if (application == null || library.length() == 0) {
            return;
        }
        boolean loaded = false;
        try {
            // For a library named "foo", this resolves to <dataDir>/lib/libfoo.so.
            File lib = new File(application.getApplicationInfo().dataDir, "lib");
            System.load(new File(lib, "lib" + library + ".so").getAbsolutePath());
            loaded = true;
        } catch (Throwable e) {
            Log.i(TAG, "Load " + library + " fail! Error: " + e.getMessage());
        }
        if (loaded) {
            return;
        }
        loadNativeLibraryByRelinker(application, library);
    }

    private final void loadNativeLibraryByRelinker(Application application, String library) {
        if (application == null || library.length() == 0) {
            return;
        }
        try {
            ReLinker.loadLibrary(application, library);
        } catch (Throwable e) {
            Log.i(TAG, "ReLinker " + library + " fail! Error: " + e.getMessage());
        }
    }

    /**
     * Once found, the Application is stored in the static field so later calls skip reflection. If
     * the lookup throws or yields something other than an Application, the method returns null and
     * the next call tries again.
     */
    public static Application findApplication() {
        Application app = application;
        if (app != null) {
            return app;
        }
        try {
            Object currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]).invoke(null, new Object[0]);
            application = currentApplication instanceof Application ? (Application) currentApplication : null;
        } catch (Throwable e) {
            // Lookup failures leave the application unresolved.
        }
        return application;
    }

    static {
        // INSTANCE exists so that the static entry point can reach the private instance methods.
        INSTANCE = new NativeLoader();
        TAG = NativeLoader.class.getSimpleName();
    }
}
