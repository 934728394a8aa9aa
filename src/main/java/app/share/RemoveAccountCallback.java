/*
 * Handles the reply to the account-removal request, with the branch picked by the type given at
 * construction. Type 0 is the success path: it signs out of Google when the current account used
 * Google login, then resets the stored account to empty. Any other type receives an ApiException,
 * logs it, shows an error snackbar and reports the failure to analytics against the removal path.
 */
package app.share;

import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.valtavo.bee.R;
import com.valtavo.bee.network.model.Data;
import com.valtavo.bee.ui.activity.MoreActivity;

import model.Account;
import app.api.ApiRequests;
import app.node.AccountManager;
import app.node.Analytics;
import app.telemetry.EventLock;
import app.utils.AppHelper;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;
import app.api.ApiException;
import app.api.Callback;

public final class RemoveAccountCallback implements Callback {
    public final int type;
    public final MoreActivity activity;

    public RemoveAccountCallback(MoreActivity moreActivity, int type) {
        this.type = type;
        this.activity = moreActivity;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.type) {
            case 0: {
                Data data = (Data) obj;
                MoreActivity moreActivity = this.activity;
                Intrinsics.checkNotNullParameter(moreActivity, "this$0");
                Intrinsics.checkNotNullParameter(data, "it");
                EventLock.debug("######. removeAccount success. ");
                // Google sign-out runs only for Google-login accounts; other accounts are simply
                // reset below.
                if (AccountManager.getAccount().isGoogleLogin()) {
                    // The default sign-in options with the email scope; signs out of Google
                    GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                    // The task returned by signOut is not awaited, so the account is cleared
                    // without waiting for the sign-out to finish.
                    GoogleSignIn.getClient(moreActivity, googleSignInOptions).signOut();
                    AccountManager.setAccount(Account.EMPTY);
                }
                // Runs on every success, so the stored account ends as Account.EMPTY for both
                // kinds of login.
                AccountManager.setAccount(Account.EMPTY);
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
                // A message derived from the server error is preferred; when ApiRequests returns
                // none, the generic remove-account-failed string is shown instead.
                String text = ApiRequests.errorMessage(apiException);
                if (text == null) {
                    text = moreActivity.getString(R.string.remove_account_failed);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.remove_account_failed)");
                }
                AppHelper.showSnackbar(root, text, Snackbar.LENGTH_SHORT);
                String message = apiException.getMessage();
                // A null exception message is sent as an empty string, so the analytics call
                // always gets text.
                if (message == null) {
                    message = "";
                }
                // The path matches the one RemoveAccountCoroutine posts to, which ties the error
                // to that endpoint.
                Analytics.logNetworkError(message, "/app/v1/member/destroy");
                return;
            }
        }
    }
}
