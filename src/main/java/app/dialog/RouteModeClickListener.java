/*
 * Handles a click on one of the two route mode rows in RouteModeDialog: it selects that row,
 * deselects the other, reports the new mode and closes the sheet.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RouteModeClickListener implements View.OnClickListener {
    public final int kind;
    public final RouteModeDialog owner;
    public final Dialog dialog;

    public RouteModeClickListener(RouteModeDialog owner, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        RouteModeDialog routeModeDialog = this.owner;
        // Kind 0 is the standard row and reports mode 0; any other kind is the intelligent row and
        // reports mode 1.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(routeModeDialog, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                // The callback fires only when the selection changes. Tapping the row that is
                // already selected just dismisses, so onModeChange is not called with the current
                // mode.
                if (!routeModeDialog.getBinding().standardModeLayout.isSelected()) {
                    routeModeDialog.getBinding().standardModeLayout.setSelected(true);
                    routeModeDialog.getBinding().intelligentModeLayout.setSelected(false);
                    routeModeDialog.onModeChange.invoke(Integer.valueOf(0));
                }
                // Dismissal happens in both cases, after any callback.
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(routeModeDialog, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                if (!routeModeDialog.getBinding().intelligentModeLayout.isSelected()) {
                    routeModeDialog.getBinding().intelligentModeLayout.setSelected(true);
                    routeModeDialog.getBinding().standardModeLayout.setSelected(false);
                    routeModeDialog.onModeChange.invoke(Integer.valueOf(1));
                }
                dialog.dismiss();
                return;
        }
    }
}
