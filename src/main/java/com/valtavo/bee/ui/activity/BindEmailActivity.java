/*
 * Screen that binds an email address in two steps: the user enters an address, requests a
 * verification code, then enters the code. Views come from a lazily inflated binding, and a
 * LoginViewModel from ViewModelLazy sends the code request and publishes VCodeResult values.
 * onCreate wires text watchers that enable each button only for valid input. It also attaches an
 * observer that turns each result into dialog dismissal, error snackbars and countdown text.
 * sendVerificationCode opens the loading dialog that the observer closes once a result reports the
 * request complete.
 */
package com.valtavo.bee.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.valtavo.bee.R;

import databinding.ActivityBindEmailBinding;
import kotlin.text.StringsKt;
import app.utils.AppHelper;
import kotlin.Unit;
import app.share.ActivityCallbackForwarder;
import app.share.BindEmailClickListener;
import app.share.PraiseBaseActivity;
import app.vpn.utils.AppUtils;
import validation.EmailValidator;
import app.login.LoginViewModel;
import app.login.VCodeResult;
import signedin.action.TextChangeWatcher;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBindings;

public final class BindEmailActivity extends PraiseBaseActivity {


    /**
     * Holds the InflateBinding lambda; the binding is inflated on the first getViewBinding call
     * and the same instance is returned afterwards.
     */
    public final Lazy bindingLazy;

    /**
     * Supplies the LoginViewModel from this activity's store; it is created on the first getValue
     * call, so the observer and sendVerificationCode share one instance.
     */
    public final ViewModelLazy viewModelLazy;

