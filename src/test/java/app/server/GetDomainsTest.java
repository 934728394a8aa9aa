package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiConfig;
import app.node.AppSettings;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.server.BackendServer;

/** Issue 3: the domain list comes from the bootstrap host, and the next request goes to it. */
@RunWith(RobolectricTestRunner.class)
public class GetDomainsTest {
    private BackendServer host;
    private BackendServer api;

    @Before
    public void setUp() throws Exception {
        host = BackendServer.start().useAsBackend();
        // Not made the backend, so requests reach it only if the loaded domain list points there.
        api = BackendServer.start();
        ApiConfig.setDomains(Collections.emptyList());
    }

    @After
    public void tearDown() {
        host.stop();
        api.stop();
    }

    @Test
    public void loadedDomainsAreTheServersAndTheNextRequestGoesThere() throws Exception {
        // host answers the domain request with a list holding only api's URL.
        host.setDomains(Collections.singletonList(api.url()));
        // A one-element array so the loaded task's lambda can record that it ran.
        boolean[] loaded = {false};
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> GetDomains.getConfig(
                ApiConfig.getHosts().size(), new ConfigFailureTask(null),
                new ConfigLoadedTask(() -> { loaded[0] = true; return Unit.INSTANCE; }), (kotlin.coroutines.Continuation) cont));

        assertTrue(loaded[0]);
        // The loaded list replaces the domain list as a whole.
        assertEquals(Collections.singletonList(api.url()), ApiConfig.domains());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> AppSettings.INSTANCE.fetchSettings((kotlin.coroutines.Continuation) cont));
        assertTrue(api.requests().contains("GET /app/v1/setting/system/names"));
        // Both servers are checked, so a request sent to both would fail the test.
        assertFalse(host.requests().contains("GET /app/v1/setting/system/names"));
    }

    @Test
    public void aFailedDomainLoadKeepsTheBootstrapHosts() throws Exception {
        host.setError(BackendServer.DOMAINS, 2, "no domains");
        boolean[] loaded = {false};
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> GetDomains.getConfig(
                1, new ConfigFailureTask(null), new ConfigLoadedTask(() -> { loaded[0] = true; return Unit.INSTANCE; }), (kotlin.coroutines.Continuation) cont));

        assertTrue(loaded[0]); // start-up goes on
        // The failed load leaves host's URL as the only domain.
        assertEquals(Collections.singletonList(host.url()), ApiConfig.domains());
    }
}
