/*
 * Receives a message string, closes the loading dialog and shows the message in a short snackbar
 * when the message is not empty.
 */
package app.share;

import android.text.TextUtils;
import android.view.View;

import app.utils.AppHelper;
import com.google.android.material.snackbar.Snackbar;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToastMessageAction extends Lambda implements Function1 {
    public final PraiseBaseActivity activity;

    public ToastMessageAction(PraiseBaseActivity praiseBaseActivity) {
        super(1);
        this.activity = praiseBaseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // The loader is closed even for a null or empty message, which then shows nothing.
        this.activity.dismissLoadingDialog();
        if (!TextUtils.isEmpty(str)) {
            PraiseBaseActivity praiseBaseActivity = this.activity;
            ViewBinding viewBinding = praiseBaseActivity.getViewBinding();
            // Without a view binding, the window's decor view anchors the snackbar.
            View root = viewBinding == null ? null : viewBinding.getRoot();
            if (root == null) {
                root = praiseBaseActivity.getWindow().getDecorView();
            }
            Intrinsics.checkNotNullExpressionValue(root, "binding?.root ?: window.decorView");
            // Cannot fail here, because the isEmpty check above has already excluded null.
            Intrinsics.checkNotNull(str);
            AppHelper.showSnackbar(root, str, Snackbar.LENGTH_SHORT);
        }
        return Unit.INSTANCE;
    }
}
