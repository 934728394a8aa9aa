/*
 * Builds the view binding for RouteModeDialog on first access. It inflates the route mode layout
 * and confirms that the cancel button and both mode rows are present, throwing otherwise.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.valtavo.bee.R;

import app.databinding.DialogRouteModeBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBindings;

/**
 * Lazily inflates the route mode layout. It reuses the owner's cached inflater, as
 * ConfirmDialog does.
 */
public final class RouteModeViewInflater extends Lambda<DialogRouteModeBinding> implements Function0<DialogRouteModeBinding> {
    public final RouteModeDialog owner;

    public RouteModeViewInflater(RouteModeDialog routeModeDialog) {
        super(0);
        this.owner = routeModeDialog;
    }

    @Override
    public final DialogRouteModeBinding invoke() {
        RouteModeDialog routeModeDialog = this.owner;
        LayoutInflater layoutInflater = routeModeDialog.getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.dialog_route_mode, null, false);
        // i tracks the id about to be checked, so the exception names the first missing view among
        // cancel_button, intelligent_mode_layout and standard_mode_layout; a layout lacking only
        // the standard row reports standard_mode_layout.
        int i = R.id.cancel_button;
        AppCompatButton cancelButton = ViewBindings.findChildViewById(inflate, R.id.cancel_button);
        if (cancelButton != null) {
            i = R.id.intelligent_mode_layout;
            LinearLayout intelligentModeLayout = ViewBindings.findChildViewById(inflate, R.id.intelligent_mode_layout);
            if (intelligentModeLayout != null) {
                i = R.id.standard_mode_layout;
                LinearLayout standardModeLayout = ViewBindings.findChildViewById(inflate, R.id.standard_mode_layout);
                if (standardModeLayout != null) {
                    // The root is cast to LinearLayout, so the layout's top view must be one, or
                    // this throws ClassCastException.
                    return new DialogRouteModeBinding((LinearLayout) inflate, cancelButton, intelligentModeLayout, standardModeLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
