/*
 * Gives typed access to the three views of layout_empty: an action button, a progress bar and a
 * message text under a LinearLayout root. The inflate overloads build the tree and hand it to
 * bind. bind finds the children by id in order and fails on the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;

/** View binding of layout layout_empty.xml: the root and the views the code reads, found by id. */
public final class EmptyLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatButton action;
    public final ProgressBar loading;
    public final TextView message;

    public EmptyLayoutBinding(LinearLayout root, AppCompatButton action, ProgressBar loading, TextView message) {
        this.root = root;
        this.action = action;
        this.loading = loading;
        this.message = message;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static EmptyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the inflater only borrows parent's layout params. Adding
     * happens here when attachToParent is true, and then parent must not be null.
     */
    public static EmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EmptyLayoutBinding bind(View view) {
        // Remembers the current lookup so the failure message can name it.
        int id = 0;
        // Any null lookup breaks to the throw below. Reaching the return means action, loading and
        // message were all found.
        found: {
            id = R.id.action;
            AppCompatButton action = view.findViewById(id);
            if (action == null) {
                break found;
            }
            id = R.id.loading;
            ProgressBar loading = view.findViewById(id);
            if (loading == null) {
                break found;
            }
            id = R.id.message;
            TextView message = view.findViewById(id);
            if (message == null) {
                break found;
            }
            return new EmptyLayoutBinding((LinearLayout) view, action, loading, message);
        }
        // getResourceName turns the numeric id into its name, so the message shows which of the
        // three views is absent.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
