package app.share;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;
import java.util.Set;

import app.account.UserAccount;
import app.dialog.ConfirmDialog;
import app.node.AccountManager;
import app.node.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Confirmed logout. The Google session is cleared only for signed-in users, and the local account
 * is reset in every case.
 */
public final class LogoutAction extends Lambda implements Function0 {
    public final ConfirmDialog sheet;

    @Override
    public final Object invoke() {
        AccountManager accountManager = AccountManager.INSTANCE;
        Context context = this.sheet.N();
        if (AccountManager.getAccount().isSignedIn()) {
            // Google sign-out
            x3.c_2 client = new l4.f_2(context, new t3.e_2());
            // Wiping the stored sign-in preferences forces the next sign-in to pick an account
            // again.
            client.a.getSharedPreferences("com.google.android.gms.signin", 0).edit().clear().apply();
            Set<x3.d_2> clients = x3.d_2.a;
            synchronized (clients) {
            }
            Iterator<x3.d_2> iterator = clients.iterator();
            // If any clients are registered this throws, so logout is only expected to run with
            // none registered.
            if (iterator.hasNext()) {
                iterator.next().getClass();
                throw new UnsupportedOperationException();
            }

            synchronized (y3.d_2.r) {
                y3.d_2 instance = y3.d_2.s;
                if (instance != null) {
                    instance.i.incrementAndGet();
                    Handler handler = instance.n;
                    // Posted at the front of the queue so the sign-out is handled before any
                    // pending work.
                    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
                }
            }

            y3.m_2.a_2 builder = new y3.m_2.a_2<>();
            builder.c = new w3.d_2[]{l4.i_2.a};
            builder.a = new l.r_2(8, client);
            builder.b = false;
            builder.d = 1554;
            client.b(1, builder.a());
        }
        // Reset to the guest account even when the user was not signed in, so the app always ends
        // up in guest state.
        AccountManager.setAccount(UserAccount.GUEST);
        Analytics.logSimpleEvent("logout");
        return Unit.INSTANCE;
    }

    public LogoutAction(ConfirmDialog confirmDialog) {
        super(0);
        this.sheet = confirmDialog;
    }
}
