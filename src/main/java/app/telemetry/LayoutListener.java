/*
 * Records memory and timing metrics for an activity at two points: on every resume, and once at
 * the first global layout after it starts. The layout hook also detaches the owner's registered
 * listener from the lifecycle monitor and clears it. It then records the layout metrics and lets
 * the owner report if its shouldReport flag is set.
 */
package app.telemetry;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class LayoutListener implements LifecycleMonitor.ActivityListener {
  public final MemoryState owner;

  public LayoutListener(MemoryState memoryState) {
    this.owner = memoryState;
  }
  
  @Override
  public final void onPaused() {}
  
  @Override
  public final void onStarted(Activity activity) {
    activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public final void onGlobalLayout() {
            ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getViewTreeObserver();
            // Removing itself first makes this callback run only once per onStarted, not on every
            // later layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this);
            MemoryState memoryState = LayoutListener.this.owner;
            activity.getApplication();
            if (memoryState.layoutListener != null) {
              LifecycleMonitor monitor = LifecycleMonitor.getInstance();
              LayoutListener listener = memoryState.layoutListener;
              // The monitor's listener collection is guarded by its own lock, so removal is
              // synchronized on it.
              synchronized (monitor.listeners) {
                monitor.listeners.remove(listener);
              }
              memoryState.layoutListener = null;
            }
            MemoryState.recordMetrics(LayoutListener.this.owner, activity, "fl.layout.time", "fl.layout.runtime.memory", "fl.layout.system.memory");
            memoryState = LayoutListener.this.owner;
            if (memoryState.shouldReport)
              memoryState.report(); 
          }
        });
  }
  
  @Override
  public final void onStopped(Activity activity) {}
  
  @Override
  public final void onResumed(Activity activity) {
    MemoryState.recordMetrics(this.owner, activity, "fl.resume.time", "fl.resume.runtime.memory", "fl.resume.system.memory");
  }
}
