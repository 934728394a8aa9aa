/*
 * Closes the activity's loading dialog, shows a snackbar with the membership-issued message and
 * logs the praise_vip_success event, in that order.
 */
package app.share;

import android.view.View;

import com.valtavo.bee.R;

import app.node.Analytics;
import app.utils.AppHelper;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PraiseSuccessAction extends Lambda implements Function0 {
    public final PraiseBaseActivity activity;

    public PraiseSuccessAction(PraiseBaseActivity praiseBaseActivity) {
        super(0);
        this.activity = praiseBaseActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.dismissLoadingDialog();
        ViewBinding viewBinding = this.activity.getViewBinding();
        // The activity may have no view binding; the window's decor view then anchors the
        // snackbar, so the message still appears.
        View root = viewBinding == null ? null : viewBinding.getRoot();
        if (root == null) {
            root = this.activity.getWindow().getDecorView();
        }
        Intrinsics.checkNotNullExpressionValue(root, "binding?.root ?: window.decorView");
        AppHelper.showSnackbar(root, R.string.membership_issued);
        Analytics.logSimpleEvent("praise_vip_success");
        return Unit.INSTANCE;
    }
}
