/*
 * Serves as one Callback for two request outcomes, and the constructor decides which: (String,
 * Function0) sets kind 0 and (LoginViewModel, String) sets kind 1. Kind 0 gets the binding reply,
 * stores a copy of the current account built with the new email, then runs the optional success
 * action. Any other kind treats the result as an ApiException, publishes a failed VCodeResult to
 * the view model and logs the error against the request path. target and value change meaning with
 * kind.
 */
package app.login;

import android.text.TextUtils;
import android.util.Log;

import com.valtavo.bee.R;
import com.valtavo.bee.network.model.DataNoWrapper;

import app.node.AccountManager;
import app.node.Analytics;
import app.api.ApiException;
import app.api.Callback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import model.Account;
import app.api.ApiRequests;
import settings.LanguageSettings;

/**
 * Kind 0 handles a successful email binding, kind 1 a failed verification code request.
 */
public final class ResponseCallback implements Callback {
    public final int kind;
    public final Object target;
    public final String value;

    @Override
    public final void onResult(Object o) {
        switch (kind) {
            case 0:
                {
                    String email = value;
                    Function0 onSuccess = (Function0) target;
                    DataNoWrapper wrapper = (DataNoWrapper) o;
                    // A null email throws here, before the stored account is changed.
                    Intrinsics.checkNotNullParameter(email, "$email");
                    Intrinsics.checkNotNullParameter(wrapper, "it");
                    // Reads the current account and writes back the result of Account.withEmail
                    // for that account and the bound email.
                    AccountManager.setAccount(Account.withEmail(AccountManager.getAccount(), email));
                    // The cast accepts null, so a missing success action leaves just the account
                    // update.
                    if (onSuccess != null) {
                        onSuccess.invoke();
                    }
                    return;
                }
            // Every kind other than 0 takes this branch, although the constructors only set 0 or
            // 1.
            default:
                {
                    LoginViewModel viewModel = (LoginViewModel) target;
                    String path = value;
                    ApiException error = (ApiException) o;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    Intrinsics.checkNotNullParameter(path, "$path");
                    Intrinsics.checkNotNullParameter(error, "it");
                    Log.e("BeeVPN", "send v code error", error);
                    String errMsg = ApiRequests.errorMessage(error);
                    // An empty or null server message falls back to the localized
                    // send_vcode_failed text; LiveData.setValue must run on the main thread, so
                    // this callback has to be delivered there.
                    viewModel.getVcodeLiveData().setValue(new VCodeResult(0, TextUtils.isEmpty(errMsg) ? LanguageSettings.getString(R.string.send_vcode_failed) : errMsg, true));
                    String message = error.getMessage();
                    // A null exception message is logged as an empty string.
                    Analytics.logNetworkError(message == null ? "" : message, path);
                    return;
                }
        }
    }

    public ResponseCallback(LoginViewModel target, String value) {
        kind = 1;
        this.target = target;
        this.value = value;
    }

    public ResponseCallback(String value, Function0 target) {
        kind = 0;
        this.value = value;
        this.target = target;
    }
}
