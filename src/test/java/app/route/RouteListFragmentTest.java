package app.route;

import static com.valtavo.bee.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.bee.TestHost;
import com.valtavo.bee.ui.activity.ConnectActivity;
import com.valtavo.bee.ui.activity.MemberActivity;
import com.valtavo.bee.util.VPNProxyList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.node.ProxyManager;
import app.vpn.Seepnet;
import stubs.engine.ShadowSeepnetJni;
import stubs.server.BackendServer;

/** Job 7: the connect screen's route row opens the proxy list; a tap picks a node or asks for VIP. */
@RunWith(RobolectricTestRunner.class)
public class RouteListFragmentTest {
    private BackendServer server;
    private ConnectActivity activity;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useAsBackend();
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: the user grants VPN consent, Android hands the service's binder to bindService.
        ShadowVpnService.setPrepareResult(null);
        TestHost.bindSeepnet(app);
        // What the engine's health check will measure (0: timed out).
        ShadowSeepnetJni.setDelay("Singapore", 120);
        ShadowSeepnetJni.setDelay("United States", 250);
        ShadowSeepnetJni.setDelay("Japan VIP", 90);
        ShadowSeepnetJni.setDelay("Germany VIP", 0);
        activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listShowsFreeAndPaidNodesWithDelaysAndATapSelectsAFreeNode() throws Exception {
        RouteListFragment sheet = open();
        // The row shows a fifth of the measured delay, as VpnRouteItem does.
        waitFor(() -> rows(sheet).contains("24ms"));
        // Each delay is divided by five: 120 gives 24ms, 250 gives 50ms and 90 gives 18ms. A 0
        // (timed out) shows "--". Order is the free section, then VIP.
        assertEquals(Arrays.asList("Free servers", "Singapore", "24ms", "United States", "50ms",
                "VIP servers", "Japan VIP", "18ms", "Germany VIP", "--"), rows(sheet));

        // A free node is taken at once. The engine selects it, the route row shows it and the
        // sheet closes.
        click(row(sheet, "United States"));
        waitFor(() -> "United States".equals(ShadowSeepnetJni.selected()));
        assertEquals("United States", activity.getBinding().vpnRouteView.binding.title.getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RouteListFragment"));
    }

    @Test
    public void retryOnTheEmptyListAsksTheServerAgain() throws Exception {
        // A failing node list leaves the sheet on its empty layout.
        server.setError("/app/v1/node/allenc", 500, "node list down");
        RouteListFragment sheet = open();
        View retry = sheet.getBinding().emptyLayout.findViewById(com.valtavo.bee.R.id.action);
        // The sheet shows Retry from the start (the list's first value is "no config"); the user
        // taps it once the first load has failed (a tap during a load is ignored).
        waitFor(() -> retry.isShown() && server.requests().toString().contains("/app/v1/setting/area/rule")
                && !VPNProxyList.INSTANCE.getChecking());
        // Code 0 with no message clears the error, so the retry succeeds.
        server.setError("/app/v1/node/allenc", 0, null);
        // Only requests made after this count are searched, so the first failed load cannot
        // satisfy the last check.
        int asked = server.requests().size();
        click(retry);
        // Done once the delays show: the health check that follows the load has run.
        waitFor(() -> rows(sheet).contains("24ms"));
        assertTrue(rows(sheet).containsAll(Arrays.asList("Free servers", "VIP servers")));
        // The retry asks for the node list again rather than reusing the failed answer.
        assertTrue(server.requests().subList(asked, server.requests().size()).toString().contains("/app/v1/node/allenc"));
    }

    @Test
    public void paidNodeAsksANonVipUserToJoinOnlyWhileConnected() throws Exception {
        // Not connected: the paid node is simply chosen (the connect button asks for VIP later).
        RouteListFragment sheet = open();
        // Rows appear only after the load, so the row is waited for before the tap.
        waitFor(() -> row(sheet, "Japan VIP") != null);
        click(row(sheet, "Japan VIP"));
        waitFor(() -> "Japan VIP".equals(ShadowSeepnetJni.selected()));
        // Not connected: no screen is started, not even the member screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Connected on a free node: the paid node opens the member screen and the node stays.
        RouteListFragment second = open();
        waitFor(() -> row(second, "Singapore") != null);
        click(row(second, "Singapore"));
        click(activity.getBinding().vpnConnectImage);
        waitFor(() -> Seepnet.mode == 3 && ShadowSeepnetJni.tunUp());
        RouteListFragment third = open();
        waitFor(() -> row(third, "Japan VIP") != null);
        click(row(third, "Japan VIP"));
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
        // While connected, a paid node is refused: both the stored proxy and the engine keep the
        // free node.
        assertEquals("Singapore", ProxyManager.getProxy().getName());
        assertEquals("Singapore", ShadowSeepnetJni.selected());
    }

    private RouteListFragment open() {
        // A user takes a moment between two taps on the row (quicker repeats are ignored).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestHost.touch(activity.getBinding().vpnRouteView);
        // Null when the tap did not open the sheet.
        return (RouteListFragment) activity.getSupportFragmentManager().findFragmentByTag("RouteListFragment");
    }

    /** The texts the list shows, row by row. */
    private static List<String> rows(RouteListFragment sheet) {
        List<String> out = new ArrayList<>();
        RecyclerView list = sheet.getBinding().recyclerView;
        // Only attached children are read, that is, the rows laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), out);
        }
        return out;
    }

    private static View row(RouteListFragment sheet, String name) {
        RecyclerView list = sheet.getBinding().recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Only containers are returned. A child that is itself a single TextView is never a
            // row.
            if (child instanceof ViewGroup && texts(child, new ArrayList<>()).contains(name)) {
                return child;
            }
        }
        return null;
    }

    private static List<String> texts(View view, List<String> out) {
        // Only visible texts count, so a hidden view never shows up in the expected lists. Texts
        // are collected depth first, in layout order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestHost.waitUntil(10000, condition);
    }
}
