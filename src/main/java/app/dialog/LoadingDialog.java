/*
 * Builds a modal loading dialog in its constructor: it inflates the loading layout through
 * LoadingViewInflater, sets it as content, and either shows the caption or hides the label.
 */
package app.dialog;

import android.widget.TextView;

import com.valtavo.bee.R;

import androidx.appcompat.app.AppCompatDialog;

import app.databinding.DialogLoadingBinding;

import app.share.PraiseBaseActivity;

import app.vpn.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends AppCompatDialog {
    public LoadingDialog(PraiseBaseActivity context, String text) {
        super(context, R.style.Theme_Dialog);
        Intrinsics.checkNotNullParameter(context, "context");
        LoadingViewInflater inflater = new LoadingViewInflater(this);
        kotlin.Lazy bindingLazy = kotlin.LazyKt.lazy(inflater);
        // Neither back presses nor outside touches close it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(((DialogLoadingBinding) bindingLazy.getValue()).root);
        // text must not be null. An empty string clears the label and hides it; any other string
        // is shown, so "Loading" makes the label visible with that text.
        if (text.length() > 0) {
            ((DialogLoadingBinding) bindingLazy.getValue()).loadingText.setText(text);
            TextView loadingText = ((DialogLoadingBinding) bindingLazy.getValue()).loadingText;
            Intrinsics.checkNotNullExpressionValue(loadingText, "binding.loadingText");
            AppUtils.setVisible(loadingText);
        } else {
            ((DialogLoadingBinding) bindingLazy.getValue()).loadingText.setText("");
            TextView loadingText = ((DialogLoadingBinding) bindingLazy.getValue()).loadingText;
            Intrinsics.checkNotNullExpressionValue(loadingText, "binding.loadingText");
            AppUtils.setGone(loadingText);
        }
    }
}
