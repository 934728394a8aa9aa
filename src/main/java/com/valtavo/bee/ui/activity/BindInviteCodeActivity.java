/*
 * Screen for entering an invite code. The complete button is enabled only while the code field has
 * text, and the back icon and complete button get click handlers. The binding is inflated lazily
 * on the first getViewBinding call and then cached; there is no view model or observer.
 */
package com.valtavo.bee.ui.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavo.bee.R;

import databinding.ActivityBindInviteCodeBinding;
import kotlin.Unit;
import app.share.BindInviteCodeClickListener;
import app.share.PraiseBaseActivity;
import app.vpn.utils.AppUtils;
import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBindings;

public final class BindInviteCodeActivity extends PraiseBaseActivity {


    /**
     * Built lazily from InflateBinding; every getViewBinding call after the first returns the same
     * binding.
     */
    public final Lazy bindingLazy;

    public BindInviteCodeActivity() {
        final class InflateBinding extends Lambda implements Function0 {
            public InflateBinding() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Inflated with no parent; the root must be a ConstraintLayout for the cast in the
                // binding constructor.
                View view = BindInviteCodeActivity.this.getLayoutInflater()
                        .inflate(R.layout.activity_bind_invite_code, null, false);
                // id tracks the view being looked up, so the thrown message names the first one
                // missing; code_label and image must exist but are not stored.
                int id = R.id.back_icon;
                ImageView backIcon = ViewBindings.findChildViewById(view, R.id.back_icon);
                if (backIcon != null) {
                    id = R.id.code_label;
                    if (ViewBindings.findChildViewById(view, R.id.code_label) != null) {
                        id = R.id.complete;
                        AppCompatButton complete = ViewBindings.findChildViewById(view, R.id.complete);
                        if (complete != null) {
                            id = R.id.image;
                            if (ViewBindings.findChildViewById(view, R.id.image) != null) {
                                id = R.id.invite_code;
                                EditText inviteCode = ViewBindings.findChildViewById(view, R.id.invite_code);
                                if (inviteCode != null) {
                                    return new ActivityBindInviteCodeBinding((ConstraintLayout) view, backIcon,
                                            complete, inviteCode);
                                }
                            }
                        }
                    }
                }
                // Reached only when a required view is missing; its resource name goes into the
                // exception message.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        InflateBinding inflate = new InflateBinding();
        this.bindingLazy = LazyKt.lazy(inflate);
    }

    @Override
    public final View getInsetsPaddingView() {
        // Insets padding applies to the whole root layout here.
        ConstraintLayout constraintLayout = getViewBinding().root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public final View getImmersiveView() {
        ImageView backIcon = getViewBinding().backIcon;
        Intrinsics.checkNotNullExpressionValue(backIcon, "binding.backIcon");
        return backIcon;
    }

    @Override
    public final ActivityBindInviteCodeBinding getViewBinding() {
        return (ActivityBindInviteCodeBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The binding getter inflates on demand, so the views are usable from here on.
        super.onCreate(savedInstanceState);
        ImageView backIcon = getViewBinding().backIcon;
        Intrinsics.checkNotNullExpressionValue(backIcon, "binding.backIcon");
        // The index argument tells the shared listener class which view it serves: 0 for the back
        // icon, 1 for complete.
        AppUtils.setClickWithAlpha(backIcon, new BindInviteCodeClickListener(this, 0));
        EditText inviteCode = getViewBinding().inviteCode;
        Intrinsics.checkNotNullExpressionValue(inviteCode, "binding.inviteCode");
        final class CodeChangedListener extends Lambda implements Function1 {
            public CodeChangedListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                // Null or empty text disables complete; any other text enables it, so a single
                // space counts as a code.
                BindInviteCodeActivity.this.getViewBinding().complete.setEnabled(!TextUtils.isEmpty((CharSequence) obj));
                return Unit.INSTANCE;
            }
        }
        AppUtils.setOnTextChanged(inviteCode, new CodeChangedListener());
        AppCompatButton complete = getViewBinding().complete;
        Intrinsics.checkNotNullExpressionValue(complete, "binding.complete");
        AppUtils.setClickWithAlpha(complete, new BindInviteCodeClickListener(this, 1));
    }
}
