package sdkinit;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.Log;

/**
 * Stand-in for the SDK that LauncherActivity starts once, in the main process only; the code does
 * not show which SDK it is, so starting it only logs.
 */
public final class SdkInit {
    /** Set once the SDK has been started. */
    public static boolean initialized;

    private SdkInit() {
    }

    /** True when this process is the app's main process (its name is the package name). */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    public static void init(Application application) {
        Log.i("SdkInit", "SDK started for " + application.getPackageName());
    }
}
