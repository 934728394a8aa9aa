/*
 * Robolectric tests that make the app report an error and then read Firebase Analytics' own
 * verbose log to check the stored event and its parameters. setUp starts a fresh backend, grants
 * permissions, binds the in-app measurement service, turns on verbose FA logging and initializes
 * Firebase, in that order, before each test. One test drives a real failed invite-code request
 * through the bind screen, and the other calls DomainErrorReporter directly. firebaseEvent then
 * polls the captured FA log, because the SDK logs events on its own schedule rather than during
 * the triggering call.
 */
package app.node;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.measurement.AppMeasurementService;
import com.google.firebase.FirebaseApp;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.api.ApiConfig;
import app.server.AccountService;
import com.valtavo.bee.TestHost;
import com.valtavo.bee.ui.activity.BindInviteCodeActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.node.AccountManager;
import kotlin.coroutines.Continuation;
import stubs.server.BackendServer;

/** A failed request logs network_error through Analytics to the real Firebase Analytics. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useAsBackend();
        ApiConfig.setDomains(Collections.emptyList());
        // The host's part: install-time permissions, and Android handing the in-app measurement
        // service's binder to bindService. FA verbose logging shows the events the SDK stores.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.WAKE_LOCK");
        Intent bind = new Intent("com.google.android.gms.measurement.START");
        // bindService for the measurement component returns the binder of a Robolectric-built
        // AppMeasurementService, so the SDK talks to a real service instance inside the test
        // process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppMeasurementService.class),
                Robolectric.buildService(AppMeasurementService.class).create().get().onBind(bind));
        // Makes Log.isLoggable report true for tag FA at VERBOSE, which the SDK needs before it
        // writes the "Logging event" lines that firebaseEvent searches.
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        FirebaseApp.initializeApp(app); // options from the shipped settings, as LauncherActivity does
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The first line Firebase Analytics logged for event [name], waiting up to 30 s. */
    private static String firebaseEvent(String name) throws InterruptedException {
        // 600 rounds of 50 ms give the 30 s limit; each round scans every FA line captured so far,
        // then runs queued main-looper work and sleeps so background threads can progress.
        for (int i = 0; i < 600; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
                // The prefix ends with a comma so a longer event name that starts with the same
                // text does not match.
                if (item.msg.startsWith("Logging event: origin=app,name=" + name + ",")) return item.msg;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("Firebase Analytics logged no " + name);
    }

    @Test
    public void aFailedBindOnItsScreenLogsNetworkErrorWithPathMessageAndDefaultParams() throws Exception {
        // A device account (the app's own device login) binds an unknown invite code on its screen.
        Application app = RuntimeEnvironment.getApplication();
        // Gives the device login a fixed ANDROID_ID so it has a device identity to log in with.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "analytics-device");
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, cont) -> AccountService.INSTANCE.deviceLogin(null, null, (Continuation) cont));
        // The bind screen is opened only after the login has produced a non-empty account id.
        TestHost.waitUntil(30_000, () -> !AccountManager.getAccount().accountId().isEmpty());
        BindInviteCodeActivity activity = Robolectric.buildActivity(BindInviteCodeActivity.class).setup().get();
        activity.getViewBinding().inviteCode.setText("ZZ11ZZ");
        activity.getViewBinding().complete.performClick();

        // The event must carry the request path, the server's error text and the default channel,
        // language and country parameters.
        String event = firebaseEvent("network_error");
        assertTrue(event, event.contains("interface_path=/app/v1/member/set/invitecode"));
        assertTrue(event, event.contains("invalid invite code"));
        assertTrue(event, event.contains("channel=android"));
        assertTrue(event, event.contains("language=en"));
        assertTrue(event, event.contains("country=US"));
    }

    @Test
    public void anEmptySettingsAnswerLogsDomainError() throws Exception {
        // The result (an empty list, message "empty list", code 1) goes straight to the reporter
        // with no network request, yet the event still names the settings path.
        DomainErrorReporter.INSTANCE.invoke(new app.api.ApiResult<>(Collections.emptyList(), "empty list", 1));

        String event = firebaseEvent("domain_error");
        assertTrue(event, event.contains("interface_path=/app/v1/setting/system/names"));
        // The message must follow a closing bracket in the logged value.
        assertTrue(event, event.contains("]empty list"));
    }
}
