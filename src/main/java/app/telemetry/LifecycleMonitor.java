/*
 * Keeps the process-wide list of activity listeners and, on start, registers an ActivityTracker
 * with the Application so lifecycle callbacks reach that list. Before registering, start sets up
 * the MemoryState and CpuMonitor singletons once each and adds their listeners to the singleton
 * monitor's list while holding a lock on it.
 */
package app.telemetry;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.MatrixCursor;

import java.util.ArrayList;

public final class LifecycleMonitor {
  public static LifecycleMonitor instance;
  public final ArrayList<ActivityListener> listeners = new ArrayList<>();
  public ActivityTracker callbacks;

  public interface ActivityListener {
    void onStarted(Activity activity);
    void onResumed(Activity activity);
    void onPaused();
    void onStopped(Activity activity);
  }

  public LifecycleMonitor() {}

  /**
   * Returns early once callbacks is set, so only the first call that gets past the checks
   * registers; a null context, or one whose application context is not an Application, does
   * nothing.
   */
  public final void start(Context context, MatrixCursor matrixCursor) {
    if (callbacks != null) {
      return;
    }
    if (context == null) {
      return;
    }
    Context appContext = context.getApplicationContext();
    if (!(appContext instanceof Application)) {
      return;
    }

    // Memory setup runs only when the passed context is itself the Application, not merely a
    // context derived from it.
    if (context instanceof Application) {
      MemoryState memoryState;
      synchronized (MemoryState.class) {
        if (MemoryState.instance == null) {
          MemoryState.instance = new MemoryState();
        }
        memoryState = MemoryState.instance;
      }
      if (memoryState.layoutListener == null) {
        if (matrixCursor != null) {
          // The cursor's first row gives baseline, heap and system usage in columns 0, 1 and 2,
          // and the cursor is closed afterwards.
          matrixCursor.moveToFirst();
          memoryState.baseline = matrixCursor.getLong(0);
          memoryState.heapUsed = matrixCursor.getLong(1);
          memoryState.systemUsed = matrixCursor.getLong(2);
          matrixCursor.close();
        } else {
          Runtime heapStats = Runtime.getRuntime();
          ActivityManager.MemoryInfo sysMemInfo = MemoryUtils.getMemoryInfo(appContext);
          memoryState.baseline = MemoryState.defaultBaseline;
          // Heap in use is total minus free, so 64 MB total with 24 MB free gives 40 MB; system
          // usage is likewise total minus available.
          memoryState.heapUsed = heapStats.totalMemory() - heapStats.freeMemory();
          memoryState.systemUsed = sysMemInfo.totalMem - sysMemInfo.availMem;
        }
        memoryState.layoutListener = new LayoutListener(memoryState);
        // Adds to the singleton's list, which is this object only when start was called on the
        // instance from getInstance().
        LifecycleMonitor monitor = LifecycleMonitor.getInstance();
        LayoutListener layoutListener = memoryState.layoutListener;
        synchronized (monitor.listeners) {
          monitor.listeners.add(layoutListener);
        }
      }
    }
    CpuMonitor cpuMonitor;
    synchronized (CpuMonitor.class) {
      if (CpuMonitor.instance == null) {
        CpuMonitor.instance = new CpuMonitor();
      }
      cpuMonitor = CpuMonitor.instance;
    }

    if (cpuMonitor.task == null) {
      cpuMonitor.startNanos = System.nanoTime();
      cpuMonitor.lastSampleNanos = cpuMonitor.startNanos;
      cpuMonitor.task = new CpuTask(cpuMonitor);
      LifecycleMonitor monitor = LifecycleMonitor.getInstance();
      CpuTask cpuTask = cpuMonitor.task;
      synchronized (monitor.listeners) {
        monitor.listeners.add(cpuTask);
      }
    }

    callbacks = new ActivityTracker(this);
    ((Application) appContext).registerActivityLifecycleCallbacks(callbacks);
  }

  public static synchronized LifecycleMonitor getInstance() {
    if (instance == null) {
      instance = new LifecycleMonitor();
    }
    return instance;
  }
}