    public BindEmailActivity() {
        final class InflateBinding extends Lambda implements Function0 {
            public InflateBinding() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Inflated with no parent; the root must be a ConstraintLayout for the cast when
                // the binding is built.
                View view = BindEmailActivity.this.getLayoutInflater()
                        .inflate(R.layout.activity_bind_email, null, false);
                // id always names the view being looked up, so when a check fails the exception
                // below reports the first missing one.
                int id = R.id.back_icon;
                ImageView backIcon = ViewBindings.findChildViewById(view, R.id.back_icon);
                if (backIcon != null) {
                    id = R.id.bind_email;
                    AppCompatButton bindEmail = ViewBindings.findChildViewById(view, R.id.bind_email);
                    if (bindEmail != null) {
                        id = R.id.countdown_text;
                        AppCompatTextView countdownText = ViewBindings.findChildViewById(view, R.id.countdown_text);
                        if (countdownText != null) {
                            id = R.id.login_email;
                            EditText loginEmail = ViewBindings.findChildViewById(view, R.id.login_email);
                            if (loginEmail != null) {
                                id = R.id.login_label;
                                // The two label views must be present but are not kept in the
                                // binding.
                                if (ViewBindings.findChildViewById(view, R.id.login_label) != null) {
                                    id = R.id.next_step;
                                    AppCompatButton nextStep = ViewBindings.findChildViewById(view, R.id.next_step);
                                    if (nextStep != null) {
                                        id = R.id.verification_code;
                                        EditText verificationCode = ViewBindings.findChildViewById(view, R.id.verification_code);
                                        if (verificationCode != null) {
                                            id = R.id.verification_code_label;
                                            if (ViewBindings.findChildViewById(view,
                                                    R.id.verification_code_label) != null) {
                                                id = R.id.view_switcher;
                                                ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(view,
                                                        R.id.view_switcher);
                                                if (viewSwitcher != null) {
                                                    return new ActivityBindEmailBinding((ConstraintLayout) view,
                                                            backIcon, bindEmail, countdownText, loginEmail, nextStep,
                                                            verificationCode, viewSwitcher);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required view is absent from the layout; inflation then
                // fails with that view's resource name.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        InflateBinding inflate = new InflateBinding();
        this.bindingLazy = LazyKt.lazy(inflate);
        // The three getters give ViewModelLazy this activity's ViewModelStore, its default factory
        // and its default creation extras.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this), new SavedStateGetter(this));
    }

    /**
     * Reads the email from the binding and asks the view model to send a code to it through the
     * member email vcode path; the reply arrives through vcodeLiveData, not as a return value.
     */
    public final void sendVerificationCode() {
        // The loading dialog stays up until an observed VCodeResult has requestComplete set.
        showLoadingDialog();
        LoginViewModel loginViewModel = (LoginViewModel) this.viewModelLazy.getValue();
        // Sends the email with surrounding whitespace removed, the same trimmed text the watcher
        // validated.
        String string = StringsKt.trim((CharSequence) getViewBinding().loginEmail.getText().toString()).toString();
        Intrinsics.checkNotNullParameter(string, "email");
        loginViewModel.sendVCode(string, "/app/v1/member/email/vcode");
    }

    @Override
    public final View getImmersiveView() {
        ImageView backIcon = getViewBinding().backIcon;
        Intrinsics.checkNotNullExpressionValue(backIcon, "binding.backIcon");
        return backIcon;
    }

    @Override
    public final ActivityBindEmailBinding getViewBinding() {
        return (ActivityBindEmailBinding) this.bindingLazy.getValue();
    }

    @Override
    public final View getInsetsPaddingView() {
        ViewSwitcher viewSwitcher = getViewBinding().viewSwitcher;
        Intrinsics.checkNotNullExpressionValue(viewSwitcher, "binding.viewSwitcher");
        return viewSwitcher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView backIcon = getViewBinding().backIcon;
        Intrinsics.checkNotNullExpressionValue(backIcon, "binding.backIcon");
        // The index passed with the activity tells the listener class which view it serves: 0 back
        // icon, 1 next step, 2 bind email, 3 the countdown text.
        AppUtils.setClickWithAlpha(backIcon, new BindEmailClickListener(this, 0));
        TextView loginEmail = getViewBinding().loginEmail;
        Intrinsics.checkNotNullExpressionValue(loginEmail, "binding.loginEmail");
        final class EmailChangedListener extends Lambda implements Function1 {
            public EmailChangedListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                CharSequence trimmed;
                CharSequence charSequence = (CharSequence) obj;
                // Null text disables the button; otherwise the trimmed text must pass
                // EmailValidator.isEmail, so trailing spaces alone do not disable it.
                BindEmailActivity.this.getViewBinding().nextStep.setEnabled((charSequence == null || (trimmed = StringsKt.trim(charSequence)) == null) ? false : EmailValidator.isEmail(trimmed));
                return Unit.INSTANCE;
            }
        }
        EmailChangedListener emailChangedListener = new EmailChangedListener();
        loginEmail.addTextChangedListener(new TextChangeWatcher(emailChangedListener));
        AppCompatButton nextStep = getViewBinding().nextStep;
        Intrinsics.checkNotNullExpressionValue(nextStep, "binding.nextStep");
        AppUtils.setClickWithAlpha(nextStep, new BindEmailClickListener(this, 1));
        TextView verificationCode = getViewBinding().verificationCode;
        Intrinsics.checkNotNullExpressionValue(verificationCode, "binding.verificationCode");
        final class VerificationCodeChangedListener extends Lambda implements Function1 {
            public VerificationCodeChangedListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                CharSequence charSequence = (CharSequence) obj;
                // Counts characters of any kind: "12345" disables bind, "123456" enables it, and
                // seven characters disable it again.
                BindEmailActivity.this.getViewBinding().bindEmail.setEnabled((charSequence != null ? charSequence.length() : 0) == 6);
                return Unit.INSTANCE;
            }
        }
        VerificationCodeChangedListener verificationCodeChangedListener = new VerificationCodeChangedListener();
        verificationCode.addTextChangedListener(new TextChangeWatcher(verificationCodeChangedListener));
        AppCompatButton bindEmail = getViewBinding().bindEmail;
        Intrinsics.checkNotNullExpressionValue(bindEmail, "binding.bindEmail");
        AppUtils.setClickWithAlpha(bindEmail, new BindEmailClickListener(this, 2));
        // Observed with this activity as lifecycle owner, so results are delivered only while the
        // screen is at least started.
        LiveData<VCodeResult> vcodeLiveData = ((LoginViewModel) this.viewModelLazy.getValue()).getVcodeLiveData();
        final class CountdownObserver extends Lambda implements Function1 {
            public CountdownObserver() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                VCodeResult vCodeResult = (VCodeResult) obj;
                // One result can both close the dialog and show an error; the countdown branches
                // below run in either case.
                if (vCodeResult.requestComplete) {
                    BindEmailActivity.this.dismissLoadingDialog();
                }
                if (!TextUtils.isEmpty(vCodeResult.errMsg)) {
                    ConstraintLayout constraintLayout = BindEmailActivity.this.getViewBinding().root;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                    String str = vCodeResult.errMsg;
                    // Cannot be null here, since TextUtils.isEmpty returned false.
                    Intrinsics.checkNotNull(str);
                    AppHelper.showSnackbar(constraintLayout, str, Snackbar.LENGTH_SHORT);
                }
                int i = vCodeResult.countDown;
                // countdown just started: show the verification step
                if (i == 89) {
                    // Keeps a later 89 value from moving the switcher off the page it already
                    // shows; showNext on the last child wraps around.
                    if (BindEmailActivity.this.getViewBinding().viewSwitcher.getDisplayedChild() == 0) {
                        BindEmailActivity.this.getViewBinding().viewSwitcher.showNext();
                    }
                    View view = BindEmailActivity.this.getViewBinding().root;
                    final BindEmailActivity activity = BindEmailActivity.this;
                    // The focus request is queued on the root view and runs 500 ms later.
                    view.postDelayed(() -> activity.getViewBinding().verificationCode.requestFocus(), 500L);
                    // Only this branch sets the gray color, so after the orange resend state the
                    // text stays orange until a new 89 arrives.
                    BindEmailActivity.this.getViewBinding().countdownText.setTextColor(ContextCompat.getColor(BindEmailActivity.this, R.color.gray_9));
                    BindEmailActivity.this.getViewBinding().countdownText.setText(BindEmailActivity.this.getString(R.string.countdown_time_holder, Integer.valueOf(vCodeResult.countDown)));
                } else if (i <= 0) {
                    TextView countdownText = BindEmailActivity.this.getViewBinding().countdownText;
                    BindEmailActivity bindEmailActivity = BindEmailActivity.this;
                    countdownText.setTextColor(ContextCompat.getColor(bindEmailActivity, R.color.orange));
                    countdownText.setText(R.string.re_send);
                    AppUtils.setClickWithAlpha(countdownText, new BindEmailClickListener(bindEmailActivity, 3));
                } else {
                    // Any other positive count, such as 42 or a value above 89, only rewrites the
                    // text through countdown_time_holder.
                    BindEmailActivity.this.getViewBinding().countdownText.setText(BindEmailActivity.this.getString(R.string.countdown_time_holder, Integer.valueOf(vCodeResult.countDown)));
                }
                return Unit.INSTANCE;
            }
        }
        CountdownObserver countdownObserver = new CountdownObserver();
        vcodeLiveData.observe(this, new ActivityCallbackForwarder(countdownObserver, 0));
        // Gives the email field focus once all watchers and the observer are attached.
        getViewBinding().loginEmail.requestFocus();
    }
}
