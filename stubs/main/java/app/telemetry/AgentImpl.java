package app.telemetry;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import diagnostics.Logger;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Flurry SDK's agent (com.flurry.sdk.a, FlurryAgentImpl, in 13.1.0): runs the
 * init tasks in order on one thread and feeds the first values to the providers of
 * AppComponents.
 */
public final class AgentImpl {
    /** Set once the SDK has been initialised. */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    private static AgentImpl instance;
    private static SessionHolder streaming;
    public final List modules = new ArrayList();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "telemetry-agent");
        thread.setDaemon(true);
        return thread;
    });

    private AgentImpl() {
    }

    public static synchronized AgentImpl getInstance() {
        if (instance == null) {
            instance = new AgentImpl();
        }
        return instance;
    }

    /** The SDK runs on API 16 and up. */
    public static boolean isSdkSupported() {
        if (Build.VERSION.SDK_INT >= 16) {
            return true;
        }
        Logger.log(6, "Device SDK Version older than 16");
        return false;
    }

    /** The frame pipeline: created once, and made the consumer of the event bus. */
    public static synchronized SessionHolder streamingManager() {
        if (streaming == null) {
            streaming = new SessionHolder();
            EventBus.getInstance().dispatcher.consumer.request = streaming.store.fifthStage;
        }
        return streaming;
    }

    public Future<?> runAsync(Runnable task) {
        return executor.submit(task);
    }

    /** Keeps the modules and starts watching the activity lifecycle. */
    public static Runnable registerModules(final Application application, final List modules) {
        return new SafeRunnable() {
            @Override
            public void doWork() {
                getInstance().modules.addAll(modules);
                LifecycleMonitor.getInstance().start(application, null);
            }
        };
    }

    /** Gives ReportPublisher the API key and publishes the app info, which makes it send the session info. */
    public static Runnable appInfoTask() {
        return new SafeRunnable() {
            @Override
            public void doWork() {
                Context context = AppContext.context;
                AppComponents.instance().report.apiKey = apikey.ApiKeyHolder.getInstance().getId();
                AppComponents.instance().appInfo.publish(new AppInfo(context.getPackageName(), false));
            }
        };
    }

    /** Publishes the start-up device properties. */
    public static Runnable startupInfoTask() {
        return new SafeRunnable() {
            @Override
            public void doWork() {
                Context context = AppContext.context;
                AppComponents.instance().startup.publish(new StartupInfo(true, new AppInfo(context.getPackageName(), false)));
            }
        };
    }

    /** Publishes the time zone of the device. */
    public static Runnable timeZoneTask(final Application application) {
        return new SafeRunnable() {
            @Override
            public void doWork() {
                AppComponents.instance().timeZone.publish(TimeZone.getDefault().getID());
            }
        };
    }

    /** Publishes the current app state. */
    public static Runnable appStateTask() {
        return new SafeRunnable() {
            @Override
            public void doWork() {
                AppComponents.instance().appState.notifyStateChanged();
            }
        };
    }
}
