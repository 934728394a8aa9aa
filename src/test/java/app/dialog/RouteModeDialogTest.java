package app.dialog;

import static com.valtavo.bee.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valtavo.bee.R;
import com.valtavo.bee.TestHost;
import com.valtavo.bee.ui.activity.ConnectActivity;
import com.valtavo.bee.ui.activity.MoreActivity;
import com.valtavo.bee.util.VPNProxyList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.node.VpnRouteMode;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import stubs.engine.ShadowSeepnetJni;
import stubs.server.BackendServer;

/** Job 6: the route-mode sheet of the connect screen switches standard and intelligent mode. */
@RunWith(RobolectricTestRunner.class)
public class RouteModeDialogTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Started first, so every request the app makes in setUp and the tests reaches this
        // server.
        server = BackendServer.start().useAsBackend();
        app = RuntimeEnvironment.getApplication();
        // The host's part: Android hands the service's binder to bindService.
        TestHost.bindSeepnet(app);
        // A new user (the mode lives for the process): intelligent mode, the default.
        VpnRouteMode.setRouteMode(1);
        // The launcher (on the main thread) loads the config from the server before the connect screen.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> VPNProxyList.INSTANCE.preLoadConfig(null, continuation));
        // Until the config is loaded the engine has no mode, so the tests start only after it. The
        // wait gives up after 8 s.
        waitFor(VPNProxyList.INSTANCE::getConfigLoaded);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sheetSwitchesModeLabelAndEngineAndTheChoiceSurvivesARestart() throws Exception {
        // The config loaded after the mode was chosen carries it to the engine.
        assertEquals(1, ShadowSeepnetJni.mode());
        ActivityController<ConnectActivity> screen = Robolectric.buildActivity(ConnectActivity.class).setup();
        ConnectActivity activity = screen.get();
        // The engine takes the mode asynchronously, so it is polled rather than asserted at once.
        waitFor(() -> ShadowSeepnetJni.mode() == 1);
        assertEquals(app.getString(R.string.intelligent_mode), label(activity));

        pick(activity, false);
        waitFor(() -> ShadowSeepnetJni.mode() == 0);
        assertEquals(app.getString(R.string.standard_mode), label(activity));

        pick(activity, true);
        waitFor(() -> ShadowSeepnetJni.mode() == 1);
        assertEquals(app.getString(R.string.intelligent_mode), label(activity));

        pick(activity, false);
        waitFor(() -> ShadowSeepnetJni.mode() == 0);
        // The mode lives for the process, not the screen. A destroyed and rebuilt connect screen
        // must still show the last choice, which is why setUp resets it.
        screen.pause().stop().destroy();
        ActivityController<ConnectActivity> againScreen = Robolectric.buildActivity(ConnectActivity.class).setup();
        ConnectActivity again = againScreen.get();
        // Runs the new screen's posted work before its label and the engine are read.
        idle();
        assertEquals(app.getString(R.string.standard_mode), label(again));
        assertEquals(0, ShadowSeepnetJni.mode());
        RouteModeDialog sheet = open(again);
        // The sheet marks the stored mode, not the default.
        assertTrue(sheet.getBinding().standardModeLayout.isSelected());

        // On More, over the stopped connect screen, the row and the engine follow the choice.
        click(sheet.getBinding().cancelButton);
        // More opens over a stopped, not destroyed, connect screen. Its sheet must still reach the
        // engine.
        againScreen.pause().stop();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        click(more.getViewBinding().routeMode);
        // The sheet is added by a fragment transaction, so the looper must run before it can be
        // found by tag.
        idle();
        click(((RouteModeDialog) more.getSupportFragmentManager().findFragmentByTag("RouteModeDialog")).getBinding().intelligentModeLayout);
        // More sets its row once the engine call has returned (on the main thread, after the engine took the mode).
        waitFor(() -> app.getString(R.string.intelligent_mode).equals(more.getViewBinding().routeMode.getText().toString()));
        // Checked after the row text, because More updates the row only once the engine call has
        // returned.
        assertEquals(1, ShadowSeepnetJni.mode());
    }

    @Test
    public void sheetMarksTheModeAndOnlyAChangeIsASwitch() throws Exception {
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        waitFor(() -> ShadowSeepnetJni.mode() == 1);
        RouteModeDialog sheet = open(activity);
        assertTrue(sheet.getBinding().intelligentModeLayout.isSelected());
        assertFalse(sheet.getBinding().standardModeLayout.isSelected());

        // The current mode again, then cancel: the sheet closes and nothing switches.
        click(sheet.getBinding().intelligentModeLayout);
        // Tapping the current mode only closes the sheet.
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RouteModeDialog"));
        click(open(activity).getBinding().cancelButton);
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RouteModeDialog"));
        // Neither tapping the current mode nor cancelling logs a switch. Only a real change
        // counts.
        assertEquals(0, switchEvents().size());
        assertEquals(app.getString(R.string.intelligent_mode), label(activity));

        pick(activity, false);
        waitFor(() -> ShadowSeepnetJni.mode() == 0);
        assertEquals(1, switchEvents().size());
        // The one event carries the new mode, standard being 0. The message is shown on failure.
        assertTrue(switchEvents().get(0), switchEvents().get(0).contains("mode=0"));
    }

    private static List<String> switchEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Matched by prefix. Other log lines are skipped and log order is kept.
            if (item.msg.startsWith("event switch_mode")) {
                events.add(item.msg);
            }
        }
        return events;
    }

    /** Taps the route row, then the intelligent or the standard row of the sheet. */
    private static void pick(ConnectActivity activity, boolean intelligent) {
        RouteModeDialog sheet = open(activity);
        click((intelligent ? sheet.getBinding().intelligentModeLayout : sheet.getBinding().standardModeLayout));
        idle();
    }

    private static RouteModeDialog open(ConnectActivity activity) {
        // A user takes a moment between two taps on the row (quicker repeats are ignored).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestHost.touch(activity.getBinding().routeModeView);
        // Null if the tap did not open the sheet.
        return (RouteModeDialog) activity.getSupportFragmentManager().findFragmentByTag("RouteModeDialog");
    }

    private static String label(ConnectActivity activity) {
        return activity.getBinding().routeModeView.binding.title.getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestHost.waitUntil(8000, condition);
    }
}
