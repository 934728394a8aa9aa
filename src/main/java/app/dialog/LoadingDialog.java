package app.dialog;

import android.widget.TextView;

import com.valtavo.bee.R;

import l.o_2;

import app.databinding.DialogLoadingBinding;

import app.share.PraiseBaseActivity;

import app.vpn.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Modal loading dialog. Back presses and outside touches cannot cancel it, so the caller must
 * dismiss it.
 */
public final class LoadingDialog extends o_2 {
    public LoadingDialog(PraiseBaseActivity context, String text) {
        super(R.style.Theme_Dialog, context);
        Intrinsics.checkNotNullParameter(context, "context");
        LoadingViewInflater inflater = new LoadingViewInflater(this);
        n9.g_2 bindingLazy = new n9.g_2<>(inflater);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Setting the content view forces the binding to inflate inside the constructor.
        setContentView(((DialogLoadingBinding) bindingLazy.getValue()).rootView);
        // An empty text hides the label and clears any text the layout set.
        if (text.length() > 0) {
            ((DialogLoadingBinding) bindingLazy.getValue()).loadingText.setText(text);
            TextView textView = ((DialogLoadingBinding) bindingLazy.getValue()).loadingText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.loadingText");
            AppUtils.setVisible(textView);
        } else {
            ((DialogLoadingBinding) bindingLazy.getValue()).loadingText.setText("");
            TextView textView2 = ((DialogLoadingBinding) bindingLazy.getValue()).loadingText;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.loadingText");
            AppUtils.setGone(textView2);
        }
    }
}
