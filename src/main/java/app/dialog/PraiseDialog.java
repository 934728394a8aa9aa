/*
 * Shows a rating prompt whose texts depend on whether a praise reward is offered, then reports the
 * user's choice through two callbacks. onCreate inflates the layout via PraiseViewInflater and
 * decides the reward variant from the shared config, the stored review version, the account and
 * the gift status. It then fills the texts and wires both buttons to BooleanClickListener with
 * that decision.
 */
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

public final class PraiseDialog extends AppCompatDialog {
    /**
     * Called with the withoutReward flag when the praise button is clicked; onComplain receives
     * the same flag from the other button.
     */
    public final Function1<Boolean, Unit> onPraise;
    public final Function1<Boolean, Unit> onComplain;
    public final kotlin.Lazy bindingLazy;

    public PraiseDialog(Context context, Function1<Boolean, Unit> onPraise, Function1<Boolean, Unit> onComplain) {
        super(context, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.onPraise = onPraise;
        this.onComplain = onComplain;
        this.bindingLazy = kotlin.LazyKt.lazy(new PraiseViewInflater(this));
    }

    public final DialogPraisePromptBinding getBinding() {
        return (DialogPraisePromptBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean reviewAccount;
        boolean withoutReward;
        PraiseCondition config;
        super.onCreate(bundle);
        // setContentView forces the lazy binding, so the views exist for every step below.
        setContentView(getBinding().root);
        // The shared config must be set before onCreate runs; otherwise the uninitialized-property
        // exception is thrown.
        ChannelConfig appConfig = LanguageSettings.config;
        if (appConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        // The account check applies only when the config version equals the stored version.
        if (Intrinsics.areEqual(appConfig.version, AppSettings.instance.getReviewVersion())) {
            // Only an account whose email equals one fixed address counts as the review account.
            reviewAccount = Intrinsics.areEqual(AccountManager.getAccount().getEmail(), "helpdesk@mail.example");
        } else {
            reviewAccount = false;
        }
        // The reward texts are shown only when the praise gift is on and this is not the review account.
        withoutReward = reviewAccount || AppSettings.instance.getPraiseGiftStatus() != 1;
        // When withoutReward is true, the alternate texts are shown and the second description is
        // hidden.
        // Otherwise, the reward duration is filled in.
        if (withoutReward) {
            getBinding().praiseTitle.setText(R.string.praise_to_get_vip_);
            getBinding().praiseDesc1.setText(R.string.praise_to_get_vip_desc1_);
            TextView hiddenDesc2 = getBinding().praiseDesc2;
            Intrinsics.checkNotNullExpressionValue(hiddenDesc2, "binding.praiseDesc2");
            AppUtils.setGone(hiddenDesc2);
        } else {
            getBinding().praiseTitle.setText(R.string.praise_to_get_vip);
            getBinding().praiseDesc1.setText(R.string.praise_to_get_vip_desc1);
            TextView desc2 = getBinding().praiseDesc2;
            // The duration comes from the stored praise config, falling back to 3 when none is
            // stored, and is turned into a string for the format argument.
            String string = getContext().getString(R.string.praise_to_get_vip_desc2, String.valueOf((config = AppSettings.instance.getPraiseConfig()) != null ? config.getPraiseMemberDuration() : 3));
            desc2.setText(string);
            TextView shownDesc2 = getBinding().praiseDesc2;
            Intrinsics.checkNotNullExpressionValue(shownDesc2, "binding.praiseDesc2");
            AppUtils.setVisible(shownDesc2);
        }
        AppCompatButton praiseAction = getBinding().praiseAction;
        Intrinsics.checkNotNullExpressionValue(praiseAction, "binding.praiseAction");
        // withoutReward is passed so the callbacks know which variant the user saw.
        AppUtils.setClickWithAlpha(praiseAction, new BooleanClickListener(this, withoutReward, 0));
        AppCompatButton complainAction = getBinding().complainAction;
        Intrinsics.checkNotNullExpressionValue(complainAction, "binding.complainAction");
        // Kind 1 routes this button to onComplain.
        AppUtils.setClickWithAlpha(complainAction, new BooleanClickListener(this, withoutReward, 1));
    }
}
