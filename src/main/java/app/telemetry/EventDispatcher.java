/*
 * Routes one incoming object to the event bus, with the handling chosen by the integer type fixed
 * at construction. Each case casts the object to the class it expects, builds a payload and posts
 * it, mostly wrapped in a FlushErrorEvent with a numeric code. Types 0 to 8 cover point pairs,
 * consent, error reports, key-value pairs, location, origin parameters, log entries, session info
 * and startup device stats. Any other type treats the object as a time-zone string. Uncaught
 * errors skip the bus and go straight to the current request of the bus consumer. A non-null
 * object of the wrong class fails with ClassCastException.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.flurry.android.Consent;
import diagnostics.Logger;

/**
 * call changes no fields, so one instance per type can serve any number of calls.
 */
public final class EventDispatcher implements Callback {
    /**
     * Selects the branch in call: 0 to 8 each have their own handling, and every other value takes
     * the time-zone branch.
     */
    public final int type;

    public EventDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void call(Object object) {
        switch (this.type) {
            case 0: {
                PointPairEvent pointPairEvent = (PointPairEvent) object;
                // Builds a Point from the two codes of the pair and posts it with code 8.
                Point point = new Point(pointPairEvent.previous.code, pointPairEvent.current.code);
                EventBus.getInstance().post(new FlushErrorEvent(point, 8));
                return;
            }
            case 1:
                // Only the null check uses the consent. The posted ConsentEvent is built without
                // arguments, so nothing from the consent object is passed into it.
                if (((Consent) object) == null) {
                    Logger.log(Log.VERBOSE, "Consent is null, do not send the frame.");
                    return;
                } else {
                    EventBus.getInstance().post(new FlushErrorEvent(new ConsentEvent(), 10));
                    return;
                }
            case 2: {
                ErrorData errorData = (ErrorData) object;
                if (errorData == null) {
                    Logger.log(Log.VERBOSE, "Error is null, do not send the frame.");
                } else {
                    // The exact errorId "uncaught" decides two things: only such errors carry
                    // errorData.records, and only they are delivered directly instead of posted.
                    boolean uncaught = "uncaught".equals(errorData.errorId);
                    List list = uncaught ? errorData.records : null;
                    // Each error takes the next value of the shared ErrorEvent counter, so ids
                    // rise by one per report across all callers.
                    int id = ErrorEvent.counter.incrementAndGet();
                    String errorId = errorData.errorId;
                    long timestamp = errorData.timestamp;
                    String message = errorData.message;
                    String errorClass = errorData.errorClass;
                    Throwable th = errorData.throwable;
                    // The stack text lists each frame of the throwable followed by a line
                    // separator. If there is a cause, it adds an empty line, "Caused by: " and the
                    // frames of that cause, covering one cause level only. With no throwable the
                    // text is empty.
                    String stackTraceText;
                    if (th == null) {
                        stackTraceText = "";
                    } else {
                        StringBuilder builder = new StringBuilder();
                        StackTraceElement[] stackTrace = th.getStackTrace();
                        for (StackTraceElement stackTraceElement : stackTrace) {
                            builder.append(stackTraceElement);
                            builder.append(LineSeparator.lineSeparator);
                        }
                        if (th.getCause() != null) {
                            builder.append(LineSeparator.lineSeparator).append("Caused by: ");
                            StackTraceElement[] causeTrace = th.getCause().getStackTrace();
                            for (StackTraceElement stackTraceElement : causeTrace) {
                                builder.append(stackTraceElement).append(LineSeparator.lineSeparator);
                            }
                        }
                        stackTraceText = builder.toString();
                    }
                    String kindName = errorData.errorId;
                    // Severity is chosen as follows. With a throwable it is 3 for "uncaught" and 2
                    // otherwise. Without one it is 3 for "native" and 1 for any other id. For
                    // example, "native" with a null throwable gives 3, and "custom" with a
                    // throwable gives 2.
                    int severity;
                    if (errorData.throwable != null) {
                        severity = "uncaught".equals(kindName) ? 3 : 2;
                    } else if (!"native".equals(kindName)) {
                        severity = 1;
                    } else {
                        severity = 3;
                    }
                    // This flag is 2 when a throwable is present and 0 when it is absent,
                    // independent of the errorId.
                    int exceptionFlag = errorData.throwable == null ? 0 : 2;
                    Map<String, String> parameters = errorData.parameters;
                    Map<String, String> attributes = errorData.attributes;
                    EventData eventData = new EventData(id, errorId, timestamp, message, errorClass, stackTraceText,
                            severity, exceptionFlag, parameters, attributes, list, "", "");
                    ErrorEvent errorEvent = new ErrorEvent(eventData);
                    EventBus eventBus = EventBus.getInstance();
                    // An uncaught error goes to the pending request of the consumer and is dropped
                    // when no request is set. Every other error is posted through the bus.
                    if (uncaught) {
                        BaseRequest baseRequest = eventBus.dispatcher.consumer.request;
                        if (baseRequest != null) {
                            baseRequest.deliver(errorEvent);
                        }
                    } else {
                        eventBus.post(errorEvent);
                    }
                }
                return;
            }
            case 3: {
                KeyValueEvent keyValueEvent = (KeyValueEvent) object;
                String key = keyValueEvent.key;
                String value = keyValueEvent.value;
                // The pair is posted when at least one of key or value is non-empty. For example,
                // key "a" with a null value is sent, while "" with null is dropped silently.
                if ((key != null && !key.isEmpty()) || (value != null && !value.isEmpty())) {
                    EventBus.getInstance().post(new FlushErrorEvent(new KeyValueData(key, value), 2));
                    return;
                }
                return;
            }
            case 4: {
                LocationProvider locationProvider = (LocationProvider) object;
                // getClass() makes a null provider fail with NullPointerException before any field
                // is read.
                locationProvider.getClass();
                Location location = locationProvider.location;
                // The posted event carries the provider's enabled and permitted flags together
                // with its location as read at this moment.
                LocationEvent locationEvent = new LocationEvent(locationProvider.enabled, locationProvider.permitted, location);
                EventBus.getInstance().post(new FlushErrorEvent(locationEvent, 14));
                "LocationProvider".concat(String.valueOf(object));
                return;
            }
            case 5: {
                OriginData originData = (OriginData) object;
                originData.getClass();
                HashMap params = new HashMap();
                params.put("fl.origin.attribute.version", null);
                // More than ten parameters are replaced by a single "fl.parameter.limit.exceeded"
                // entry holding the original count. For example, 12 entries become one entry with
                // the value "12".
                if (params.size() > 10) {
                    int size = params.size();
                    Logger.log(Log.VERBOSE, "MaxOriginParams exceeded: ".concat(String.valueOf(size)));
                    params.clear();
                    params.put("fl.parameter.limit.exceeded", String.valueOf(size));
                }
                OriginParams originParams = new OriginParams(params);
                EventBus.getInstance().post(new FlushErrorEvent(originParams, 16));
                return;
            }
            case 6: {
                LogEvent logEvent = (LogEvent) object;
                // A null log event is ignored without any log line, unlike null consent or error
                // objects.
                if (logEvent != null) {
                    EventBus.getInstance().post(new FlushErrorEvent(new LogData(logEvent), 5));
                    return;
                }
                return;
            }
            case 7: {
                ReportRequest reportRequest = (ReportRequest) object;
                if (reportRequest != null) {
                    SdkVersion.getInstance();
                    AppInfo appInfo = reportRequest.session;
                    // The app type is 3 for an instant app and 1 otherwise, including when the
                    // session AppInfo is null.
                    int appType = (appInfo == null || !appInfo.instantApp) ? 1 : 3;
                    SessionInfoEvent sessionInfoEvent = new SessionInfoEvent(new SessionInfoParams(reportRequest.apiKey, appType, reportRequest.isFirst, reportRequest.stateCode));
                    EventBus.getInstance().post(sessionInfoEvent);
                }
                "SessionInfoData".concat(String.valueOf(object));
                return;
            }
            case 8: {
                StartupInfo startupInfo = (StartupInfo) object;
                // A null StartupInfo posts nothing. Memory and battery keys get a ".start" or
                // ".end" suffix from isStart. Boot time, disk and carrier keys are read only at
                // start and have no suffix.
                if (startupInfo != null) {
                    HashMap properties = new HashMap();
                    if (startupInfo.isStart) {
                        // Boot time is wall-clock now minus the milliseconds since boot, giving
                        // the epoch-millisecond moment of boot. For example, now 1,000,000 minus
                        // elapsed 400,000 gives 600,000.
                        properties.put("boot.time", ValueWrapper.wrap(Long.toString(System.currentTimeMillis() - SystemClock.elapsedRealtime())));
                        String absolutePath = Environment.getRootDirectory().getAbsolutePath();
                        // The disk figures are block counts from StatFs on the system root
                        // directory, not byte counts.
                        StatFs internalStats = new StatFs(absolutePath);
                        properties.put("disk.size.total.internal", ValueWrapper.wrap(Long.toString(internalStats.getBlockCountLong())));
                        properties.put("disk.size.available.internal", ValueWrapper.wrap(Long.toString(internalStats.getAvailableBlocksLong())));
                        AppInfo appInfo = startupInfo.appInfo;
                        // External storage is read only when the AppInfo is known and is not an
                        // instant app. Any failure there is caught, so the remaining properties
                        // are still collected.
                        if (!(appInfo == null || appInfo.instantApp)) {
                            try {
                                String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                StatFs externalStats = new StatFs(externalPath);
                                properties.put("disk.size.total.external", ValueWrapper.wrap(Long.toString(externalStats.getBlockCountLong())));
                                properties.put("disk.size.available.external", ValueWrapper.wrap(Long.toString(externalStats.getAvailableBlocksLong())));
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                        // Makes sure ResourceCodec.shared exists, creating it at most once under
                        // the class lock. The same check is repeated before the second carrier
                        // read.
                        synchronized (ResourceCodec.class) {
                            if (ResourceCodec.shared == null) {
                                ResourceCodec.shared = new ResourceCodec();
                            }
                        }
                        TelephonyManager telephonyManager = (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
                        // A missing telephony service stores a null value rather than leaving the
                        // key out. carrier.name holds the operator's display name, and
                        // carrier.details holds its numeric operator code.
                        properties.put("carrier.name", ValueWrapper.wrap(telephonyManager == null ? null : telephonyManager.getNetworkOperatorName()));
                        synchronized (ResourceCodec.class) {
                            if (ResourceCodec.shared == null) {
                                ResourceCodec.shared = new ResourceCodec();
                            }
                        }
                        TelephonyManager telephonyManager2 = (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
                        properties.put("carrier.details", ValueWrapper.wrap(telephonyManager2 == null ? null : telephonyManager2.getNetworkOperator()));
                    }
                    // Memory is read at both start and end. availMem and totalMem are in bytes.
                    ActivityManager activityManager = (ActivityManager) AppContext.context.getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    properties.put("memory.available".concat(startupInfo.isStart ? ".start" : ".end"), ValueWrapper.wrap(Long.toString(memoryInfo.availMem)));
                    properties.put("memory.total".concat(startupInfo.isStart ? ".start" : ".end"), ValueWrapper.wrap(Long.toString(memoryInfo.totalMem)));
                    // The battery defaults are level -1, not charging and scale -1. They stay in
                    // place when no battery intent is returned or reading it throws.
                    int level = -1;
                    boolean charging = false;
                    int scale;
                    try {
                        // Registering a null receiver for ACTION_BATTERY_CHANGED returns the last
                        // sticky battery intent without subscribing to later changes.
                        Intent batteryStatus = AppContext.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                        if (batteryStatus == null) {
                            scale = -1;
                        } else {
                            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                            // A full battery counts as charging.
                            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                            level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                            scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                        }
                    } catch (Exception e) {
                        "Error getting battery status: ".concat(String.valueOf(e));
                        scale = -1;
                    }
                    // Level 50 with scale 100 gives 0.5; without a scale the state is unknown and
                    // -1 is sent.
                    float remaining = scale > 0 ? (float) level / scale : -1;
                    properties.put("battery.charging" + (startupInfo.isStart ? ".start" : ".end"), ValueWrapper.wrap(Boolean.toString(charging)));
                    properties.put("battery.remaining" + (startupInfo.isStart ? ".start" : ".end"), ValueWrapper.wrap(Float.toString(remaining)));
                    AppInfo appInfo = startupInfo.appInfo;
                    // instantapp.name is added only for instant apps, at both start and end.
                    if (appInfo != null && appInfo.instantApp) {
                        properties.put("instantapp.name", ValueWrapper.wrap(appInfo.name));
                    }
                    // Unlike the other cases, this payload is posted wrapped in a ValueWrapper
                    // rather than a FlushErrorEvent.
                    PayloadEvent payloadEvent = new PayloadEvent(properties, 0);
                    EventBus.getInstance().post(new ValueWrapper(payloadEvent));
                }
                return;
            }
            default: {
                // Any type outside 0 to 8 expects a time-zone string and posts it with code 6. An
                // object of another class fails the cast.
                String timeZone = (String) object;
                EventBus.getInstance().post(new FlushErrorEvent(new PayloadEvent(timeZone), 6));
                "TimeZoneProvider".concat(String.valueOf(timeZone));
                return;
            }
        }
    }
}
