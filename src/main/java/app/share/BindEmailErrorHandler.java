/*
 * Reports a failed email binding: it closes the loading dialog and shows the given message in a
 * short snackbar on the screen's root layout, using a localized default when the message is empty.
 */
package app.share;

import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavo.bee.R;
import com.valtavo.bee.ui.activity.BindEmailActivity;

import app.utils.AppHelper;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BindEmailErrorHandler extends Lambda implements Function1 {
    public final BindEmailActivity activity;

    public BindEmailErrorHandler(BindEmailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String)obj;
        Intrinsics.checkNotNullParameter(str, "it");
        this.activity.dismissLoadingDialog();
        ConstraintLayout root = this.activity.getViewBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // TextUtils.isEmpty is true for both null and "", so an empty message becomes the
        // failed_to_bind_email text; the "" fallback applies only if getString returned null.
        if (TextUtils.isEmpty(str) && (str = this.activity.getString(R.string.failed_to_bind_email)) == null) {
            str = "";
        }
        AppHelper.showSnackbar(root, str, Snackbar.LENGTH_SHORT);
        return Unit.INSTANCE;
    }
}
