package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavo.bee.R;

import app.databinding.DialogPromptBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.vpn.utils.AppUtils;
import androidx.viewbinding.ViewBindings;

/**
 * Confirmation bottom sheet. configure runs on each dialog creation and may set message,
 * positiveText and positiveAction before they are read.
 */
public final class ConfirmDialog extends BaseBottomSheetDialog {
    public final Function1<ConfirmDialog, Unit> configure;
    /**
     * The binding is created on first access and then reused for later dialog creations.
     */
    public final Lazy bindingLazy = LazyKt.lazy(() -> inflateBinding(this));
    public String message = "";
    public String positiveText;
    public Function0<Unit> positiveAction;

    public ConfirmDialog(Context context, Function1<? super ConfirmDialog, Unit> function1) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.configure = (Function1<ConfirmDialog, Unit>) function1;
    }

    /** Used only by the fragment manager when it recreates the sheet (which then closes). */
    public ConfirmDialog() {
        super();
        this.configure = null;
    }

    private static DialogPromptBinding inflateBinding(ConfirmDialog confirmDialog) {
        // The fragment caches its inflater, so later inflations reuse it.
        LayoutInflater layoutInflater = confirmDialog.getLayoutInflater();
        // Each id check records the id in i first, so the exception names the first view that is
        // missing.
        View inflate = layoutInflater.inflate(R.layout.dialog_prompt, null, false);
        int i = R.id.content;
        TextView textView = ViewBindings.findChildViewById(inflate, R.id.content);
        if (textView != null) {
            i = R.id.negative_button;
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(inflate, R.id.negative_button);
            if (appCompatTextView != null) {
                i = R.id.positive_button;
                AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(inflate, R.id.positive_button);
                if (appCompatTextView2 != null) {
                    i = R.id.title;
                    TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.title);
                    if (textView2 != null) {
                        return new DialogPromptBinding((ConstraintLayout) inflate, textView, appCompatTextView, appCompatTextView2, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final DialogPromptBinding getBinding() {
        return (DialogPromptBinding) this.bindingLazy.getValue();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // configure must run before the fields below are read, or its values would not reach the
        // views.
        this.configure.invoke(this);
        TextView textView = getBinding().title;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.title");
        // The title is always hidden in this dialog.
        AppUtils.setGone(textView);
        getBinding().content.setText(this.message);
        String str = this.positiveText;
        // With no positiveText, the button keeps the text from the layout.
        if (str != null) {
            getBinding().positiveButton.setText(str);
        }
        AppCompatTextView appCompatTextView = getBinding().negativeButton;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.negativeButton");
        AppUtils.setClickWithAlpha(appCompatTextView, new ActionClickListener(this, dialog, 0));
        AppCompatTextView appCompatTextView2 = getBinding().positiveButton;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "binding.positiveButton");
        AppUtils.setClickWithAlpha(appCompatTextView2, new ActionClickListener(this, dialog, 1));
        return dialog;
    }

}
