package app.telemetry;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import accounts.PurchaseAccountIds;

/**
 * Issue 12: LauncherActivity's analytics block, step by step through the app/telemetry classes it
 * names (the block itself is tested with LauncherActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentRegistryTest {
    @Test
    public void launcherAnalyticsBlockRunsThroughTheTelemetryClasses() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(AgentImpl.isSdkSupported());
        AppContext.context = application;
        PurchaseAccountIds.getInstance().apiKey = "YOUR_FLURRY_API_KEY";
        AgentImpl agent = AgentImpl.getInstance();
        AgentImpl.streamingManager();
        ArrayList<Future<?>> work = new ArrayList<>();
        work.add(agent.runAsync(AgentImpl.registerModules(application, new ArrayList<>())));
        ComponentRegistry.instance = new ComponentRegistry();
        ComponentRegistry sources = ComponentRegistry.instance;
        AppComponents registry = AppComponents.instance();
        registry.location.register(sources.crashQueue);
        registry.permissions.register(sources.permissionChecker);
        registry.device.register(sources.deviceInfo);
        registry.locale.register(sources.reportQueue);
        registry.timeZone.register(sources.sizeQueue);
        registry.errors.register(sources.networkQueue);
        registry.session.register(sources.sessionTracker);
        registry.report.register(sources.timerQueue);
        registry.appState.register(sources.cacheStore);
        registry.locationState.register(sources.locationProvider);
        registry.logs.register(sources.eventQueue);
        registry.consent.register(sources.startupQueue);
        registry.startup.register(sources.frameQueue);
        registry.origins.register(sources.batchQueue);
        registry.privacy.register(sources.sessionCounter);
        registry.appState.notifyStateChanged();
        registry.location.reportEnabled = false;
        registry.location.enqueue(new LocationTask(registry.location));
        registry.errors.captureUncaughtExceptions = true;
        work.add(agent.runAsync(AgentImpl.appInfoTask()));
        work.add(agent.runAsync(AgentImpl.startupInfoTask()));
        work.add(agent.runAsync(AgentImpl.timeZoneTask(application)));
        work.add(agent.runAsync(AgentImpl.appStateTask()));

        for (Future<?> f : work) assertNull(f.get()); // each task ran without throwing
    }
}
