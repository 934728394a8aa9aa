/*
 * Tests ConnectActivity's connect button against the stubbed engine (ShadowSeepnetJni), the VPN
 * builder shadow and a BackendServer stub. TestHost.bindSeepnet in setUp resets the engine and
 * proxy statics and hands the service binder to bindService. The tests drive the button with
 * TestHost.click, which waits past the 500 ms repeat-tap window. They wait on Seepnet.mode, where
 * the test expects 3 while connected and 1 after a disconnect or a failed start. Engine state, the
 * on-screen status texts and started intents are read back to check each step.
 */
package com.valtavo.bee.ui.activity;

import static com.valtavo.bee.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtavo.bee.R;
import com.valtavo.bee.TestHost;
import com.valtavo.bee.util.VPNProxyList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.util.function.BooleanSupplier;

import app.node.AccountManager;
import app.node.ProxyManager;
import app.vpn.Seepnet;
import model.Account;
import stubs.engine.ShadowSeepnetJni;
import stubs.engine.ShadowVpnServiceBuilder;
import stubs.server.BackendServer;
import vpn.config.ProxyNode;

/** Job 5 and 20: the connect button connects and disconnects the VPN; status, time and speeds. */
@RunWith(RobolectricTestRunner.class)
public class ConnectVpnTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useAsBackend();
        app = RuntimeEnvironment.getApplication();
        // The host's part: the user grants VPN consent, Android hands the service's binder to bindService.
        ShadowVpnService.setPrepareResult(null);
        // Reset here so every test starts with no node chosen, no config loaded and no tunnel up.
        TestHost.bindSeepnet(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void connectButtonConnectsShowsSpeedsAndDisconnects() throws Exception {
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        View button = activity.getBinding().vpnConnectImage;

        // With no node chosen, the tap shows the select-proxy message and leaves the tunnel down.
        click(button);
        // findText searches the whole decor view, so the message is found wherever it is shown.
        waitFor(() -> findText(activity.getWindow().getDecorView(), activity.getString(R.string.select_proxy_first)));
        assertFalse(ShadowSeepnetJni.tunUp());

        // The user picks the free node "United States" (as the proxy list does); the config is not
        // loaded yet, so the button loads it from the server and then connects.
        ShadowSeepnetJni.setRates(0, 0);
        // vip 0 marks a free node, which any account may use.
        ProxyManager.setProxy(node("United States", 0));
        click(button);
        // The test waits until the mode reads 3 and the screen has created its connect job.
        waitFor(() -> Seepnet.mode == 3 && activity.connectJob != null);
        assertTrue(ShadowSeepnetJni.tunUp());
        assertEquals("United States", ShadowSeepnetJni.selected());
        JSONObject config = new JSONObject(ShadowSeepnetJni.config());
        JSONArray proxies = config.getJSONArray("proxies");
        // The config handed to the engine is expected to hold four proxies, use "MATCH,Proxies" as
        // its third rule, and start its DNS list with the given DoH server.
        assertEquals(4, proxies.length());
        assertEquals("MATCH,Proxies", config.getJSONArray("rules").getString(2));
        assertEquals("https://dns.google/dns-query", config.getJSONObject("dns").getJSONArray("nameservers").getString(0));
        assertEquals("Connected", activity.getBinding().connectStatusText.getText().toString());

        // The engine moves 3 KB up and 7 MB down in the next second.
        String started = activity.getBinding().connectTimeText.getText().toString();
        // 3 * 1024 + 100 = 3172 bytes up and 7 * 1048576 + 5000 = 7345032 bytes down; 3172 / 1024
        // is about 3.10 and 7345032 / 1048576 is about 7.005, so the screen shows 3 KB/s and 7
        // MB/s.
        ShadowSeepnetJni.addTraffic(3 * 1024 + 100, 7L * 1024 * 1024 + 5000);
        waitFor(() -> "7 MB/s".equals(activity.getBinding().downloadSpeed.getText().toString()));
        assertEquals("3 KB/s", activity.getBinding().uploadSpeed.getText().toString());
        // The connect time is read before the traffic is added, so a change here shows that the
        // timer has ticked.
        waitFor(() -> !started.equals(activity.getBinding().connectTimeText.getText().toString()));
        assertNotEquals("00:00:00", activity.getBinding().connectTimeText.getText().toString());

        click(button);
        // After disconnecting, the mode is expected to read 1 and the speeds go back to the "--
        // KB/s" placeholder.
        waitFor(() -> Seepnet.mode == 1 && "-- KB/s".equals(activity.getBinding().downloadSpeed.getText().toString()));
        assertEquals("-- KB/s", activity.getBinding().uploadSpeed.getText().toString());
        assertEquals("Not connected", activity.getBinding().connectStatusText.getText().toString());
        assertFalse(ShadowSeepnetJni.tunUp());

        // The user connects once more: the tunnel closed on disconnect is set up anew. The mode changes
        // off the main thread; the screen has followed once its connected task starts a new speed monitor.
        click(button);
        // The mode changes off the main thread, so the test also waits for the new connect job to
        // be active before it checks the screen.
        waitFor(() -> Seepnet.mode == 3 && ShadowSeepnetJni.tunUp() && activity.connectJob.isActive());
        // The builder's establish count is not reset between connects in one test, so two connects
        // make 2.
        assertEquals(2, ShadowVpnServiceBuilder.established());
        assertEquals("Connected", activity.getBinding().connectStatusText.getText().toString());
    }

    @Test
    public void failedTunnelDoesNotStickThenLogoutDisconnects() throws Exception {
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        ProxyManager.setProxy(node("Singapore", 0));
        // From here the engine's tunnel start fails until it is switched back.
        ShadowSeepnetJni.failStartTun(true);

        click(activity.getBinding().vpnConnectImage);
        // The VPN interface is established once, yet the mode falls back to 1 and no tunnel stays
        // up.
        waitFor(() -> ShadowVpnServiceBuilder.established() == 1 && Seepnet.mode == 1);
        assertFalse(ShadowSeepnetJni.tunUp());
        assertNotEquals("Connected", activity.getBinding().connectStatusText.getText().toString());

        ShadowSeepnetJni.failStartTun(false);
        Thread.sleep(600); // the button ignores taps within 500 ms
        click(activity.getBinding().vpnConnectImage);
        waitFor(() -> Seepnet.mode == 3 && activity.connectJob != null);
        // The failed attempt is counted too, so the second attempt makes the count 2.
        assertEquals(2, ShadowVpnServiceBuilder.established());
        assertTrue(ShadowSeepnetJni.tunUp());
        assertEquals("Connected", activity.getBinding().connectStatusText.getText().toString());

        // Logging out (More screen) while connected takes the VPN down.
        AccountManager.setAccount(Account.GUEST);
        waitFor(() -> Seepnet.mode == 1 && !ShadowSeepnetJni.tunUp() && !activity.connectJob.isActive());
        assertEquals("Not connected", activity.getBinding().connectStatusText.getText().toString());
    }

    @Test
    public void vipNodeForNonVipAccountOpensMemberScreen() throws Exception {
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        // Marking the config loaded keeps the button from fetching it, so the tap reaches the
        // node's VIP check.
        VPNProxyList.INSTANCE.setConfigLoaded(true);
        ProxyManager.setProxy(node("Japan VIP", 1));
        // Lets the proxy change reach the screen before the tap.
        idle();

        click(activity.getBinding().vpnConnectImage);
        waitFor(() -> {
            // Drains the started intents until one targets MemberActivity, so another screen
            // started first doesn't make the wait fail.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (MemberActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        assertFalse(ShadowSeepnetJni.tunUp());
        // Never reaching mode 3 shows that no connection was made for the VIP node.
        assertNotEquals(3, Seepnet.mode);
    }

    /** A node as the server lists it (id, address, name, flag, type, vip, delay, proxy JSON). */
    private static ProxyNode node(String name, int vip) {
        // Only the name and the vip flag matter to these tests; the other fields are zero or
        // empty.
        return new ProxyNode(0, "", name, "", "", vip, 0, "");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestHost.waitUntil(8000, condition);
    }

    private static boolean findText(View view, String text) {
        // contentEquals compares the TextView's CharSequence with the String by content, whatever
        // CharSequence type the text is.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
