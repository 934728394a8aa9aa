package com.valtavo.bee.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.snackbar.Snackbar;
import com.valtavo.bee.R;

import app.dialog.ConfirmDialog;
import app.login.LoginResult;
import app.login.LoginViewModel;
import app.login.VCodeResult;
import app.node.AccountManager;
import app.share.LoginCallback;
import app.share.LoginClickListener;
import app.share.PraiseBaseActivity;
import app.utils.AppHelper;
import app.vpn.utils.AppUtils;
import databinding.ActivityLoginBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import signedin.action.TextChangeWatcher;
import validation.EmailValidator;

/**
 * Login screen. Page 0 of the flipper: Google sign-in, or an e-mail address to get a code; page 1:
 * the code and an optional invitation code, then register/log in. Every login needs the consent
 * box ticked (runAction). When the screen closes, listeners still waiting for a login are told it
 * was cancelled.
 */
public final class LoginActivity extends PraiseBaseActivity {

    /** Read by AccountManager.startLogin; the screen has a single login action. */
    public static final int loginAction = 0;

    /** Request path of the login e-mail code (the bind-e-mail screen uses its own path). */
    public static final String LOGIN_VCODE_PATH = "/app/v1/login/email/vcode";

    /** System property holding the Google server client id (a setting; none ships in the app). */
    public static final String SERVER_CLIENT_ID_PROPERTY = "bee.google.server_client_id";

    public final Lazy bindingLazy;

    public final Lazy<LoginViewModel> viewModel;

    /** Starts Google's sign-in screen; its result goes to LoginCallback. */
    public final ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    public LoginActivity() {
        this.bindingLazy = LazyKt.lazy(() -> ActivityLoginBinding.inflate(getLayoutInflater()));
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this), new SavedStateGetter(this));
        this.intentSenderLauncher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(), new LoginCallback(this));
    }

    @Override
    public final ActivityLoginBinding getViewBinding() {
        return (ActivityLoginBinding) this.bindingLazy.getValue();
    }

    @Override
    public final View getImmersiveView() {
        return getViewBinding().backIcon;
    }

    @Override
    public final View getInsetsPaddingView() {
        return getViewBinding().root;
    }

    /** The Google server client id, or "" when none is set. */
    public static String serverClientId() {
        return System.getProperty(SERVER_CLIENT_ID_PROPERTY, "");
    }

    /**
     * Runs a login action once the consent box is ticked; otherwise asks for consent first, and
     * the confirm button ticks the box and runs the action (LoginCheckAction).
     */
    public final void runAction(Function0<Unit> action) {
        if (getViewBinding().checkBox.isChecked()) {
            action.invoke();
        } else {
            new ConfirmDialog(this, new LoginConsentConfigurer(this, action)).showInActivity(this);
        }
    }

    /** Any other control of the screen: the consent text toggles the consent box. */
    public static void handleClick(LoginActivity activity) {
        activity.getViewBinding().checkBox.toggle();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginBinding binding = getViewBinding();
        AppUtils.setClickWithAlpha(binding.backIcon, new LoginClickListener(this, 0));
        AppUtils.setClickWithAlpha(binding.googleLogin, new LoginClickListener(this, 1));
        AppUtils.setClickWithAlpha(binding.sendCode, new LoginClickListener(this, 2));
        AppUtils.setClickWithAlpha(binding.register, new LoginClickListener(this, 3));
        AppUtils.setClickListener(binding.terms, new LoginClickListener(this, 4));
        AppUtils.setClickListener(binding.privacy, new LoginClickListener(this, 5));
        AppUtils.setClickListener(binding.agreementText, new LoginClickListener(this, 6));

        // Send-code is enabled only for a valid trimmed address, register only for a 6-character
        // code.
        binding.loginEmail.addTextChangedListener(new TextChangeWatcher(text -> {
            getViewBinding().sendCode.setEnabled(text != null && EmailValidator.isEmail(StringsKt.trim(text)));
            return Unit.INSTANCE;
        }));
        binding.verificationCode.addTextChangedListener(new TextChangeWatcher(text -> {
            getViewBinding().register.setEnabled(text != null && text.length() == 6);
            return Unit.INSTANCE;
        }));

        LoginViewModel loginViewModel = this.viewModel.getValue();
        loginViewModel.getVcodeLiveData().observe(this, this::onVCodeResult);
        ((MutableLiveData<LoginResult>) loginViewModel.getLoginLiveData()).observe(this, this::onLoginResult);
        binding.loginEmail.requestFocus();
    }

    /** Code request state: closes the loader, shows errors, moves to the code page and counts down. */
    private void onVCodeResult(VCodeResult result) {
        if (result.requestComplete) {
            dismissLoadingDialog();
        }
        if (!TextUtils.isEmpty(result.errMsg)) {
            AppHelper.showSnackbar(getViewBinding().root, result.errMsg, Snackbar.LENGTH_SHORT);
        }
        int countDown = result.countDown;
        if (countDown == 89) {
            // The countdown just started: the code was sent.
            if (getViewBinding().viewFlipper.getDisplayedChild() == 0) {
                getViewBinding().viewFlipper.showNext();
            }
            getViewBinding().verificationCode.requestFocus();
        }
        if (countDown > 0) {
            getViewBinding().countdownText.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
            getViewBinding().countdownText.setText(getString(R.string.countdown_time_holder, countDown));
            getViewBinding().countdownText.setOnClickListener(null);
        } else {
            getViewBinding().countdownText.setTextColor(ContextCompat.getColor(this, R.color.orange));
            getViewBinding().countdownText.setText(R.string.re_send);
            AppUtils.setClickWithAlpha(getViewBinding().countdownText, new LoginClickListener(this, 2));
        }
    }

    /** Result of the e-mail registration/login. */
    private void onLoginResult(LoginResult result) {
        if (result.success) {
            new OnLoginSuccess(this).invoke(result.account);
        } else {
            new OnErrorMessage(this).invoke(result.errMsg != null ? result.errMsg : getString(R.string.login_failed));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            // Listeners still queued were not served by a login (a login drains them first).
            AccountManager.cancelLogin();
        }
    }
}
