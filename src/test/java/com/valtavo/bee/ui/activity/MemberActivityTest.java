package com.valtavo.bee.ui.activity;

import static com.valtavo.bee.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.valtavo.bee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.login.MemberViewModel;
import app.login.VipPackageResult;
import app.node.AccountManager;
import app.server.AccountService;
import databinding.ActivityMemberBinding;
import stubs.server.BackendServer;

/** Job 8: the member screen's packages, buy and restore, and the VIP state (no Play billing service here). */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {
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
        return server.requests().stream().filter(r -> r.equals("GET " + LIST)).count();
    }

    @Test
    public void newUserSeesNotVipAndNoPlansWithoutPlayAndRetryAsksAgain() {
        server.setError(LIST, 500, "busy");
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        ActivityMemberBinding b = activity.getViewBinding();
        String retry = activity.getString(R.string.retry);
        MemberTestHost.waitUntil(() -> listRequests() > 0 && MemberTestHost.shows(b.emptyLayout, retry));
        long asked = listRequests();

        assertEquals(activity.getString(R.string.not_vip_member), b.memberExpire.getText().toString());
        assertTrue(shown(b.recovery) && shown(b.purchaseLayout));
        assertFalse(shown(b.recyclerView));
        assertTrue(MemberTestHost.shows(b.emptyLayout, activity.getString(R.string.empty_message)));

        // The list answers now, but Play's billing service is absent: still no plan to show.
        server.setError(LIST, 0, null);
        click(MemberTestHost.find(b.emptyLayout, retry));
        MemberTestHost.waitUntil(() -> listRequests() > asked && MemberTestHost.shows(b.emptyLayout, retry));
        assertEquals(0, activity.getDelegateAdapter().getItemCount());
        assertFalse(shown(b.recyclerView));
    }

    @Test
    public void buyPassesSignInAndEndsUnpaidWithoutPlay() throws Exception {
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        ActivityMemberBinding b = activity.getViewBinding();
        MemberTestHost.waitUntil(() -> listRequests() > 0 && MemberTestHost.shows(b.emptyLayout, activity.getString(R.string.retry)));

        // The host plays Play's product query answering for the month package the server lists.
        MemberViewModel vm = activity.getViewModel();
        vm.packages.add(playProduct("bee_vip_month", "1 Month", "$4.99", 4_990_000L));
        vm.getResultLiveData().setValue(new VipPackageResult(null, true));
        MemberTestHost.waitUntil(() -> shown(b.recyclerView) && b.recyclerView.getChildCount() == 1);
        View row = b.recyclerView.getChildAt(0);
        // discount_rate 77: struck market price 4.99 / 0.77, save 23 %.
        assertEquals("1 Month", text(row, R.id.vip_title));
        assertEquals("$4.99", text(row, R.id.vip_price));
        assertEquals("$6.48", text(row, R.id.vip_market_price));
        assertTrue((((TextView) row.findViewById(R.id.vip_market_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("Save 23%", text(row, R.id.vip_save_price));
        assertEquals("-23", b.discountValue.getText().toString());
        assertFalse(shown(b.emptyLayout));

        click(b.buyAction);
        MemberTestHost.logInOnScreen(server, shadowOf(activity).getNextStartedActivity(), "buyer@example.com");
        MemberTestHost.waitUntil(() -> "付款失败".equals(MemberTestHost.snackbarText(activity)));
        assertTrue(server.purchases().isEmpty());
        assertFalse(server.accountByToken(AccountManager.getAccount().getToken()).isVip());
        assertEquals(activity.getString(R.string.not_vip_member), b.memberExpire.getText().toString());
    }

    @Test
    public void restorePassesSignInAndFindsNoPurchase() throws Exception {
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        ActivityMemberBinding b = activity.getViewBinding();
        MemberTestHost.waitUntil(() -> shown(b.recovery));

        click(b.recovery);
        MemberTestHost.logInOnScreen(server, shadowOf(activity).getNextStartedActivity(), "restore@example.com");
        MemberTestHost.waitUntil(() -> activity.getString(R.string.no_purchase_fund).equals(MemberTestHost.snackbarText(activity)));
        assertTrue(server.purchases().isEmpty());
        assertFalse(AccountManager.getAccount().isVip());
        assertEquals(activity.getString(R.string.not_vip_member), b.memberExpire.getText().toString());
    }

    @Test
    public void accountTheServerHoldsAsVipShowsItsExpiryDate() throws Exception {
        MemberTestHost.logInOnScreen(server, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "vip@example.com");
        BackendServer.Account account = server.accountByToken(AccountManager.getAccount().getToken());
        account.expireTime = System.currentTimeMillis() / 1000 + 30 * 24 * 3600;

        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        ActivityMemberBinding b = activity.getViewBinding();
        // The account refresh the connect screen runs on start (member/info).
        AccountService.refresh(null, null, 0);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(account.expireTime * 1000));
        MemberTestHost.waitUntil(() -> ("VIP until " + date).equals(b.memberExpire.getText().toString()));
        assertFalse(shown(b.recovery));
        assertTrue(AccountManager.getAccount().isVip());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A subscription as Play's billing service describes it (its JSON): one offer with one price. */
    static ProductDetails playProduct(String id, String name, String price, long micros) throws Exception {
        String json = "{\"productId\":\"" + id + "\",\"type\":\"subs\",\"title\":\"" + name + " (Bee)\",\"name\":\"" + name
                + "\",\"description\":\"\",\"skuDetailsToken\":\"token-" + id + "\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"base\","
                + "\"offerIdToken\":\"offer-" + id + "\",\"offerTags\":[],\"pricingPhases\":[{\"priceAmountMicros\":" + micros
                + ",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + price + "\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1,"
                + "\"billingCycleCount\":0}]}]}";
        Constructor<ProductDetails> ctor = ProductDetails.class.getDeclaredConstructor(String.class);
        ctor.setAccessible(true);
        return ctor.newInstance(json);
    }
}
