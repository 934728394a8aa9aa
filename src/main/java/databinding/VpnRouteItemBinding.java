/*
 * Gives typed access to the delay text, icon, RSSIView and title of a route item. There is no
 * inflate here, so the caller passes a view whose children are already in place. bind finds the
 * four children by the vpn_ ids and casts the passed view to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;
import com.valtavo.bee.ui.widget.RSSIView;

/** View binding of the merged children of layout layout_route_item.xml: the root and the views the code reads, found by id. */
public final class VpnRouteItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; any other class fails the cast.
     */
    public final LinearLayout root;
    public final TextView delay;
    public final ImageView icon;
    public final RSSIView signalView;
    public final TextView title;

    public VpnRouteItemBinding(LinearLayout root, TextView delay, ImageView icon, RSSIView signalView, TextView title) {
        this.root = root;
        this.delay = delay;
        this.icon = icon;
        this.signalView = signalView;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static VpnRouteItemBinding bind(View view) {
        int id = 0;
        // Looks up vpn_delay, vpn_icon, vpn_signal_view and vpn_title in that order. The first
        // null breaks to the throw, and the fields drop the vpn_ prefix of their ids.
        found: {
            id = R.id.vpn_delay;
            TextView delay = view.findViewById(id);
            if (delay == null) {
                break found;
            }
            id = R.id.vpn_icon;
            ImageView icon = view.findViewById(id);
            if (icon == null) {
                break found;
            }
            id = R.id.vpn_signal_view;
            RSSIView signalView = view.findViewById(id);
            if (signalView == null) {
                break found;
            }
            id = R.id.vpn_title;
            TextView title = view.findViewById(id);
            if (title == null) {
                break found;
            }
            // All four lookups succeeded, so no field of the binding is null.
            return new VpnRouteItemBinding((LinearLayout) view, delay, icon, signalView, title);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
