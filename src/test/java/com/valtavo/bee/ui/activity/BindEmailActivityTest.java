/*
 * Tests BindEmailActivity against a BackendServer stub after a device login. Each test builds a
 * new activity and drives it through its view binding. The tests then check both the server's
 * account record and the account in AccountManager. requestCode brings the view switcher to its
 * second child, the code page, before a code is typed. tearDown stops the server after each test.
 */
package com.valtavo.bee.ui.activity;

import static com.valtavo.bee.ui.activity.InviteTestHost.login;
import static com.valtavo.bee.ui.activity.MemberTestHost.snackbarText;
import static com.valtavo.bee.ui.activity.MemberTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.node.AccountManager;
import databinding.ActivityBindEmailBinding;
import stubs.server.BackendServer;

/** Job 14: a logged-in user binds an e-mail with the code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class BindEmailActivityTest {
    private static final String EMAIL = "reader@example.org";
    private BackendServer server;
    private BackendServer.Account account;
    private BindEmailActivity activity;
    private ActivityBindEmailBinding binding;

    @Before
    public void setUp() throws Exception {
        server = InviteTestHost.startServer();
        // The returned server-side account is where the tests read the bound e-mail, independently
        // of the app's own copy.
        account = login(server, "bind-email-device");
        activity = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
        binding = activity.getViewBinding();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types the e-mail, asks for a code and waits for the code page. */
    private void requestCode() {
        binding.loginEmail.setText(EMAIL);
        binding.nextStep.performClick();
        // The code request finishes in the background, so the test polls until the switcher shows
        // child 1.
        waitUntil(() -> binding.viewSwitcher.getDisplayedChild() == 1);
    }

    @Test
    public void bindingWithTheServersCodeStoresTheEmail() {
        requestCode();
        // The code the stub issued for this address, so the bind is expected to succeed.
        binding.verificationCode.setText(server.emailCode(EMAIL));
        binding.bindEmail.performClick();
        // The activity finishes only after a successful bind, so this waits for the server round
        // trip.
        waitUntil(activity::isFinishing);

        assertEquals(EMAIL, account.email);
        assertEquals(EMAIL, AccountManager.getAccount().getEmail());
    }

    @Test
    public void wrongCodeShowsTheErrorAndBindsNothing() {
        requestCode();
        // Picks a six-digit code that is sure to differ from the server's: if the server issued
        // "000000" the test sends "111111", otherwise "000000".
        String wrong = "000000".equals(server.emailCode(EMAIL)) ? "111111" : "000000";
        binding.verificationCode.setText(wrong);
        binding.bindEmail.performClick();
        waitUntil(() -> snackbarText(activity) != null);

        // The snackbar shows the server's error text as sent.
        assertEquals("wrong or expired verification code", snackbarText(activity));
        assertFalse(activity.isFinishing());
        assertNull(account.email);
        assertNull(AccountManager.getAccount().getEmail());
    }

    @Test
    public void nextNeedsAValidEmailAndBindNeedsSixCharacters() {
        // Surrounding spaces are included on purpose; the next line's valid address, also padded,
        // enables the button, so spaces around a valid address are accepted.
        binding.loginEmail.setText(" not-an-email ");
        assertFalse(binding.nextStep.isEnabled());
        binding.loginEmail.setText(" " + EMAIL + " ");
        assertTrue(binding.nextStep.isEnabled());

        // Five characters keep the bind button disabled and six enable it; nothing is sent to the
        // server here.
        binding.verificationCode.setText("12345");
        assertFalse(binding.bindEmail.isEnabled());
        binding.verificationCode.setText("123456");
        assertTrue(binding.bindEmail.isEnabled());
    }
}
