/*
 * Wraps the inflated loading-dialog layout. inflate builds the view tree, bind looks up the text
 * view by id and throws at once if it is absent, and the binding then holds the root and that text
 * view for callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;

/** View binding of layout dialog_loading.xml: the root and the views the code reads, found by id. */
public final class DialogLoadingBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView loadingText;

    public DialogLoadingBinding(FrameLayout root, TextView loadingText) {
        this.root = root;
        this.loadingText = loadingText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so bind gets the layout's own
        // root rather than the parent; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogLoadingBinding bind(View view) {
        int id = 0;
        // The labeled block lets a missing view break out to the single throw below; id lives
        // outside it so the message can name the id that was not found.
        found: {
            id = R.id.loading_text;
            TextView loadingText = view.findViewById(id);
            if (loadingText == null) {
                break found;
            }
            // Assumes the layout's root is a FrameLayout; any other root type fails here with
            // ClassCastException.
            return new DialogLoadingBinding((FrameLayout) view, loadingText);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
