package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;

/** Stand-in for the Flurry SDK's memory helper, over ActivityManager. */
public final class MemoryUtils {
    private MemoryUtils() {
    }

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        return info;
    }
}
