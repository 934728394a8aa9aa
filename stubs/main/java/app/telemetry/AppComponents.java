package app.telemetry;

import com.flurry.android.Consent;

/**
 * Stand-in for the Flurry SDK's provider registry (com.flurry.sdk.n in 13.1.0): one publisher per
 * kind of data; the frame sources of ComponentRegistry subscribe to them.
 */
public final class AppComponents {
    private static AppComponents instance;

    public final LocationReporter location = new LocationReporter();
    public final BasePublisher<Object> permissions = new BasePublisher<>();
    public final BasePublisher<Object> device = new BasePublisher<>();
    public final LocaleObserver locale = new LocaleObserver();
    public final BasePublisher<String> timeZone = new BasePublisher<>();
    public final ErrorReporter errors = new ErrorReporter();
    public final SessionManager session = new SessionManager();
    public final TaskScheduler appInfo = new TaskScheduler();
    public final ProcessStateTracker appState = new ProcessStateTracker(EventBus.getInstance());
    public final ReportPublisher report = new ReportPublisher(appInfo, appState);
    public final BasePublisher<Object> locationState = new BasePublisher<>();
    public final BasePublisher<LogEvent> logs = new BasePublisher<>();
    public final BasePublisher<Consent> consent = new BasePublisher<>();
    public final LifecycleSink lifecycle = new LifecycleSink();
    public final BasePublisher<StartupInfo> startup = new BasePublisher<>();
    public final BasePublisher<OriginData> origins = new BasePublisher<>();
    public final BasePublisher<EventWrapper> privacy = new BasePublisher<>();

    private AppComponents() {
    }

    public static synchronized AppComponents instance() {
        if (instance == null) {
            instance = new AppComponents();
        }
        return instance;
    }
}
