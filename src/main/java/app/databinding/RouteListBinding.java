/*
 * Binds the route list screen: its app bar, the empty-state view and the list itself. inflate
 * produces the view and bind resolves the three children by id in a fixed order, throwing for the
 * first one not present. The root must be a CoordinatorLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.valtavo.bee.R;
import com.valtavo.bee.ui.widget.EmptyLayout;

/** View binding of layout fragment_route_list.xml: the root and the views the code reads, found by id. */
public final class RouteListBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final EmptyLayout emptyLayout;
    public final RecyclerView recyclerView;

    /**
     * Fields are copied as passed; bind guarantees they are non-null.
     */
    public RouteListBinding(CoordinatorLayout root, AppBarLayout appBar, EmptyLayout emptyLayout, RecyclerView recyclerView) {
        this.root = root;
        this.appBar = appBar;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static RouteListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RouteListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; attachToParent true adds the view to parent, so parent must not be
        // null then.
        View view = inflater.inflate(R.layout.fragment_route_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RouteListBinding bind(View view) {
        // Remembers the id being searched so the error names the missing view.
        int id = 0;
        found: {
            id = R.id.app_bar;
            AppBarLayout appBar = view.findViewById(id);
            if (appBar == null) {
                break found;
            }
            id = R.id.empty_layout;
            // The generic findViewById casts on assignment, so a view with this id that is not an
            // EmptyLayout throws ClassCastException here.
            EmptyLayout emptyLayout = view.findViewById(id);
            if (emptyLayout == null) {
                break found;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView == null) {
                break found;
            }
            // All lookups succeeded; the root is cast to CoordinatorLayout.
            return new RouteListBinding((CoordinatorLayout) view, appBar, emptyLayout, recyclerView);
        }
        // Reached only via a break from a null lookup.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
