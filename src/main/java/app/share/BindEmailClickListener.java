/*
 * Handles the clicks of the email binding screen, with the action number fixed at construction
 * choosing the behaviour. The choices are going back one step or closing, requesting a
 * verification code, or submitting the trimmed email and code. A submit shows a loading dialog and
 * starts a coroutine in the login view model's scope, with a finish action and an error handler
 * that each dismiss that dialog.
 */
package app.share;

import android.view.View;

import com.valtavo.bee.ui.activity.BindEmailActivity;

import app.login.BindEmailCoroutine;
import app.login.LoginViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;

public final class BindEmailClickListener implements View.OnClickListener {
    public final int action;
    public final BindEmailActivity activity;

    public BindEmailClickListener(BindEmailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BindEmailActivity activity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Child 1 of the view switcher counts as the later step, so back returns to the
                // previous child; from any other child the activity closes.
                if (activity.getViewBinding().viewSwitcher.getDisplayedChild() == 1) {
                    activity.getViewBinding().viewSwitcher.showPrevious();
                    return;
                } else {
                    activity.finish();
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.sendVerificationCode();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both outcomes close this dialog: BindEmailFinishAction on success and
                // BindEmailErrorHandler on failure.
                activity.showLoadingDialog();
                // Trimming drops stray spaces around the typed text, so " abc " is sent as "abc".
                String email = StringsKt.trim(activity.getViewBinding().loginEmail.getText()).toString();
                String vCode = StringsKt.trim(activity.getViewBinding().verificationCode.getText()).toString();
                LoginViewModel viewModel = (LoginViewModel) activity.viewModelLazy.getValue();
                Function0 finishAction = new BindEmailFinishAction(activity);
                Function1 errorHandler = new BindEmailErrorHandler(activity);
                Intrinsics.checkNotNullParameter(email, "email");
                Intrinsics.checkNotNullParameter(vCode, "vCode");
                // Launching in viewModelScope ties the request to the view model, and it is
                // cancelled when that view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindEmailCoroutine(email, vCode, finishAction, errorHandler, null));
                return;
            // Any action number other than 0 or 2 behaves like 1 and requests a verification code.
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.sendVerificationCode();
            }
        }
    }
}
