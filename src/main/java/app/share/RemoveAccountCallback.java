package app.share;

import android.accounts.Account;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.valtavo.bee.R;
import com.valtavo.bee.network.model.Data;
import com.valtavo.bee.ui.activity.MoreActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import account.Account2;
import api.ErrorMapper;
import app.node.AccountManager;
import app.node.Analytics;
import app.telemetry.EventLock;
import app.utils.AppHelper;
import core.Lazy;
import googleauth.GoogleAccountClient;
import lang.Intrinsics;
import request.ApiException;
import request.Callback;
import validation.Guard;

/**
 * Serves both outcomes of the account-removal request: type 0 handles the success payload, any
 * other type handles the ApiException from the error path.
 */
public final class RemoveAccountCallback implements Callback {
    public final int type;
    public final MoreActivity activity;

    public RemoveAccountCallback(MoreActivity moreActivity, int type) {
        this.type = type;
        this.activity = moreActivity;
    }

    @Override
    public final void onResult(Object obj) {
        // The cast on obj depends on type, so a callback built with the wrong type for its slot
        // fails with a ClassCastException.
        switch (this.type) {
            case 0: {
                Data data = (Data) obj;
                MoreActivity moreActivity = this.activity;
                Intrinsics.checkNotNullParameter(moreActivity, "this$0");
                Intrinsics.checkNotNullParameter(data, "it");
                EventLock.debug("######. removeAccount success. ");
                AccountManager accountManager = AccountManager.INSTANCE;
                // Only Google logins need a Google sign-out; other account kinds skip straight to
                // clearing the local account.
                if (AccountManager.getAccount().isGoogleLogin()) {
                    // Rebuilds the default sign-in options with the email scope and signs out of Google
                    GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.z;
                    new HashSet();
                    new HashMap();
                    Guard.notNull(googleSignInOptions);
                    HashSet scopes = new HashSet(googleSignInOptions.q);
                    boolean requestServerAuth = googleSignInOptions.t;
                    boolean forceRefresh = googleSignInOptions.u;
                    boolean requestId = googleSignInOptions.s;
                    String clientId = googleSignInOptions.v;
                    Account account = googleSignInOptions.r;
                    String hostedDomain = googleSignInOptions.w;
                    HashMap extensions = GoogleSignInOptions.u(googleSignInOptions.x);
                    String sessionId = googleSignInOptions.y;
                    // The email scope is always added to the copied scopes before the client is
                    // built.
                    scopes.add(GoogleSignInOptions.A);
                    // When scope D is present, scope C is dropped, so both never reach the new
                    // options together.
                    if (scopes.contains(GoogleSignInOptions.D)) {
                        Scope scope = GoogleSignInOptions.C;
                        if (scopes.contains(scope)) {
                            scopes.remove(scope);
                        }
                    }
                    // Scope B is added only when an ID is requested and either no account is set
                    // or some scope is already present.
                    if (requestId && (account == null || !scopes.isEmpty())) {
                        scopes.add(GoogleSignInOptions.B);
                    }
                    new GoogleAccountClient(moreActivity, new GoogleSignInOptions(3, new ArrayList(scopes), account, requestId, requestServerAuth, forceRefresh, clientId, hostedDomain, extensions, sessionId)).signOut();
                    AccountManager.setAccount(Account2.EMPTY);
                }
                // The local account is cleared on every success, whatever the login kind; the
                // earlier call in the Google branch makes it run twice there.
                AccountManager.setAccount(Account2.EMPTY);
                return;
            }
            default: {
                ApiException apiException = (ApiException) obj;
                MoreActivity moreActivity = this.activity;
                Intrinsics.checkNotNullParameter(moreActivity, "this$0");
                Intrinsics.checkNotNullParameter(apiException, "it");
                Log.e("BeeVPN", "######. removeAccount. error ", apiException);
                ConstraintLayout root = moreActivity.getViewBinding().root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                // A mapped server message takes priority; the generic string resource is only a
                // fallback when the mapper gives null.
                String c = ErrorMapper.messageOf(apiException);
                if (c == null) {
                    c = moreActivity.getString(R.string.remove_account_failed);
                    Intrinsics.checkNotNullExpressionValue(c, "getString(R.string.remove_account_failed)");
                }
                AppHelper.showSnackbar(root, c, -1);
                Lazy eventParams = Analytics.eventParams;
                String message = apiException.getMessage();
                // A null exception message is logged as an empty string so the analytics call
                // never gets null.
                if (message == null) {
                    message = "";
                }
                // This path must stay the same as the one posted in RemoveAccountCoroutine so
                // errors are grouped by endpoint.
                Analytics.logNetworkError(message, "/app/v1/member/destroy");
                return;
            }
        }
    }
}
