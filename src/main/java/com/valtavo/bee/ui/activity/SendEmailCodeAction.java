/*
 * Zero-argument Kotlin action: shows the loader first, reads the e-mail field, and hands the
 * trimmed address with LoginActivity.LOGIN_VCODE_PATH to the activity's LoginViewModel.sendVCode.
 */
package com.valtavo.bee.ui.activity;

import app.login.LoginViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/** Sends a login code to the trimmed e-mail address; the loader closes on the code result. */
public final class SendEmailCodeAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    public SendEmailCodeAction(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.showLoadingDialog();
        String email = StringsKt.trim((CharSequence) activity.getViewBinding().loginEmail.getText().toString()).toString();
        LoginViewModel loginViewModel = activity.viewModel.getValue();
        loginViewModel.sendVCode(email, LoginActivity.LOGIN_VCODE_PATH);
        return Unit.INSTANCE;
    }
}
