/*
 * Typed wrapper for the activity_launcher layout with no looked-up child views, so it holds only
 * the root. inflate builds the tree and bind wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;

/** View binding of layout activity_launcher.xml: the root and the views the code reads, found by id. */
public final class ActivityLauncherBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ActivityLauncherBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityLauncherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since addView is called on it.
     */
    public static ActivityLauncherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityLauncherBinding bind(View view) {
        // No ids are checked, so bind throws for no missing view; it fails only with
        // ClassCastException if view is not a ConstraintLayout.
        return new ActivityLauncherBinding((ConstraintLayout) view);
    }
}
