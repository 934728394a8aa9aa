/*
 * Typed access to the activity_connect layout, covering eleven views: status, time and speed
 * texts, the content and route containers, the toolbar, the connect image and two app widgets,
 * RouteModeView and VpnRouteItem. inflate builds the tree and passes it to bind, which checks each
 * id in a fixed order and throws on the first one missing. Fields are final, so a binding always
 * holds the views found at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;
import com.valtavo.bee.ui.widget.RouteModeView;
import com.valtavo.bee.ui.widget.VpnRouteItem;

/** View binding of layout activity_connect.xml: the root and the views the code reads, found by id. */
public final class ActivityConnectBinding implements ViewBinding {
    /**
     * The top view of the layout, the same object bind was given.
     */
    public final ConstraintLayout root;
    public final TextView connectStatusText;
    public final TextView connectTimeText;
    /**
     * A ConstraintLayout nested inside the root; bind finds it by R.id.content_layout, separately
     * from root.
     */
    public final ConstraintLayout contentLayout;
    public final TextView downloadSpeed;
    /**
     * App widget RouteModeView; if the view under this id is of another class, the typed local in
     * bind throws ClassCastException.
     */
    public final RouteModeView routeModeView;
    public final Toolbar toolbar;
    public final TextView tvConnect;
    public final TextView uploadSpeed;
    public final ImageView vpnConnectImage;
    public final FrameLayout vpnRouteLayout;
    public final VpnRouteItem vpnRouteView;

    public ActivityConnectBinding(ConstraintLayout root, TextView connectStatusText, TextView connectTimeText, ConstraintLayout contentLayout, TextView downloadSpeed, RouteModeView routeModeView, Toolbar toolbar, TextView tvConnect, TextView uploadSpeed, ImageView vpnConnectImage, FrameLayout vpnRouteLayout, VpnRouteItem vpnRouteView) {
        this.root = root;
        this.connectStatusText = connectStatusText;
        this.connectTimeText = connectTimeText;
        this.contentLayout = contentLayout;
        this.downloadSpeed = downloadSpeed;
        this.routeModeView = routeModeView;
        this.toolbar = toolbar;
        this.tvConnect = tvConnect;
        this.uploadSpeed = uploadSpeed;
        this.vpnConnectImage = vpnConnectImage;
        this.vpnRouteLayout = vpnRouteLayout;
        this.vpnRouteView = vpnRouteView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityConnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; the parent also supplies the root's layout
     * params, while attaching happens only through addView.
     */
    public static ActivityConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_connect, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityConnectBinding bind(View view) {
        // Holds the id of the current lookup, so after break found it names the absent view.
        int id = 0;
        found: {
            // Lookups run in alphabetical order of id name, so with several views missing only the
            // first, e.g. connect_status_text, is reported.
            id = R.id.connect_status_text;
            TextView connectStatusText = view.findViewById(id);
            if (connectStatusText == null) {
                break found;
            }
            id = R.id.connect_time_text;
            TextView connectTimeText = view.findViewById(id);
            if (connectTimeText == null) {
                break found;
            }
            id = R.id.content_layout;
            ConstraintLayout contentLayout = view.findViewById(id);
            if (contentLayout == null) {
                break found;
            }
            id = R.id.download_speed;
            TextView downloadSpeed = view.findViewById(id);
            if (downloadSpeed == null) {
                break found;
            }
            id = R.id.route_mode_view;
            RouteModeView routeModeView = view.findViewById(id);
            if (routeModeView == null) {
                break found;
            }
            id = R.id.toolbar;
            Toolbar toolbar = view.findViewById(id);
            if (toolbar == null) {
                break found;
            }
            id = R.id.tv_connect;
            TextView tvConnect = view.findViewById(id);
            if (tvConnect == null) {
                break found;
            }
            id = R.id.upload_speed;
            TextView uploadSpeed = view.findViewById(id);
            if (uploadSpeed == null) {
                break found;
            }
            id = R.id.vpn_connect_image;
            ImageView vpnConnectImage = view.findViewById(id);
            if (vpnConnectImage == null) {
                break found;
            }
            id = R.id.vpn_route_layout;
            FrameLayout vpnRouteLayout = view.findViewById(id);
            if (vpnRouteLayout == null) {
                break found;
            }
            id = R.id.vpn_route_view;
            VpnRouteItem vpnRouteView = view.findViewById(id);
            if (vpnRouteView == null) {
                break found;
            }
            // All eleven lookups succeeded; the cast of view throws ClassCastException unless the
            // layout's top view is a ConstraintLayout.
            return new ActivityConnectBinding((ConstraintLayout) view, connectStatusText, connectTimeText, contentLayout, downloadSpeed, routeModeView, toolbar, tvConnect, uploadSpeed, vpnConnectImage, vpnRouteLayout, vpnRouteView);
        }
        // Only reachable by break; getResourceName gives the id's full name in package:id/name
        // form.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
