/*
 * Shows a bottom-sheet confirmation prompt whose text and positive action come from a
 * caller-supplied configure function. The base class puts the lazily inflated binding into the
 * sheet. onCreateDialog then runs configure on this instance, copies message and positiveText into
 * the views and wires both buttons to ActionClickListener. That listener dismisses the sheet and,
 * for the positive button, first runs positiveAction.
 */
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

public final class ConfirmDialog extends BaseBottomSheetDialog {
    /**
     * Called once per dialog creation with this instance; the fields below are read right after it
     * returns, so it must set them there for them to take effect.
     */
    public final Function1<ConfirmDialog, Unit> configure;
    /**
     * Inflation waits until the first getBinding call, which the base onCreateDialog makes.
     */
    public final Lazy bindingLazy = LazyKt.lazy(() -> inflateBinding(this));
    public String message = "";
    public String positiveText;
    public Function0<Unit> positiveAction;

    public ConfirmDialog(Context context, Function1<? super ConfirmDialog, Unit> configure) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.configure = (Function1<ConfirmDialog, Unit>) configure;
    }

    /** Used only by the fragment manager when it recreates the sheet (which then closes). */
    public ConfirmDialog() {
        super();
        this.configure = null;
    }

    /**
     * Each lookup first stores the id it is about to check in i, so the exception below names the
     * first required view that is missing; for example, a layout lacking only the title reports
     * the title id.
     */
    private static DialogPromptBinding inflateBinding(ConfirmDialog confirmDialog) {
        // The fragment caches its inflater, so later inflations reuse it.
        LayoutInflater layoutInflater = confirmDialog.getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.dialog_prompt, null, false);
        int i = R.id.content;
        TextView content = ViewBindings.findChildViewById(inflate, R.id.content);
        if (content != null) {
            i = R.id.negative_button;
            AppCompatTextView negativeButton = ViewBindings.findChildViewById(inflate, R.id.negative_button);
            if (negativeButton != null) {
                i = R.id.positive_button;
                AppCompatTextView positiveButton = ViewBindings.findChildViewById(inflate, R.id.positive_button);
                if (positiveButton != null) {
                    i = R.id.title;
                    TextView title = ViewBindings.findChildViewById(inflate, R.id.title);
                    if (title != null) {
                        return new DialogPromptBinding((ConstraintLayout) inflate, content, negativeButton, positiveButton, title);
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
        this.configure.invoke(this);
        TextView title = getBinding().title;
        Intrinsics.checkNotNullExpressionValue(title, "binding.title");
        AppUtils.setGone(title);
        // With the default empty message and no value set by configure, the content text ends up
        // empty.
        getBinding().content.setText(this.message);
        String str = this.positiveText;
        // A null positiveText leaves the button with the text from the layout.
        if (str != null) {
            getBinding().positiveButton.setText(str);
        }
        AppCompatTextView negativeButton = getBinding().negativeButton;
        Intrinsics.checkNotNullExpressionValue(negativeButton, "binding.negativeButton");
        // Kind 0 only dismisses; kind 1 on the positive button invokes positiveAction when it is
        // non-null, then dismisses.
        AppUtils.setClickWithAlpha(negativeButton, new ActionClickListener(this, dialog, 0));
        AppCompatTextView positiveButton = getBinding().positiveButton;
        Intrinsics.checkNotNullExpressionValue(positiveButton, "binding.positiveButton");
        AppUtils.setClickWithAlpha(positiveButton, new ActionClickListener(this, dialog, 1));
        return dialog;
    }

}
