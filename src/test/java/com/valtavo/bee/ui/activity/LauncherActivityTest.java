/*
 * Checks where the launcher goes after start-up: which screen it starts next, and that it finishes
 * itself. Each test builds the activity from the manifest's launch intent and polls the queue of
 * started activities. The cases are a supported region, an unsupported region, a stopped server,
 * and failed domain and area-check calls. Every case expects the connect screen except the one
 * where the server reports the region as unsupported.
 */
package com.valtavo.bee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.api.ApiConfig;
import stubs.server.BackendServer;

/** Jobs 2 and 3: the launcher from the manifest leads to the connect or the unsupported-region screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Started per test; single tests stop it or set errors on it before launching, to shape what
     * the launcher receives.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start().useAsBackend();
        // A new process: no domain list loaded yet.
        ApiConfig.setDomains(Collections.emptyList());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the launcher activity the manifest names and waits for the screen it starts next. */
    private Intent launch() throws Exception {
        // The launcher is taken from the package manager rather than named directly, and then
        // asserted, so a change to the manifest's launcher entry fails here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Polls for up to 15 s of real time, idling the main looper on each pass so that posted
        // network callbacks and the next screen's start can run; if time runs out, next stays null
        // and the assertion reports it.
        long end = System.currentTimeMillis() + 15_000;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the launcher started no screen", next);
        // Beyond starting the next screen, the launcher must also close itself.
        assertTrue(launcher.isFinishing());
        return next;
    }

    @Test
    public void supportedRegionEndsOnConnect() throws Exception {
        assertEquals(ConnectActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void unsupportedRegionEndsOnUnsupportedRegion() throws Exception {
        // Only the region flag changes; the domain list and the other calls answer normally.
        server.setRegionSupported(false);
        assertEquals(UnsupportedRegionActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void noServerAnsweringStillGoesOnToConnect() throws Exception {
        // With the server stopped before launch, every request fails to connect, and the launcher
        // must still fall through to the connect screen.
        server.stop();
        assertEquals(ConnectActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void failedDomainLoadAndAreaCheckStillEndOnConnect() throws Exception {
        // Both calls answer HTTP 500.
        server.setError(BackendServer.DOMAINS, 500, "domains down");
        server.setError(BackendServer.AREA_CHECK, 500, "area check down");
        assertEquals(ConnectActivity.class.getName(), launch().getComponent().getClassName());
        // The request log shows the area check was still sent although the domain load failed.
        assertTrue(server.requests().contains("GET " + BackendServer.AREA_CHECK));
    }
}
