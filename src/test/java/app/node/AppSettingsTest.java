/*
 * Robolectric tests that run the settings fetch and the HTTP error path against a fresh
 * BackendServer for each test. One test runs AppSettings.fetchSettings to completion with
 * runBlocking and checks the praise and review values it stores. The other sets non-zero codes on
 * two paths. It checks that ApiRequests.getAsync delivers an ApiException with the server's
 * message to its error callback, and that fetchSettings throws the same kind of exception.
 */
package app.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiConfig;
import app.api.ApiException;
import app.api.ApiResult;
import app.api.ApiRequests;
import app.api.Callback;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.server.BackendServer;
import vpn.config.PraiseCondition;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/** Issue 3: the settings fetch and the error path of the HTTP facade, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useAsBackend();
        ApiConfig.setDomains(java.util.Collections.emptyList());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fetchSettingsStoresThePraiseConditionAndReviewVersionOfTheServer() throws Exception {
        // runBlocking hands back the suspend function's result, so the ApiResult can be read
        // synchronously; the raw Continuation cast bridges the Kotlin suspend signature from Java.
        ApiResult<?> result = (ApiResult<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AppSettings.INSTANCE.fetchSettings((kotlin.coroutines.Continuation) cont));

        assertEquals(0, result.code);
        PraiseCondition praise = AppSettings.INSTANCE.getPraiseConfig();
        assertEquals(100, praise.getPraiseRatio());
        assertEquals(50, praise.getPraiseGiftRatio());
        assertEquals("1.0.0", AppSettings.INSTANCE.getReviewVersion());
        assertEquals(1, AppSettings.INSTANCE.getShouldShowPraiseStatus()); // ratio 100: always shown
        // requests() records each call as "METHOD path".
        assertTrue(server.requests().contains("GET /app/v1/setting/system/names"));
    }

    @Test
    public void aNonZeroCodeReachesTheErrorCallbackAsApiExceptionWithTheServersMessage() throws Exception {
        server.setError("/app/v1/setting/area/rule", 3, "rules are being updated");
        AtomicReference<Object> error = new AtomicReference<>();
        // The builder lambda must return Unit.INSTANCE because it is a Kotlin function type called
        // from Java; only an error callback is registered.
        ApiRequests.getAsync("/app/v1/setting/area/rule", new RuleDataTypeToken().getType(), builder -> {
            builder.onError(new Callback<ApiException>() {
                @Override
                public void onResult(ApiException e) {
                    error.set(e);
                }
            });
            return Unit.INSTANCE;
        });
        // Polls for up to 100 × 50 ms = 5 s, running queued main-looper tasks between sleeps, and
        // stops as soon as the callback has stored something.
        for (int i = 0; i < 100 && error.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(error.get() instanceof ApiException);
        assertEquals("rules are being updated", ((ApiException) error.get()).getMessage());
        // errorMessage yields the same server text for this exception.
        assertEquals("rules are being updated", ApiRequests.errorMessage((ApiException) error.get()));

        // the settings fetch throws it
        server.setError("/app/v1/setting/system/names", 5, "settings offline");
        try {
            // The ApiException escapes runBlocking; a normal return reaches the AssertionError,
            // which the catch below does not swallow.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> AppSettings.INSTANCE.fetchSettings((kotlin.coroutines.Continuation) cont));
            throw new AssertionError("no ApiException");
        } catch (ApiException e) {
            assertEquals("settings offline", e.getMessage());
        }
    }
}
