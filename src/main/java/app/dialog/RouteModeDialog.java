/*
 * Shows a bottom sheet for choosing between standard and intelligent routing. onCreateDialog marks
 * the row for the given mode as selected and hands each row to RouteModeClickListener, which
 * updates the selection, calls onModeChange and dismisses. The cancel button gets a
 * MultiClickListener bound to the sheet.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.databinding.DialogRouteModeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.share.PraiseBaseActivity;
import app.share.MultiClickListener;

import app.vpn.utils.AppUtils;

public final class RouteModeDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_MODE = 0;
    public final int mode;
    /**
     * Receives 0 for standard or 1 for intelligent, and only when the user picks the row that is
     * not already selected.
     */
    public final Function1<Integer, Unit> onModeChange;
    public final kotlin.Lazy bindingLazy;

    public RouteModeDialog(PraiseBaseActivity context, int mode, Function1 onModeChange) {
        super(context);
        this.mode = mode;
        this.onModeChange = onModeChange;
        this.bindingLazy = kotlin.LazyKt.lazy(new RouteModeViewInflater(this));
    }

    /** Used only by the fragment manager when it recreates the sheet (which then closes). */
    public RouteModeDialog() {
        super();
        // With DEFAULT_MODE 0, the standard row is selected when this instance builds its views.
        this.mode = DEFAULT_MODE;
        this.onModeChange = null;
        this.bindingLazy = kotlin.LazyKt.lazy(new RouteModeViewInflater(this));
    }

    @Override
    public final DialogRouteModeBinding getBinding() {
        return (DialogRouteModeBinding) this.bindingLazy.getValue();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Only mode 1 selects the intelligent row; any other value, such as 0 or 2, selects the
        // standard row, so exactly one row starts selected.
        boolean intelligent = this.mode == 1;
        getBinding().intelligentModeLayout.setSelected(intelligent);
        getBinding().standardModeLayout.setSelected(!intelligent);
        LinearLayout standardModeLayout = getBinding().standardModeLayout;
        Intrinsics.checkNotNullExpressionValue(standardModeLayout, "binding.standardModeLayout");
        // The dialog from the base class is cast to BottomSheetDialog for the listener's
        // constructor, which relies on super.onCreateDialog returning that type.
        AppUtils.setClickWithAlpha(standardModeLayout, new RouteModeClickListener(this, (BottomSheetDialog) dialog, 0));
        LinearLayout intelligentModeLayout = getBinding().intelligentModeLayout;
        Intrinsics.checkNotNullExpressionValue(intelligentModeLayout, "binding.intelligentModeLayout");
        AppUtils.setClickWithAlpha(intelligentModeLayout, new RouteModeClickListener(this, (BottomSheetDialog) dialog, 1));
        AppCompatButton cancelButton = getBinding().cancelButton;
        Intrinsics.checkNotNullExpressionValue(cancelButton, "binding.cancelButton");
        AppUtils.setClickWithAlpha(cancelButton, new MultiClickListener(dialog, 1));
        return dialog;
    }

}
