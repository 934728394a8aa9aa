/*
 * Binds the route mode dialog, exposing its cancel button and the two clickable mode rows as
 * fields. inflate builds the view tree and passes it to bind. bind finds the three children in
 * order and fails fast with the missing id when any is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;

/** View binding of layout dialog_route_mode.xml: the root and the views the code reads, found by id. */
public final class DialogRouteModeBinding implements ViewBinding {
    /**
     * Both the root and the two mode rows are LinearLayouts; the root cast in bind relies on that.
     */
    public final LinearLayout root;
    public final AppCompatButton cancelButton;
    public final LinearLayout intelligentModeLayout;
    public final LinearLayout standardModeLayout;

    /**
     * Plain field assignment; only bind checks that the views exist.
     */
    public DialogRouteModeBinding(LinearLayout root, AppCompatButton cancelButton, LinearLayout intelligentModeLayout, LinearLayout standardModeLayout) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.intelligentModeLayout = intelligentModeLayout;
        this.standardModeLayout = standardModeLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DialogRouteModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRouteModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, and attached afterwards only when asked, which needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.dialog_route_mode, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogRouteModeBinding bind(View view) {
        // Updated before each lookup so the throw can name the view that was not found.
        int id = 0;
        // A break from any failed lookup skips the return and lands on the throw.
        found: {
            id = R.id.cancel_button;
            AppCompatButton cancelButton = view.findViewById(id);
            if (cancelButton == null) {
                break found;
            }
            id = R.id.intelligent_mode_layout;
            LinearLayout intelligentModeLayout = view.findViewById(id);
            if (intelligentModeLayout == null) {
                break found;
            }
            id = R.id.standard_mode_layout;
            LinearLayout standardModeLayout = view.findViewById(id);
            if (standardModeLayout == null) {
                break found;
            }
            // Casting view requires the layout root to be a LinearLayout.
            return new DialogRouteModeBinding((LinearLayout) view, cancelButton, intelligentModeLayout, standardModeLayout);
        }
        // The id left by the last lookup is the missing one; it is turned into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
