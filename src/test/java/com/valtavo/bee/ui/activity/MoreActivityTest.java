/*
 * Covers the More screen: its header and rows for a guest, an e-mail login, a Google sign-in and a
 * device account; the links and screens each row opens; and the sign-in gate in front of share and
 * invite binding. Taps go through tap(), which idles the main looper and takes the next started
 * intent, so a null result means the row started nothing. Logins run on real LoginActivity
 * instances built from the intents the screen started, using the code the server e-mailed or the
 * account picker's result passed back with receiveResult. App coroutines are launched in the
 * screen's lifecycle scope, and waitFor polls until the views change.
 */
package com.valtavo.bee.ui.activity;

import static com.valtavo.bee.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.valtavo.bee.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.LifecycleOwnerKt;

import app.api.ApiConfig;
import app.config.UrlSettings;
import app.dialog.ConfirmDialog;
import app.dialog.RouteModeDialog;
import app.node.AccountManager;
import app.node.AppSettings;
import app.server.AccountService;
import databinding.ActivityLoginBinding;
import databinding.ActivityMoreBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import model.Account;
import stubs.server.BackendServer;
import stubs.signin.AccountPicker;

/** Job 9: the More screen's header follows the account and every row opens what its branch names. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useAsBackend();
        ApiConfig.setDomains(Collections.emptyList());
        // Every test begins with no domains loaded and a guest account, so the header starts
        // logged out.
        AccountManager.setAccount(Account.GUEST);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Idles the main looper until [done] holds (HTTP and coroutines post to it). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        TestHost.waitUntil(10_000, done);
    }

    private static MoreActivity open() {
        return Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    /** Taps [row] and returns the screen it started (null when none). */
    private static Intent tap(MoreActivity activity, View row) {
        click(row);
        // Idling after the click lets posted work run; getNextStartedActivity then removes the
        // intent, so each tap sees only what it started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Turns "no screen started" into null, so assertions can compare class names directly.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The user logs in by e-mail on the login screen [intent] starts, with the code the server sent. */
    private void logInOn(Intent intent, String email) throws Exception {
        assertEquals(LoginActivity.class.getName(), screen(intent));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ActivityLoginBinding b = login.getViewBinding();
        b.loginEmail.setText(email);
        // A click toggles the checkbox, unlike setChecked(true) in MemberTestHost, so a screen
        // whose box started checked would end up unchecked.
        click(b.checkBox);
        click(b.sendCode);
        // Child 1 of the flipper is the code-entry page; the server keeps the code it e-mailed so
        // the test can type it in.
        waitFor(() -> server.emailCode(email) != null && b.viewFlipper.getDisplayedChild() == 1);
        b.verificationCode.setText(server.emailCode(email));
        click(b.register);
        // Only waits for the login screen to finish; callers wait for the header change
        // themselves.
        waitFor(login::isFinishing);
    }

    /** On [login], the user taps Google; returns the intent of the account picker that Play starts. */
    private static Intent tapGoogle(LoginActivity login) throws Exception {
        click(login.getViewBinding().googleLogin);
        // Peeking leaves the intent queued for the get on the next line.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** On [login], the user taps Google and picks [email] in the account picker, or backs out (null). */
    private static void googleOn(LoginActivity login, String email) throws Exception {
        Intent intent = tapGoogle(login);
        Activity picker = Robolectric.buildActivity(AccountPicker.class, intent).setup().get();
        // A null e-mail backs out, giving the picker's cancel result; otherwise the test clicks
        // the visible text view showing that e-mail.
        if (email == null) picker.onBackPressed(); else click(MemberTestHost.find(picker.getWindow().getDecorView(), email));
        // Android hands the picker's result to the screen that started it.
        shadowOf(login).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Runs an app coroutine in the screen's scope, as the app's screens do. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void inScope(MoreActivity activity, Function2<CoroutineScope, Continuation, Object> block) {
        // The raw Function2 cast passes the Java lambda as launch's suspend block; the lifecycle
        // scope ties the coroutine to this activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) block);
    }

    private static String text(MoreActivity activity, int id) {
        return activity.getString(id);
    }

    @Test
    public void loggedOutHeaderAsksToLogInAndTheLoginShowsTheAccount() throws Exception {
        MoreActivity activity = open();
        ActivityMoreBinding b = activity.getViewBinding();
        assertEquals(text(activity, com.valtavo.bee.R.string.not_login), b.userName.getText().toString());
        assertEquals(text(activity, com.valtavo.bee.R.string.click_to_login), b.loginAction.getText().toString());
        assertEquals(View.GONE, b.logoutLayout.getVisibility());

        logInOn(tap(activity, b.loginAction), "reader@example.com");
        // The header shows the part of the e-mail before "@" as the user name, here "reader".
        waitFor(() -> "reader".contentEquals(b.userName.getText()));
        assertEquals(View.VISIBLE, b.logoutLayout.getVisibility());
        assertEquals(View.VISIBLE, b.logout.getVisibility());
        assertEquals(View.VISIBLE, b.removeAccount.getVisibility());
        assertEquals(text(activity, com.valtavo.bee.R.string.activate_member), b.loginAction.getText().toString());
        // An e-mail account hides the bind-email row, unlike the device account in a later test.
        assertEquals(View.GONE, b.bindEmail.getVisibility());
        // Once logged in, the same button opens the member screen instead of login.
        assertEquals(MemberActivity.class.getName(), screen(tap(activity, b.loginAction)));
    }

    @Test
    public void googleSignInLogsInAsThePickedAccountAndACancelledPickerStaysOnTheLoginScreen() throws Exception {
        // Set before the login screen starts Google sign-in, which the property's name ties to the
        // server client ID.
        System.setProperty(LoginActivity.SERVER_CLIENT_ID_PROPERTY, "bee-test-client");
        // The device's Google accounts, which the account picker lists.
        for (String name : new String[] {"ann@example.com", "ben@example.com"}) {
            // Accounts of type com.google added to the device's account manager are the ones the
            // picker lists.
            android.accounts.AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(new android.accounts.Account(name, "com.google"), null, null);
        }
        MoreActivity activity = open();
        ActivityMoreBinding b = activity.getViewBinding();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tap(activity, b.loginAction)).setup().get();
        click(login.getViewBinding().checkBox);
        // Backing out of the picker must close the loading dialog and leave the login screen open.
        googleOn(login, null);
        assertNull(login.loadingDialog);
        assertFalse(login.isFinishing());
        // An OK result that carries no status or credential closes the loader too.
        Intent picker = tapGoogle(login);
        // The loader opens as soon as Google sign-in starts and stays open until a result arrives.
        assertNotNull(login.loadingDialog);
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertNull(login.loadingDialog);
        assertFalse(login.isFinishing());
        // Picking the first listed account signs in, and its local part becomes the header name.
        googleOn(login, "ann@example.com");
        waitFor(() -> "ann".contentEquals(b.userName.getText()));

        // A second run: log out, then sign in with the other account.
        click(b.logout);
        shadowOf(Looper.getMainLooper()).idle();
        // Logout asks for confirmation in a ConfirmDialog fragment, and the positive button
        // carries it out.
        click(((ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).getBinding().positiveButton);
        waitFor(() -> text(activity, com.valtavo.bee.R.string.not_login).contentEquals(b.userName.getText()));
        login = Robolectric.buildActivity(LoginActivity.class, tap(activity, b.loginAction)).setup().get();
        click(login.getViewBinding().checkBox);
        googleOn(login, "ben@example.com");
        waitFor(() -> "ben".contentEquals(b.userName.getText()));
    }

    @Test
    public void deviceAccountShowsItsNameTheAccountRowsAndBindEmail() throws Exception {
        // A fixed ANDROID_ID gives the device login a stable identity on the server.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        MoreActivity activity = open();
        ActivityMoreBinding b = activity.getViewBinding();
        // The device login that the connect screen runs for every user.
        inScope(activity, (scope, c) -> AccountService.INSTANCE.deviceLogin(null, null, c));
        // The header shows the device account's name, which starts with "Guest " and must equal
        // the server's userName.
        waitFor(() -> b.userName.getText().toString().startsWith("Guest "));
        assertEquals(server.accountByToken(AccountManager.getAccount().getToken()).userName, b.userName.getText().toString());
        assertEquals(View.VISIBLE, b.logoutLayout.getVisibility());
        assertEquals(View.VISIBLE, b.bindEmail.getVisibility());

        assertEquals(BindEmailActivity.class.getName(), screen(tap(activity, b.bindEmail)));
        // Each of logout and remove-account must open a confirmation dialog; it is dismissed so
        // the next row starts with none showing.
        for (View row : new View[] {b.logout, b.removeAccount}) {
            click(row);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") instanceof ConfirmDialog);
            ((ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rowsOpenTheirScreensAndLinksOnceTheSettingsAreLoaded() throws Exception {
        MoreActivity activity = open();
        ActivityMoreBinding b = activity.getViewBinding();
        for (View row : new View[] {b.contactUs, b.privacy, b.usage}) {
            // Before the settings load, the link rows start nothing.
            assertNull("no link loaded yet", tap(activity, row));
        }

        // The system settings that the launch loads.
        inScope(activity, (scope, c) -> AppSettings.INSTANCE.fetchSettings(c));
        // A non-null support URL signals that the settings have arrived.
        waitFor(() -> UrlSettings.supportUrl.getValue() != null);
        // Each path is joined to the server URL, and each label serves as the assertion message:
        // contact → /web/, privacy → /web/terms.html, usage → /web/support.html.
        String[][] links = {{"/web/", "contact"}, {"/web/terms.html", "privacy"}, {"/web/support.html", "usage"}};
        View[] rows = {b.contactUs, b.privacy, b.usage};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = tap(activity, rows[i]);
            assertEquals(links[i][1], BrowserActivity.class.getName(), screen(intent));
            assertEquals(links[i][1], server.url() + links[i][0], intent.getStringExtra("extra.url"));
        }
        assertEquals(MemberActivity.class.getName(), screen(tap(activity, b.memberServices)));

        // Route mode opens a dialog fragment rather than a screen, so tap returns null.
        assertNull(tap(activity, b.routeMode));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("RouteModeDialog") instanceof RouteModeDialog);

        // The toolbar's navigation button closes the screen.
        click(BrowserActivityTest.navigationButton(b.toolbar));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareAndBindInviteCodePassTheSignInGateFirst() throws Exception {
        MoreActivity activity = open();
        ActivityMoreBinding b = activity.getViewBinding();
        // A guest tapping share is first sent to login; after login the screen moves on to the
        // invite screen without a second tap.
        logInOn(tap(activity, b.share), "sharer@example.com");
        // The invite screen starts only once the login result comes back, so the test polls for
        // it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(InviteCodeActivity.class.getName(), screen(shadowOf(activity).getNextStartedActivity()));

        // Now logged in, the bind-icode row opens its screen directly.
        click(b.bindIcode);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(BindInviteCodeActivity.class.getName(), screen(shadowOf(activity).getNextStartedActivity()));
        // The token the app holds belongs to an account the server knows.
        assertNotNull(server.accountByToken(AccountManager.getAccount().getToken()));
    }
}
