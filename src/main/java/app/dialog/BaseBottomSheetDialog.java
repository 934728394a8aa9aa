package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for bottom sheets whose content comes from a view binding. The context argument is only
 * checked for null and is never stored.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    public BaseBottomSheetDialog(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * True for a sheet the fragment manager made again after the activity was recreated: the
     * callbacks given to the first one are gone, so such a sheet closes at once.
     */
    private boolean recreated;

    /** Used only by the fragment manager when it recreates the sheet. */
    protected BaseBottomSheetDialog() {
        super();
        this.recreated = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.recreated) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The cast holds because the material sheet fragment creates a BottomSheetDialog.
        // Subclasses read the binding here, so the layout inflates lazily on first dialog
        // creation.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        ViewBinding binding = getBinding();
        // A null binding leaves the dialog without content.
        if (binding != null) {
            dialog.setContentView(binding.getRoot());
        }
        return dialog;
    }

    public abstract ViewBinding getBinding();

    // Shows the sheet, tagged with the concrete class name.
    public final void showInActivity(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
        // The simple class name is the fragment tag, so every instance of one subclass shares the
        // same tag.
        show(fragmentManager, getClass().getSimpleName());
    }

}
