/*
 * Exercises the member screen against a local backend and the test billing client: loading the
 * package list and retrying it, price rows built from Play prices, buying behind the sign-in gate,
 * restore, and a server-side VIP expiry. Each test starts from a guest with no purchases via
 * startServer, builds the activity, then polls the main looper until the asynchronous list, login
 * and billing results reach the views. One test buys twice: the unpaid first attempt leaves no
 * server purchase, and the paid second one turns the header into a VIP date.
 */
package com.valtavo.bee.ui.activity;

import static com.valtavo.bee.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.valtavo.bee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import app.dialog.LoadingDialog;
import app.node.AccountManager;
import app.server.AccountService;
import databinding.ActivityMemberBinding;
import stubs.billing.PlayBillingClient;
import stubs.server.BackendServer;

/** Job 8: the member screen's packages with Play's prices, buy and restore, and the VIP state (Play billing: the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {
    /**
     * Used both to inject errors on the package list and to count requests in the server's log,
     * whose entries read "METHOD path".
     */
    private static final String LIST = "/app/v1/vip_package/list";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = MemberTestHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private long listRequests() {
        // Counts exact "GET path" entries, so a retry shows up as a further request.
        return server.requests().stream().filter(r -> r.equals("GET " + LIST)).count();
    }

    @Test
    public void newUserSeesNotVipAndRetryAfterAFailedListShowsThePlans() {
        // The list answers 500 from the first request, so the screen starts on its empty layout
        // with a retry text.
        server.setError(LIST, 500, "busy");
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        ActivityMemberBinding b = activity.getViewBinding();
        String retry = activity.getString(R.string.retry);
        // Both parts must hold: the list was requested, and the empty layout shows the retry text.
        MemberTestHost.waitUntil(() -> listRequests() > 0 && MemberTestHost.shows(b.emptyLayout, retry));

        assertEquals(activity.getString(R.string.not_vip_member), b.memberExpire.getText().toString());
        assertTrue(shown(b.recovery) && shown(b.purchaseLayout));
        assertFalse(shown(b.recyclerView));
        assertTrue(MemberTestHost.shows(b.emptyLayout, activity.getString(R.string.empty_message)));

        // Code 0 with a null message clears the injected error, so the retry receives the normal
        // list.
        server.setError(LIST, 0, null);
        click(MemberTestHost.find(b.emptyLayout, retry));
        MemberTestHost.waitUntil(() -> shown(b.recyclerView) && b.recyclerView.getChildCount() > 0);
        // The server's list yields three packages; the count comes from the adapter, since the
        // recycler only holds the rows it has laid out.
        assertEquals(3, activity.getDelegateAdapter().getItemCount());
        assertFalse(shown(b.emptyLayout));
    }

    @Test
    public void plansShowPlayPricesAndBuyingEndsUnpaidUntilPaid() throws Exception {
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        ActivityMemberBinding b = activity.getViewBinding();
        MemberTestHost.waitUntil(() -> shown(b.recyclerView) && b.recyclerView.getChildCount() > 0);
        assertEquals(3, activity.getDelegateAdapter().getItemCount());
        View row = b.recyclerView.getChildAt(0);
        // The cheapest first, the month at $9.99; discount_rate 77: struck market price 9.99 / 0.77, save 23 %.
        assertEquals("1 Month", text(row, R.id.vip_title));
        assertEquals("$9.99", text(row, R.id.vip_price));
        assertEquals("$12.97", text(row, R.id.vip_market_price));
        assertTrue((((TextView) row.findViewById(R.id.vip_market_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("Save 23%", text(row, R.id.vip_save_price));
        // The header badge shows the same 23 as a negative number without the % sign.
        assertEquals("-23", b.discountValue.getText().toString());

        // A guest who taps buy is sent to the login screen first; logInOnScreen finishes that
        // login before billing continues.
        click(b.buyAction);
        MemberTestHost.logInOnScreen(server, shadowOf(activity).getNextStartedActivity(), "buyer@example.com");
        // Play's first answer is a pending purchase, so the loading dialog opens and closes
        // without anything being sent to the server.
        MemberTestHost.waitUntil(() -> PlayBillingClient.purchases().size() == 1 && loadingShownAndClosed(activity));
        assertEquals(Purchase.PurchaseState.PENDING, PlayBillingClient.purchases().get(0).getPurchaseState());
        assertTrue(server.purchases().isEmpty());
        // Looked up by the token the app now holds; its expireTime is read again after the paid
        // purchase.
        BackendServer.Account account = server.accountByToken(AccountManager.getAccount().getToken());
        assertFalse(account.isVip());
        assertEquals(activity.getString(R.string.not_vip_member), b.memberExpire.getText().toString());

        // The payment goes through now: Play answers paid and the server confirms it.
        PlayBillingClient.setPaid(true);
        // Both sides are set to paid, so only this second buy reaches server.purchases().
        server.setPaid(true);
        click(b.buyAction);
        // Waits for the header to report VIP and for the loading dialog of this attempt to close
        // as well.
        MemberTestHost.waitUntil(() -> b.memberExpire.getText().toString().startsWith("VIP until") && loadingShownAndClosed(activity));
        assertEquals(1, server.purchases().size());
        // The server's record lists the month plan's product among its products.
        assertTrue(server.purchases().get(0).get("products").contains("bee_vip_month"));
        // expireTime is in seconds, hence the ×1000 for Date; it is formatted as yyyy-MM-dd in the
        // default locale to match the header.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(account.expireTime * 1000));
        assertEquals("VIP until " + date, b.memberExpire.getText().toString());
    }

    @Test
    public void restorePassesSignInAndFindsNoPurchase() throws Exception {
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        ActivityMemberBinding b = activity.getViewBinding();
        MemberTestHost.waitUntil(() -> shown(b.recovery));

        click(b.recovery);
        // Restore also passes through login; with no Play purchase, the screen reports that none
        // was found.
        MemberTestHost.logInOnScreen(server, shadowOf(activity).getNextStartedActivity(), "restore@example.com");
        MemberTestHost.waitUntil(() -> activity.getString(R.string.no_purchase_fund).equals(MemberTestHost.snackbarText(activity)));
        assertFalse(AccountManager.getAccount().isVip());
        assertEquals(activity.getString(R.string.not_vip_member), b.memberExpire.getText().toString());
    }

    @Test
    public void accountTheServerHoldsAsVipShowsItsExpiryDate() throws Exception {
        // Logs in on a plain login screen, not through the member screen's gate, to get a token
        // before the screen opens.
        MemberTestHost.logInOnScreen(server, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "vip@example.com");
        BackendServer.Account account = server.accountByToken(AccountManager.getAccount().getToken());
        // Sets the expiry 30 days ahead in seconds (30 × 24 × 3600 = 2,592,000) on the server's
        // copy; the app only sees it after the refresh below.
        account.expireTime = System.currentTimeMillis() / 1000 + 30 * 24 * 3600;

        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        ActivityMemberBinding b = activity.getViewBinding();
        // The account refresh the connect screen runs on start (member/info).
        AccountService.refresh(null, null, 0);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(account.expireTime * 1000));
        MemberTestHost.waitUntil(() -> ("VIP until " + date).equals(b.memberExpire.getText().toString()));
        // A VIP account hides the restore row.
        assertFalse(shown(b.recovery));
        assertTrue(AccountManager.getAccount().isVip());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The member screen's loading dialogs: at least one was shown, and none shows now. */
    private static boolean loadingShownAndClosed(MemberActivity activity) {
        // Robolectric keeps every dialog that was shown, so the list is narrowed to loading
        // dialogs whose context wraps this activity, leaving out those of the login screen.
        List<Dialog> mine = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof LoadingDialog && ((ContextWrapper) d.getContext()).getBaseContext() == activity)
                .collect(Collectors.toList());
        // The non-empty check matters: on an empty list noneMatch would be true before any loading
        // dialog had appeared.
        return !mine.isEmpty() && mine.stream().noneMatch(Dialog::isShowing);
    }
}
