/*
 * Positive action of the logout confirmation sheet. When invoked, it signs out of Google Identity
 * if the current account is signed in. It then replaces the account with the guest account and
 * logs a logout analytics event. The guest reset and the event happen even when no sign-in
 * existed.
 */
package app.share;

import android.content.Context;

import com.google.android.gms.auth.api.identity.Identity;

import model.Account;
import app.dialog.ConfirmDialog;
import app.node.AccountManager;
import app.node.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LogoutAction extends Lambda implements Function0 {
    public final ConfirmDialog sheet;

    @Override
    public final Object invoke() {
        Context context = this.sheet.requireContext();
        if (AccountManager.getAccount().isSignedIn()) {
            // Google sign-out
            // Clears the stored sign-in state, so the next sign-in picks an account again.
            Identity.getSignInClient(context).signOut();
        }
        AccountManager.setAccount(Account.GUEST);
        Analytics.logSimpleEvent("logout");
        return Unit.INSTANCE;
    }

    public LogoutAction(ConfirmDialog confirmDialog) {
        super(0);
        this.sheet = confirmDialog;
    }
}
