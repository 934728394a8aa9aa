/*
 * Handles every click on the login screen with one listener class, picking the action by the type
 * set at construction. Type 0 goes back a page or closes the screen, 1 starts Google sign-in and 2
 * sends an email code. Type 3 submits the email registration, 4 and 5 open the terms and privacy
 * pages, and any other value defers to LoginActivity.handleClick. Each branch works only on the
 * activity passed in, and the listener keeps no state of its own.
 */
package app.share;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.valtavo.bee.ui.activity.BrowserActivity;
import com.valtavo.bee.ui.activity.GoogleSignInAction;
import com.valtavo.bee.ui.activity.LoginActivity;
import com.valtavo.bee.ui.activity.SendEmailCodeAction;

import app.login.LoginViewModel;
import app.login.RegisterCoroutine;
import app.node.Analytics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import app.config.UrlSettings;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values outside 0 to 5 reach the default branch.
     */
    public final int type;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int type) {
        this.type = type;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                LoginActivity loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // On flipper child 1, back returns to the previous page instead of finishing; on
                // any other page it finishes the activity.
                if (loginActivity.getViewBinding().viewFlipper.getDisplayedChild() == 1) {
                    loginActivity.getViewBinding().viewFlipper.showPrevious();
                    return;
                } else {
                    loginActivity.finish();
                    return;
                }
            }
            case 1: {
                LoginActivity loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // The Google and email-code steps both go through runAction, each with an action
                // object bound to the activity.
                loginActivity.runAction(new GoogleSignInAction(loginActivity));
                return;
            }
            case 2: {
                LoginActivity loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.runAction(new SendEmailCodeAction(loginActivity));
                return;
            }
            case 3: {
                LoginActivity loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // The loader is shown before the fields are read and the registration starts;
                // nothing in this branch dismisses it.
                loginActivity.showLoadingDialog();
                Editable text = loginActivity.getViewBinding().loginEmail.getText();
                Intrinsics.checkNotNullExpressionValue(text, "binding.loginEmail.text");
                String email = StringsKt.trim(text).toString();
                Editable codeText = loginActivity.getViewBinding().verificationCode.getText();
                Intrinsics.checkNotNullExpressionValue(codeText, "binding.verificationCode.text");
                String code = StringsKt.trim(codeText).toString();
                Editable inviteText = loginActivity.getViewBinding().inviteCode.getText();
                Intrinsics.checkNotNullExpressionValue(inviteText, "binding.inviteCode.text");
                String inviteCode = StringsKt.trim(inviteText).toString();
                LoginViewModel loginViewModel = (LoginViewModel) loginActivity.viewModel.getValue();
                // Only email and code are checked for null; the invite code is passed as is, and
                // is empty when left blank.
                Intrinsics.checkNotNullParameter(email, "email");
                Intrinsics.checkNotNullParameter(code, "vCode");
                // Registration runs on the IO dispatcher inside the view model's scope. The login
                // event is logged right after the launch, so it is recorded before the request
                // finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RegisterCoroutine(loginViewModel, email, code, inviteCode, null));
                Analytics.logEvent("login", EmailMethodEventParams.INSTANCE);
                return;
            }
            case 4: {
                LoginActivity loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // With no terms URL set, the click does nothing.
                String url = (String) UrlSettings.termsUrl.getValue();
                if (url != null) {
                    Intent intent = new Intent(loginActivity, BrowserActivity.class);
                    // BrowserActivity receives the page address under the extra key "extra.url".
                    intent.putExtra("extra.url", url);
                    loginActivity.startActivity(intent);
                    return;
                }
                return;
            }
            case 5: {
                LoginActivity loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Works like the terms branch, but with the privacy URL; a null URL again does
                // nothing.
                String url = (String) UrlSettings.privacyUrl.getValue();
                if (url != null) {
                    Intent intent = new Intent(loginActivity, BrowserActivity.class);
                    intent.putExtra("extra.url", url);
                    loginActivity.startActivity(intent);
                    return;
                }
                return;
            }
            default: {
                LoginActivity loginActivity = this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                LoginActivity.handleClick(loginActivity);
                return;
            }
        }
    }
}
