package com.valtavo.bee.ui.activity;

import static com.valtavo.bee.TestHost.click;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtavo.bee.TestHost;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import app.api.ApiConfig;
import app.node.AccountManager;
import databinding.ActivityLoginBinding;
import model.Account;
import stubs.billing.PlayBillingClient;
import stubs.server.BackendServer;

/** The host's part for the member and praise tests: a new user, the login screen; its waiting and screen reading serve the bind and invite tests too. */
public final class MemberTestHost {
    private MemberTestHost() {
    }

    /** Starts the stand-in server for a new user: no domain list loaded, nobody logged in, no Play purchase. */
    public static BackendServer startServer() throws Exception {
        // Play's purchases are kept between tests, so they are cleared for a new user.
        PlayBillingClient.reset();
        BackendServer server = BackendServer.start().useAsBackend();
        ApiConfig.setDomains(java.util.Collections.emptyList());
        // Every test that uses this starts logged out.
        AccountManager.setAccount(Account.GUEST);
        return server;
    }

    /** The user logs in with [email] on the login screen [login] (the one the sign-in gate opened). */
    public static void logInOnScreen(BackendServer server, Intent login, String email) {
        // Fails early if the gate opened some other screen.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ActivityLoginBinding b = activity.getViewBinding();
        b.loginEmail.setText(email);
        // Set directly, where MoreActivityTest clicks it. Either way the box is ticked before the
        // code is sent.
        b.checkBox.setChecked(true);
        click(b.sendCode);
        // The server keeps the code it mailed. Child 1 of the flipper is the code-entry page.
        waitUntil(() -> server.emailCode(email) != null && b.viewFlipper.getDisplayedChild() == 1);
        b.verificationCode.setText(server.emailCode(email));
        click(b.register);
        // Waiting on the e-mail as well makes sure the logged-in account is stored before the
        // caller reads it.
        waitUntil(() -> activity.isFinishing() && email.equals(AccountManager.getAccount().getEmail()));
    }

    /** Idles the main looper until [condition] holds (10 s of real time at most). */
    public static void waitUntil(BooleanSupplier condition) {
        TestHost.waitUntil(10_000, condition);
    }

    /** The visible text view below [view] showing [text], or null. */
    public static View find(View view, String text) {
        // An invisible view hides its whole subtree, so text under a hidden parent is never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Only an exact match of the whole text counts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The text of the snackbar shown on [activity], or null. */
    public static String snackbarText(Activity activity) {
        // Looks up Material's snackbar text id in the window. It is null while no snackbar is
        // shown.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
