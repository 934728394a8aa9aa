/*
 * Gives typed access to the icon and title inside a RouteModeView. It offers only bind, so the
 * caller passes a view that already exists. bind finds the two children by the route_ ids and
 * casts the passed view to RouteModeView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;
import com.valtavo.bee.ui.widget.RouteModeView;

/** View binding of the merged children of layout layout_route_mode.xml: the root and the views the code reads, found by id. */
public final class RouteModeBinding implements ViewBinding {
    public final RouteModeView root;
    public final ImageView icon;
    public final TextView title;

    public RouteModeBinding(RouteModeView root, ImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public RouteModeView getRoot() {
        return root;
    }

    public static RouteModeBinding bind(View view) {
        // Tracks the id being searched so the exception can name it.
        int id = 0;
        found: {
            id = R.id.route_icon;
            ImageView icon = view.findViewById(id);
            if (icon == null) {
                break found;
            }
            id = R.id.route_title;
            TextView title = view.findViewById(id);
            if (title == null) {
                break found;
            }
            // Both children were found; the cast requires the passed view itself to be a
            // RouteModeView, otherwise ClassCastException.
            return new RouteModeBinding((RouteModeView) view, icon, title);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
