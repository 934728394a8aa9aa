package app.share;

import static com.valtavo.bee.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.valtavo.bee.R;
import com.valtavo.bee.TestHost;
import com.valtavo.bee.ui.activity.BrowserActivity;
import com.valtavo.bee.ui.activity.ConnectActivity;
import com.valtavo.bee.ui.activity.LauncherActivity;
import com.valtavo.bee.ui.activity.LoginActivity;
import com.valtavo.bee.ui.activity.MemberTestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import app.dialog.PraiseDialog;
import app.node.AccountManager;
import app.node.AppSettings;
import app.node.ProxyManager;
import app.vpn.Seepnet;
import stubs.server.BackendServer;
import vpn.config.ProxyNode;

/** Job 18: the praise prompt on the connected screen, complain, and praise with and without the VIP gift. */
@RunWith(RobolectricTestRunner.class)
public class PraiseBaseActivityTest {
    private BackendServer server;
    private Application app;
    private ActivityController<ConnectActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = MemberTestHost.startServer();
        // Connected delay of 1, matched by the 1100 ms wait in connectedScreen().
        server.setSetting("praise", "connected_delay_duration", 1);
        app = RuntimeEnvironment.getApplication();
        // The host's part: the user grants VPN consent, Android hands the service's binder to bindService.
        ShadowVpnService.setPrepareResult(null);
        TestHost.bindSeepnet(app);
        // A new install (these live for the process): nothing decided or praised, no node, not connected.
        AppSettings.INSTANCE.store.putInt(-1, "should_praise_status");
        AppSettings.INSTANCE.store.putInt(-1, "praise_gift_status");
        AppSettings.INSTANCE.store.putBoolean(false, "app_praised");
        // The stored node lives in memory for the process too: clear it as a new install has none.
        ProxyManager.setProxy(null);
    }

    @After
    public void tearDown() {
        // The user disconnects and leaves (the VPN service lives for the process).
        if (screen != null && Seepnet.mode == 3) {
            // A disconnect that starts an activity must not fail teardown because nothing resolves
            // it. One test turns this check on.
            shadowOf(app).checkActivities(false);
            click(screen.get().getBinding().vpnConnectImage);
            // The screen is destroyed only once the service has left mode 3 for mode 1, so the
            // next test starts from there.
            MemberTestHost.waitUntil(() -> Seepnet.mode == 1);
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    /** From the launcher to the connect screen, connected to a free node for longer than the connected delay. */
    private void connectedScreen() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Started from the launch intent, as from the home screen.
        Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        // The launcher starts the next screen only after its own work, so its start is waited for.
        MemberTestHost.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The connect screen is built from the very intent the launcher started.
        screen = Robolectric.buildActivity(ConnectActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Set after the launcher's work, so no node it loads replaces this one.
        ProxyManager.setProxy(new ProxyNode(0, "", "United States", "", "", 0, 0, ""));
        click(screen.get().getBinding().vpnConnectImage);
        // lastResumeTime above 0 means the screen has resumed, and the connected time can then be
        // counted.
        MemberTestHost.waitUntil(() -> Seepnet.mode == 3 && screen.get().lastResumeTime > 0);
        // 1.1 s, just past the connected delay of 1 s.
        Thread.sleep(1100);
    }

    private static long praiseDialogsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PraiseDialog).count();
    }

    private static PraiseDialog latestPraiseDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PraiseDialog && dialog.isShowing());
        return (PraiseDialog) dialog;
    }

    @Test
    public void connectedScreenOffersPraiseOnceAndComplainOpensMail() throws Exception {
        connectedScreen();
        // The prompt is checked on resume, so a pause and resume brings it up.
        screen.pause().resume();
        PraiseDialog dialog = latestPraiseDialog();
        assertEquals(1, praiseDialogsShown());

        click(dialog.getBinding().complainAction);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // Complaining also ends the prompt for good, as praise does.
        assertTrue(AppSettings.INSTANCE.getPraised());

        screen.pause().resume();
        assertEquals(1, praiseDialogsShown());
    }

    @Test
    public void complainWithoutMailAppOpensComplainPage() throws Exception {
        connectedScreen();
        screen.pause().resume();
        // With the check on, a mail intent that no app resolves fails. The complain page then
        // opens in the browser instead.
        shadowOf(app).checkActivities(true);
        click(latestPraiseDialog().getBinding().complainAction);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The complain page is on the server the app talks to.
        assertEquals(server.url() + "/web/complain.html", browser.getStringExtra("extra.url"));
    }

    @Test
    public void praiseWithGiftLoggedInEndsWithTheServersReward() throws Exception {
        // A gift ratio of 100 always offers the VIP gift, which shows the praise_to_get_vip title.
        server.setSetting("praise", "praise_gift_ratio", 100);
        server.setSetting("praise", "praise_stay_duration", 5);
        MemberTestHost.logInOnScreen(server, new Intent(app, LoginActivity.class), "fan@example.com");
        connectedScreen();
        screen.pause().resume();
        PraiseDialog dialog = latestPraiseDialog();
        assertEquals(app.getString(R.string.praise_to_get_vip), dialog.getBinding().praiseTitle.getText().toString());

        click(dialog.getBinding().praiseAction);
        // The review stand-in completes the flow within a second: the store page is opened instead.
        MemberTestHost.waitUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getData() != null && "market".equals(next.getData().getScheme());
        });
        // Takes the store intent off the queue, so later checks see only new starts.
        shadowOf(app).getNextStartedActivity();
        // The user spends longer than praise_stay_duration in the store, then comes back.
        screen.pause();
        // 5.2 s, past the praise_stay_duration of 5 s. A shorter stay earns no reward.
        Thread.sleep(5200);
        screen.resume();
        MemberTestHost.waitUntil(() -> app.getString(R.string.membership_issued).equals(MemberTestHost.snackbarText(screen.get())));
        // The server's record of the account is checked, not only the app's copy.
        BackendServer.Account account = server.accountByToken(AccountManager.getAccount().getToken());
        assertTrue(account.praiseGiven && account.isVip());
        assertTrue(AccountManager.getAccount().isVip());
        // Coming back, the connect screen offers the prompt once more before the reward lands (the
        // store-return observer runs after onResume); once praised, never again.
        long shown = praiseDialogsShown();
        screen.pause().resume();
        assertEquals(shown, praiseDialogsShown());
    }

    @Test
    public void praiseWithoutGiftRunsTheReviewFlowAndMarksPraised() throws Exception {
        // Ratio 0: never a gift, so the praise_to_get_vip_ title.
        server.setSetting("praise", "praise_gift_ratio", 0);
        connectedScreen();
        screen.pause().resume();
        PraiseDialog dialog = latestPraiseDialog();
        assertEquals(app.getString(R.string.praise_to_get_vip_), dialog.getBinding().praiseTitle.getText().toString());

        click(dialog.getBinding().praiseAction);
        MemberTestHost.waitUntil(() -> AppSettings.INSTANCE.getPraised());
        screen.pause().resume();
        assertEquals(1, praiseDialogsShown());
    }

    @Test
    public void conditionOffShowsNoDialog() throws Exception {
        // Ratio 0 turns the prompt off entirely, so the status stored below is 0.
        server.setSetting("praise", "praise_ratio", 0);
        connectedScreen();
        screen.pause().resume();
        assertEquals(0, praiseDialogsShown());
        assertEquals(0, AppSettings.INSTANCE.getShouldShowPraiseStatus());
    }
}
