package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.valtavo.bee.R;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.databinding.DialogPraisePromptBinding;

import app.node.AppSettings;
import app.node.AccountManager;

import settings.ChannelConfig;
import settings.LanguageSettings;

import vpn.config.PraiseCondition;

import app.vpn.utils.AppUtils;

/**
 * Rating prompt. Both buttons report which text variant was shown.
 */
public final class PraiseDialog extends AppCompatDialog {
    public final Function1<Boolean, Unit> onPraise;
    public final Function1<Boolean, Unit> onComplain;
    public final kotlin.Lazy bindingLazy;

    public PraiseDialog(Context context, Function1<Boolean, Unit> function1, Function1<Boolean, Unit> function12) {
        super(context, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.onPraise = function1;
        this.onComplain = function12;
        this.bindingLazy = kotlin.LazyKt.lazy(new PraiseViewInflater(this));
    }

    public final DialogPraisePromptBinding getBinding() {
        return (DialogPraisePromptBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean z;
        boolean z2;
        PraiseCondition config2;
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        ChannelConfig appConfig = LanguageSettings.config;
        // The config must be initialised before this dialog is created, or the check throws.
        if (appConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        // The account check applies only when the config version equals the stored version.
        if (Intrinsics.areEqual(appConfig.version, AppSettings.instance.getReviewVersion())) {
            z = Intrinsics.areEqual(AccountManager.getAccount().getEmail(), "helpdesk@mail.example");
        } else {
            z = false;
        }
        // The reward texts are shown only when the praise gift is on and this is not the review account.
        z2 = z || AppSettings.instance.getPraiseGiftStatus() != 1;
        // When z2 is true, the alternate texts are shown and the second description is hidden.
        // Otherwise, the reward duration is filled in.
        if (z2) {
            getBinding().praiseTitle.setText(R.string.praise_to_get_vip_);
            getBinding().praiseDesc1.setText(R.string.praise_to_get_vip_desc1_);
            TextView textView = getBinding().praiseDesc2;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.praiseDesc2");
            AppUtils.setGone(textView);
        } else {
            getBinding().praiseTitle.setText(R.string.praise_to_get_vip);
            getBinding().praiseDesc1.setText(R.string.praise_to_get_vip_desc1);
            TextView textView2 = getBinding().praiseDesc2;
            // Without a praise config, the duration shown falls back to 3.
            String string = getContext().getString(R.string.praise_to_get_vip_desc2, String.valueOf((config2 = AppSettings.instance.getPraiseConfig2()) != null ? config2.getPraiseMemberDuration() : 3));
            textView2.setText(string);
            TextView textView3 = getBinding().praiseDesc2;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.praiseDesc2");
            AppUtils.setVisible(textView3);
        }
        AppCompatButton appCompatButton = getBinding().praiseAction;
        Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.praiseAction");
        // z2 is passed so the callbacks know which variant the user saw.
        AppUtils.setClickWithAlpha(appCompatButton, new BooleanClickListener(this, z2, 0));
        AppCompatButton appCompatButton2 = getBinding().complainAction;
        Intrinsics.checkNotNullExpressionValue(appCompatButton2, "binding.complainAction");
        AppUtils.setClickWithAlpha(appCompatButton2, new BooleanClickListener(this, z2, 1));
    }
}
