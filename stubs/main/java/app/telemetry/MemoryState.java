package app.telemetry;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.SystemClock;
import java.util.HashMap;

/**
 * Stand-in for the Flurry SDK's startup-performance recorder: the time and memory use at first
 * layout and resume, relative to the baseline taken at start.
 */
public final class MemoryState {
    public static MemoryState instance;
    public static long defaultBaseline = SystemClock.elapsedRealtime();
    public LayoutListener layoutListener;
    public long baseline;
    public long heapUsed;
    public long systemUsed;
    public boolean shouldReport;
    public final HashMap<String, String> metrics = new HashMap<>();

    public static void recordMetrics(MemoryState state, Activity activity, String timeKey, String heapKey, String systemKey) {
        Runtime runtime = Runtime.getRuntime();
        ActivityManager.MemoryInfo info = MemoryUtils.getMemoryInfo(activity);
        synchronized (state.metrics) {
            state.metrics.put(timeKey, Long.toString(SystemClock.elapsedRealtime() - state.baseline));
            state.metrics.put(heapKey, Long.toString(runtime.totalMemory() - runtime.freeMemory() - state.heapUsed));
            state.metrics.put(systemKey, Long.toString(info.totalMem - info.availMem - state.systemUsed));
        }
        state.shouldReport = true;
    }

    public void report() {
        HashMap map;
        synchronized (metrics) {
            map = new HashMap(metrics);
            metrics.clear();
        }
        shouldReport = false;
        EventBus.getInstance().post(new ValueWrapper(new PayloadEvent(map, 0)));
    }
}
