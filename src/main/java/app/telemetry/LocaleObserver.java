/*
 * Publishes the default locale's language and country as a key-value event whenever the system
 * broadcasts a locale change. It also sends the current values to each new subscriber right after
 * it subscribes.
 */
package app.telemetry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Locale;

public final class LocaleObserver extends BasePublisher<KeyValueEvent> {
  // Delivers the current locale to a newly subscribed callback.
  public static final class LocaleSnapshotTask extends SafeRunnable {
    public final Callback callback;

    public LocaleSnapshotTask(EventDispatcher callback) {
      this.callback = callback;
    }

    @Override
    public final void doWork() {
      callback.call(new KeyValueEvent(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()));
    }
  }

  public BroadcastReceiver localeReceiver = new BroadcastReceiver() {
      @Override
      public final void onReceive(Context context, Intent intent) {
        publish(new KeyValueEvent(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()));
      }
    };
  
  public LocaleObserver() {
    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
    Context context = AppContext.context;
    // Without an application context the receiver is never registered, so subscribers get only the
    // snapshot sent from subscribe.
    if (context != null)
      context.registerReceiver(this.localeReceiver, intentFilter); 
  }
  
  @Override
  public final void subscribe(Callback<KeyValueEvent> callback) {
    super.subscribe(callback);
    // The callback must be an EventDispatcher or this cast throws; the snapshot is queued only
    // after the callback has been added.
    enqueue(new LocaleSnapshotTask((EventDispatcher) callback));
  }
}
