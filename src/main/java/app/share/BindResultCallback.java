/*
 * Receives the outcomes of API calls, with the kind fixed at construction saying how to read both
 * the target and the result. Kind 0 handles a successful invite code binding and kind 1 a failed
 * one, both showing a snackbar and sending analytics. Any other kind treats the target as the
 * login view model and starts the verification code countdown.
 */
package app.share;

import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavo.bee.R;
import com.valtavo.bee.network.model.Data;
import com.valtavo.bee.ui.activity.BindInviteCodeActivity;

import app.api.ApiException;
import app.api.Callback;
import app.login.LoginViewModel;
import app.login.VCodeCountdownCoroutine;
import app.api.ApiRequests;
import app.node.Analytics;
import androidx.lifecycle.ViewModelKt;
import app.utils.AppHelper;
import com.google.android.material.snackbar.Snackbar;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BindResultCallback implements Callback {
    /**
     * Must match the type of target: 0 and 1 need a BindInviteCodeActivity, and any other value
     * needs a LoginViewModel, otherwise the cast in onResult throws ClassCastException.
     */
    public final int kind;

    /**
     * Either the screen that shows the result or the view model that starts the countdown,
     * depending on kind.
     */
    public final Object target;

    public BindResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object obj) {
        switch (kind) {
            case 0:
                BindInviteCodeActivity activity = (BindInviteCodeActivity)target;
                Data data = (Data)obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(data, "it");
                ConstraintLayout root = activity.getViewBinding().root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                // The data returned is not read; reaching this branch is what signals success.
                AppHelper.showSnackbar(root, R.string.binding_success);
                Analytics.logSimpleEvent("bind_invitation_code_success");
                break;
            case 1:
                BindInviteCodeActivity activity2 = (BindInviteCodeActivity)target;
                ApiException exception = (ApiException)obj;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(exception, "it");
                Log.e("BeeVPN", "######. bind invitation code error", exception);
                ConstraintLayout root2 = activity2.getViewBinding().root;
                Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
                // A server-supplied message is preferred, and the localized binding_failed text is
                // used only when errorMessage gives null.
                String string = ApiRequests.errorMessage(exception);
                if (string == null) {
                    string = activity2.getString(R.string.binding_failed);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.binding_failed)");
                }
                AppHelper.showSnackbar(root2, string, Snackbar.LENGTH_SHORT);
                // A null exception message is sent as "" so the analytics call always receives a
                // string, paired with the invite code endpoint path.
                String message = exception.getMessage();
                if (message == null) {
                    message = "";
                }
                Analytics.logNetworkError(message, "/app/v1/member/set/invitecode");
                break;
            default:
                LoginViewModel loginViewModel = (LoginViewModel)target;
                Data result = (Data)obj;
                Intrinsics.checkNotNullParameter(loginViewModel, "this$0");
                Intrinsics.checkNotNullParameter(result, "it");
                // The countdown runs on the IO dispatcher in the view model's scope, so it stops
                // when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new VCodeCountdownCoroutine(loginViewModel, null));
        }

    }
}
