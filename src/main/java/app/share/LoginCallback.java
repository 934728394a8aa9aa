package app.share;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.common.api.Status;
import com.valtavo.bee.ui.activity.LoginActivity;
import com.valtavo.bee.ui.activity.OnErrorMessage;
import com.valtavo.bee.ui.activity.OnLoginSuccess;

import app.login.GoogleLoginCoroutine;
import app.login.LoginViewModel;
import app.signin.SignInClient;
import app.telemetry.ViewModelScopes;
import async.Dispatchers;
import errors.StatusException;
import identity.SignInCredential;
import identity.SignInOptions;
import lang.Intrinsics;
import parcel.ParcelUtils;
import support.ViewBindings;
import tasks.CancelListener;
import tasks.FailureListener;

/**
 * Handles the Google sign-in activity result and the task's failure and cancel callbacks; every
 * path that does not start a login closes the loader.
 */
public final class LoginCallback implements ActivityResultCallback, FailureListener, CancelListener {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            LoginActivity loginActivity = this.activity;
            ActivityResult result = (ActivityResult) obj;
            int i = LoginActivity.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(loginActivity, "this$0");
            // Only RESULT_OK (-1) is parsed; any other result code just closes the loader.
            if (result.p == -1) {
                SignInClient signInClient = new SignInClient(loginActivity, new SignInOptions());
                Intent intent = result.q;
                if (intent == null) {
                    throw new StatusException(Status.w);
                }
                Status status = (Status) ParcelUtils.readFromIntent(intent, "status", Status.CREATOR);
                if (status == null) {
                    throw new StatusException(Status.y);
                }
                // A status code above zero is an error and is thrown as a StatusException instead
                // of being read as a credential.
                if (!(status.q <= 0)) {
                    throw new StatusException(status);
                }
                SignInCredential credential = (SignInCredential) ParcelUtils.readFromIntent(intent, "sign_in_credential", SignInCredential.CREATOR);
                if (credential == null) {
                    throw new StatusException(Status.w);
                }
                // An empty ID token falls through to closing the loader, without starting a login.
                if (!TextUtils.isEmpty(credential.googleIdToken)) {
                    LoginViewModel loginViewModel = (LoginViewModel) loginActivity.viewModel.getValue();
                    String str = credential.googleIdToken;
                    Intrinsics.checkNotNull(str);
                    OnLoginSuccess onLoginSuccess = new OnLoginSuccess(loginActivity);
                    OnErrorMessage onErrorMessage = new OnErrorMessage(loginActivity);
                    loginViewModel.getClass();
                    // The token exchange runs on the IO dispatcher in the view model's scope, so
                    // it survives configuration changes.
                    ViewBindings.launch(ViewModelScopes.viewModelScope(loginViewModel), Dispatchers.IO, new GoogleLoginCoroutine(onErrorMessage, str, onLoginSuccess, null), 2);
                    return;
                }
            }
            loginActivity.dismissLoadingDialog();
        } catch (Throwable th) {
            // Any throwable, including the StatusExceptions above, is rethrown unchanged without
            // being wrapped.
            throw rethrow(th);
        }
    }

    @Override
    public final void onCanceled() {
        LoginActivity loginActivity = this.activity;
        int i = LoginActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.dismissLoadingDialog();
    }

    @Override
    public final void onFailure(Exception exception) {
        LoginActivity loginActivity = this.activity;
        int i = LoginActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        Log.e("BeeVPN", "######. googleLogin error", exception);
        loginActivity.dismissLoadingDialog();
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
