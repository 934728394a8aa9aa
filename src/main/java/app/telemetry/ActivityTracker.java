/*
 * Relays Android activity lifecycle callbacks to the listeners held by a LifecycleMonitor. Start,
 * resume, pause and stop are each passed to every listener in list order, with pause passing no
 * activity; create, save-state and destroy are ignored.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

  /**
   * Supplies the listener list read on each callback, so listeners added to it later are reached
   * from the next callback on.
   */
  public final LifecycleMonitor owner;

  public ActivityTracker(LifecycleMonitor lifecycleMonitor) {
    owner = lifecycleMonitor;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // no-op
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    activity.toString();

    for (LifecycleMonitor.ActivityListener activityListener : owner.listeners) {
      activityListener.onStarted(activity);
    }
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    activity.toString();

    for (LifecycleMonitor.ActivityListener activityListener : owner.listeners) {
      activityListener.onResumed(activity);
    }
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    activity.toString();

    for (LifecycleMonitor.ActivityListener activityListener : owner.listeners) {
      // ActivityListener.onPaused takes no argument, so listeners learn that a pause happened but
      // not which activity paused.
      activityListener.onPaused();
    }
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    activity.toString();

    for (LifecycleMonitor.ActivityListener activityListener : owner.listeners) {
      activityListener.onStopped(activity);
    }
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // no-op
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    // no-op
  }
}
