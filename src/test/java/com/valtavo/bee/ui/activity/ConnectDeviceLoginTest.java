/*
 * Tests ConnectActivity's device login and its toolbar menu, with a BackendServer stub as the
 * backend. setUp gives the device an Android id, binds the engine service, and clears both the
 * stored account and the in-memory one. newProcess clears only the in-memory state, which lets the
 * test imitate a restart that reads the stored account. count tallies the stub's recorded requests
 * by path.
 */
package com.valtavo.bee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import com.valtavo.bee.R;
import com.valtavo.bee.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.api.ApiConfig;
import app.node.AccountManager;
import app.node.AccountStore;
import model.Account;
import stubs.server.BackendServer;

/** Jobs 4 and 21: the connect screen logs a new device in; its menu opens the member and more screens. */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceLoginTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // useAsBackend makes the stub the server the app's requests reach.
        server = BackendServer.start().useAsBackend();
        ApiConfig.setDomains(Collections.emptyList());
        // The host's part: the device has an Android id; Android hands the engine service's binder
        // to bindService.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a11c0ffee0042");
        TestHost.bindSeepnet(app);
        // A device that never logged in: nothing stored, nothing in memory.
        AccountStore.storeAccountProp.set(AccountStore.delegates[0], null);
        newProcess();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What a new process of the app has in memory: no account loaded yet. */
    private static void newProcess() {
        // Both are cleared together, so the next getAccount loads the account again rather than
        // returning a cached one.
        AccountManager.cachedAccount = null;
        AccountManager.initialized.set(false);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestHost.waitUntil(10_000, condition);
    }

    private long count(String path) {
        // Counts every recorded request whose text contains the path, so repeated calls to the
        // same endpoint all count.
        return server.requests().stream().filter(r -> r.contains(path)).count();
    }

    @Test
    public void newDeviceGetsAnAccountThatTheNextStartReuses() throws Exception {
        assertFalse(AccountManager.getAccount().isLoggedIn());
        Robolectric.buildActivity(ConnectActivity.class).setup();
        // The user name is filled in only once the device login answer has been stored.
        waitFor(() -> AccountManager.getAccount().getUserName() != null);

        Account account = AccountManager.getAccount();
        // Looking the token up on the server ties the app's account to the record the device login
        // created.
        BackendServer.Account onServer = server.accountByToken(account.getToken());
        assertEquals("5e7a11c0ffee0042", onServer.androidId);
        assertEquals(onServer.userName, account.getUserName());
        // Exactly one device login so far, the baseline for the restart checks below.
        assertEquals(1, count("/app/v1/login/device"));

        // The next start reads the stored account and only refreshes it.
        newProcess();
        // The token comes back from storage right after the restart, before the connect screen is
        // opened.
        assertEquals(account.getToken(), AccountManager.getAccount().getToken());
        Robolectric.buildActivity(ConnectActivity.class).setup();
        // More than one member/info request in total means the second start has also refreshed the
        // account.
        waitFor(() -> count("/app/v1/member/info") > 1);
        assertEquals(1, count("/app/v1/login/device"));
        // The second start uses one auto login and no new device login, and keeps the same token.
        assertEquals(1, count("/app/v1/login/auto"));
        assertEquals(account.getToken(), AccountManager.getAccount().getToken());
    }

    @Test
    public void menuOpensMemberAndMore() {
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // performIdentifierAction returns true when the menu item was handled.
        assertTrue(activity.getBinding().toolbar.getMenu().performIdentifierAction(R.id.menu_vip, 0));
        // getNextStartedActivity removes the intent it returns, so the next call sees the More
        // screen's intent.
        assertEquals(MemberActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.getBinding().toolbar.getMenu().performIdentifierAction(R.id.menu_more, 0));
        assertEquals(MoreActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
