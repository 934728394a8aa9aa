/*
 * Builds and publishes a ReportRequest once both an api key and a session AppInfo are set. Three
 * paths call publishReport: a report arriving through listener via ReportUpdateTask, any state
 * pair the process tracker sends to callbackListener, and ReportPrefsTask. The constructor
 * subscribes to both sources. The tracker queues its current pair for each new subscriber, so a
 * publish attempt follows construction; that attempt does nothing until both key and session are
 * set.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import apikey.ApiKeyHolder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Publishes report requests once an api key and a session are known.
 */
public final class ReportPublisher extends BasePublisher<app.telemetry.ReportRequest> {
    public String apiKey;
    public AppInfo session;

    /**
     * Passed on as the request's isFirst flag; it starts false.
     */
    public boolean forceSend = false;
    public ReportListener listener = new ReportListener(this);
    public Callback callbackListener = new Callback() {
        @Override
        public final void call(Object obj) {
            publishReport(ReportPublisher.this);
        }
    };

    public TaskScheduler scheduler;

    public ReportPublisher(TaskScheduler scheduler, ProcessStateTracker processStateTracker) {
        this.scheduler = scheduler;
        this.scheduler.subscribe(listener);
        processStateTracker.subscribe(callbackListener);
    }

    public static void publishReport(final ReportPublisher reportPublisher) {
        if (TextUtils.isEmpty(reportPublisher.apiKey) || reportPublisher.session == null) {
            return;
        }
        // The request's first field comes from ApiKeyHolder, not from the apiKey field checked
        // above.
        String accountId = ApiKeyHolder.getInstance().getId();
        boolean forceSend = reportPublisher.forceSend;
        Context context = AppContext.context;
        // 3 is kept when Play services reports SUCCESS. For example, SERVICE_DISABLED gives 7, and
        // a null result becomes -1 and falls through to 1.
        int state = 3;
        try {
            // both methods are looked up by name at runtime
            Object provider = GoogleApiAvailability.class.getMethod("getInstance").invoke(null);
            Integer result = (Integer) GoogleApiAvailability.class.getMethod("isGooglePlayServicesAvailable", Context.class).invoke(provider, context);
            int code;
            if (result != null) {
                code = result;
            } else {
                code = -1;
            }
            // map the availability result to the state code sent with the request
            if (code != ConnectionResult.SUCCESS) {
                if (code == ConnectionResult.SERVICE_MISSING) {
                    state = 4;
                } else if (code == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                    state = 6;
                } else if (code == ConnectionResult.SERVICE_DISABLED) {
                    state = 7;
                } else if (code == ConnectionResult.SERVICE_INVALID) {
                    state = 8;
                } else if (code == ConnectionResult.SERVICE_UPDATING) {
                    state = 5;
                } else {
                    state = 1;
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including a missing Play services class or a failed reflective call,
            // gives state 1.
            state = 1;
        }
        reportPublisher.publish(new ReportRequest(accountId, forceSend,
                                                  state, reportPublisher.session));
    }
}
