/*
 * Runs the telemetry startup steps in order on a Robolectric application and checks that the
 * startup event reports the memory values set on the shadow ActivityManager. The test wraps the
 * dispatcher consumer's request in a subclass that records each event into a list and then
 * forwards it to the original pipeline. It registers the sources of a fresh ComponentRegistry with
 * AppComponents and submits the info tasks through runAsync. It then blocks on their futures and
 * polls the main looper until a startup frame shows up. The original request is put back before
 * the recorded payload is read.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.valtavo.bee.TestHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apikey.ApiKeyHolder;

/**
 * LauncherActivity's analytics block, step by step through the app/telemetry classes it
 * names (the block itself is tested with LauncherActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentRegistryTest {
    @Test
    public void launcherAnalyticsBlockRunsThroughTheTelemetryClasses() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(AgentImpl.isSdkSupported());
        // Set before the agent is fetched and any task is submitted, so the agent and every task
        // see the test application as their context.
        AppContext.context = application;
        ApiKeyHolder.getInstance().apiKey = "YOUR_FLURRY_API_KEY";
        AgentImpl agent = AgentImpl.getInstance();
        AgentImpl.streamingManager();
        // The device's memory as Android reports it, and the frames that reach the pipeline head.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1L << 30 is 1073741824 bytes available and 3L << 30 is 3221225472 bytes total; the
        // closing assertions compare against these same numbers as decimal strings.
        memory.availMem = 1L << 30;
        memory.totalMem = 3L << 30;
        // Installed on the shadow before the startup task runs, since that task is the one that
        // reads the memory values.
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        EventBus.Consumer head = EventBus.getInstance().dispatcher.consumer;
        BaseRequest pipeline = head.request;
        // Copy-on-write because handle may add frames from the agent's worker threads while the
        // test thread streams over the list.
        List<Event> frames = new CopyOnWriteArrayList<>();
        // The wrapper records each event and then hands it to the saved pipeline, so delivery goes
        // on as before.
        head.request = new BaseRequest(pipeline) {
            @Override
            public void handle(Event event) {
                frames.add(event);
                pipeline.handle(event);
            }
        };
        ArrayList<Future<?>> work = new ArrayList<>();
        work.add(agent.runAsync(AgentImpl.registerModules(application, new ArrayList<>())));
        // A new registry replaces any instance left in the static field, so the sources registered
        // below belong to this run.
        ComponentRegistry.instance = new ComponentRegistry();
        ComponentRegistry sources = ComponentRegistry.instance;
        AppComponents registry = AppComponents.instance();
        registry.location.register(sources.locationSource);
        registry.permissions.register(sources.permissionChecker);
        registry.device.register(sources.deviceInfo);
        registry.locale.register(sources.localeSource);
        registry.timeZone.register(sources.timeZoneSource);
        registry.errors.register(sources.errorSource);
        registry.session.register(sources.sessionTracker);
        registry.report.register(sources.reportSource);
        registry.appState.register(sources.appStateSource);
        registry.locationState.register(sources.locationProvider);
        registry.logs.register(sources.logSource);
        registry.consent.register(sources.consentSource);
        registry.startup.register(sources.startupSource);
        registry.origins.register(sources.originSource);
        registry.privacy.register(sources.privacySource);
        registry.appState.notifyStateChanged();
        registry.location.reportEnabled = false;
        registry.location.enqueue(new LocationTask(registry.location));
        registry.errors.captureUncaughtExceptions = true;
        work.add(agent.runAsync(AgentImpl.appInfoTask()));
        work.add(agent.runAsync(AgentImpl.startupInfoTask()));
        work.add(agent.runAsync(AgentImpl.timeZoneTask(application)));
        work.add(agent.runAsync(AgentImpl.appStateTask()));

        // Future.get blocks until each task ends and rethrows a task's exception wrapped in
        // ExecutionException, so a throwing task fails here; a completed task is expected to yield
        // null.
        for (Future<?> f : work) assertNull(f.get()); // each task ran without throwing

        // The startup frame reports the device's available and total memory.
        Predicate<Event> isStartup = f -> f instanceof ValueWrapper && ((PayloadEvent) f.getPayload()).values.containsKey("boot.time");
        // Idles the main looper between checks, for up to 10 seconds, until the recording wrapper
        // has seen a startup frame.
        TestHost.waitUntil(10_000, () -> frames.stream().anyMatch(isStartup));
        // Restored before the assertions, so events that arrive later go straight to the pipeline
        // and are not recorded.
        head.request = pipeline;
        Map<?, ?> startup = ((PayloadEvent) frames.stream().filter(isStartup).findFirst().get().getPayload()).values;
        assertEquals(Long.toString(1L << 30), startup.get("memory.available.start"));
        assertEquals(Long.toString(3L << 30), startup.get("memory.total.start"));
    }
}
