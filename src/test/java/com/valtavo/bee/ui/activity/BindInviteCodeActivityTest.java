/*
 * Tests BindInviteCodeActivity with two accounts logged in on one BackendServer stub. The test
 * expects the activity to act for the later login, me, and to bind the inviter's code. bind only
 * types and taps, and each test then waits or idles as its own checks need. Results are checked on
 * the server's account records and in the snackbar text.
 */
package com.valtavo.bee.ui.activity;

import static com.valtavo.bee.ui.activity.InviteTestHost.login;
import static com.valtavo.bee.ui.activity.MemberTestHost.snackbarText;
import static com.valtavo.bee.ui.activity.MemberTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtavo.bee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.ActivityBindInviteCodeBinding;
import stubs.server.BackendServer;

/** Job 16: a logged-in user binds the invite code of another account. */
@RunWith(RobolectricTestRunner.class)
public class BindInviteCodeActivityTest {
    private BackendServer server;
    private BackendServer.Account inviter;
    private BackendServer.Account me;
    private BindInviteCodeActivity activity;
    private ActivityBindInviteCodeBinding binding;

    @Before
    public void setUp() throws Exception {
        server = InviteTestHost.startServer();
        // Logged in first, so that the later login, me, is the account the activity binds for.
        inviter = login(server, "inviter-device");
        me = login(server, "invitee-device");
        activity = Robolectric.buildActivity(BindInviteCodeActivity.class).setup().get();
        binding = activity.getViewBinding();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void bind(String code) {
        binding.inviteCode.setText(code);
        binding.complete.performClick();
    }

    @Test
    public void anotherAccountsCodeIsBoundAndTheServerRecordsIt() {
        // The code is padded with spaces, and the assertions below expect the trimmed code to be
        // the one bound.
        bind(" " + inviter.inviteCode + " ");
        waitUntil(() -> snackbarText(activity) != null);

        assertEquals(activity.getString(R.string.binding_success), snackbarText(activity));
        assertEquals(inviter.inviteCode, me.boundInviteCode);
        // The inviter starts with no members, so one successful bind makes the count 1.
        assertEquals(1, inviter.totalMember);
    }

    @Test
    public void unknownCodeShowsTheServersMessage() {
        bind("ZZ11ZZ");
        waitUntil(() -> snackbarText(activity) != null);

        assertEquals("invalid invite code", snackbarText(activity));
        assertNull(me.boundInviteCode);
    }

    @Test
    public void completeNeedsTextAndOneCharacterIsRefusedBeforeAnyRequest() throws Exception {
        // The button starts disabled while the field is empty.
        assertFalse(binding.complete.isEnabled());
        // Request count before the tap, so any request the one-character code causes shows up as a
        // difference.
        int requests = server.requests().size();
        bind(" A ");
        assertTrue(binding.complete.isEnabled());
        // Idling, sleeping 500 ms and idling again gives a background request time to reach the
        // server before the count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(requests, server.requests().size());
        assertNull(snackbarText(activity));
    }
}
