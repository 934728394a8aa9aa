package app.node;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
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
import app.api.ErrorMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import stubs.server.BackendServer;

/** Issue 12: a failed request logs network_error through Analytics to the real Firebase Analytics. */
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
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppMeasurementService.class),
                Robolectric.buildService(AppMeasurementService.class).create().get().onBind(bind));
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        FirebaseApp.initializeApp(app); // options from the shipped settings, as LauncherActivity does
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The first line Firebase Analytics logged for event [name], waiting up to 30 s. */
    private static String firebaseEvent(String name) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
                if (item.msg.startsWith("Logging event: origin=app,name=" + name + ",")) return item.msg;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("Firebase Analytics logged no " + name);
    }

    @Test
    public void aFailedRuleRequestLogsNetworkErrorWithPathMessageAndDefaultParams() throws Exception {
        server.setError("/app/v1/setting/area/rule", 7, "rule service down");
        boolean[] resumed = {false};
        Continuation<Object> continuation = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                resumed[0] = true;
            }
        };
        // As the VPN config load (Seepnet.fetchRuleConfig) asks for the rules.
        ErrorMapper.getAsync("/app/v1/setting/area/rule", new RuleDataTypeToken().getType(), new RuleConfigRequest(continuation));

        String event = firebaseEvent("network_error");
        assertTrue(resumed[0]);
        assertTrue(event, event.contains("interface_path=/app/v1/setting/area/rule"));
        assertTrue(event, event.contains("/app/v1/setting/area/rule]rule service down"));
        assertTrue(event, event.contains("channel=android"));
        assertTrue(event, event.contains("language=en"));
        assertTrue(event, event.contains("country=US"));
    }

    @Test
    public void anEmptySettingsAnswerLogsDomainError() throws Exception {
        DomainErrorReporter.INSTANCE.invoke(new app.api.ApiResult<>(Collections.emptyList(), "empty list", 1));

        String event = firebaseEvent("domain_error");
        assertTrue(event, event.contains("interface_path=/app/v1/setting/system/names"));
        assertTrue(event, event.contains("]empty list"));
    }
}
