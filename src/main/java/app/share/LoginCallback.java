/*
 * Receives the result of the Google sign-in screen started from the login activity. When the
 * result carries an ID token, it starts the Google login coroutine on the view model's scope, with
 * success and error handlers bound to the activity. Every other outcome ends by dismissing the
 * loading dialog, either directly or through onFailure: a non-OK result, a missing intent, an
 * error status, a missing credential or an empty token. The same object also serves as the task's
 * failure and cancel listener, so all three entry points close the loader.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.valtavo.bee.ui.activity.LoginActivity;
import com.valtavo.bee.ui.activity.OnErrorMessage;
import com.valtavo.bee.ui.activity.OnLoginSuccess;

import app.login.GoogleLoginCoroutine;
import app.login.LoginViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginCallback implements ActivityResultCallback, OnFailureListener, OnCanceledListener {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            LoginActivity loginActivity = this.activity;
            ActivityResult result = (ActivityResult) obj;
            Intrinsics.checkNotNullParameter(loginActivity, "this$0");
            // Only RESULT_OK is parsed; any other result code just closes the loader.
            if (result.getResultCode() == Activity.RESULT_OK) {
                SignInClient signInClient = Identity.getSignInClient(loginActivity);
                Intent intent = result.getData();
                // Without an intent there are no extras to parse; the internal-error exception
                // goes to the catch below, which logs it and closes the loader.
                if (intent == null) {
                    throw new ApiException(Status.RESULT_INTERNAL_ERROR);
                }
                Status status = (Status) SafeParcelableSerializer.deserializeFromIntentExtra(intent, "status", Status.CREATOR);
                // A missing "status" extra is treated as a cancellation and takes the same failure
                // path.
                if (status == null) {
                    throw new ApiException(Status.RESULT_CANCELED);
                }
                // A status code above zero is an error and is thrown as an ApiException instead
                // of being read as a credential.
                if (!(status.getStatusCode() <= 0)) {
                    throw new ApiException(status);
                }
                // Reached only with a status code of zero or below; the credential is read from
                // the "sign_in_credential" extra.
                SignInCredential credential = (SignInCredential) SafeParcelableSerializer.deserializeFromIntentExtra(intent, "sign_in_credential", SignInCredential.CREATOR);
                if (credential == null) {
                    throw new ApiException(Status.RESULT_INTERNAL_ERROR);
                }
                // A null or empty token skips the login and falls through to dismiss the loader,
                // with no error logged.
                if (!TextUtils.isEmpty(credential.getGoogleIdToken())) {
                    LoginViewModel loginViewModel = (LoginViewModel) loginActivity.viewModel.getValue();
                    String str = credential.getGoogleIdToken();
                    Intrinsics.checkNotNull(str);
                    OnLoginSuccess onLoginSuccess = new OnLoginSuccess(loginActivity);
                    OnErrorMessage onErrorMessage = new OnErrorMessage(loginActivity);
                    // On this path the loader stays open. The coroutine runs on the IO dispatcher
                    // within the view model scope, so it ends with the view model, and it receives
                    // both activity handlers.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new GoogleLoginCoroutine(onErrorMessage, str, onLoginSuccess, null));
                    return;
                }
            }
            loginActivity.dismissLoadingDialog();
        } catch (ApiException e) {
            // A result with an error status or no credential closes the loader, as the task's
            // failure callback does.
            onFailure(e);
        }
    }

    @Override
    public final void onCanceled() {
        // Cancellation closes the loader without logging.
        LoginActivity loginActivity = this.activity;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.dismissLoadingDialog();
    }

    @Override
    public final void onFailure(Exception exception) {
        LoginActivity loginActivity = this.activity;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        // Logs the exception and closes the loader; onActivityResult's catch also calls this
        // method.
        Log.e("BeeVPN", "######. googleLogin error", exception);
        loginActivity.dismissLoadingDialog();
    }
}
