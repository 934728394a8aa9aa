/*
 * Gives typed references to the member screen's views so callers skip repeated lookups. The
 * inflate overloads build the view tree from the layout resource and pass it to bind. bind finds
 * each required child by id in a fixed order, casts the root to ConstraintLayout and builds the
 * binding. The binding only holds references taken at bind time, so it stays tied to the one tree
 * it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;
import com.valtavo.bee.ui.widget.EmptyLayout;

/** View binding of layout activity_member.xml: the root and the views the code reads, found by id. */
public final class ActivityMemberBinding implements ViewBinding {
    /**
     * The layout's root view, returned by getRoot. bind casts the passed view to ConstraintLayout,
     * so a layout with any other root type fails with ClassCastException.
     */
    public final ConstraintLayout root;
    public final AppCompatButton buyAction;
    public final ConstraintLayout contentLayout;
    public final TextView discountValue;
    public final EmptyLayout emptyLayout;
    public final TextView memberExpire;
    public final ConstraintLayout purchaseLayout;
    public final TextView recovery;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Stores its arguments without checks. Only bind verifies that every view was found, so code
     * that calls this directly must pass real views.
     */
    public ActivityMemberBinding(ConstraintLayout root, AppCompatButton buyAction, ConstraintLayout contentLayout, TextView discountValue, EmptyLayout emptyLayout, TextView memberExpire, ConstraintLayout purchaseLayout, TextView recovery, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.buyAction = buyAction;
        this.contentLayout = contentLayout;
        this.discountValue = discountValue;
        this.emptyLayout = emptyLayout;
        this.memberExpire = memberExpire;
        this.purchaseLayout = purchaseLayout;
        this.recovery = recovery;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With a null parent the inflater has no parent to take layout params from, so the root keeps
     * only its own attributes.
     */
    public static ActivityMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards, so parent still supplies layout
        // params. When attachToParent is true, parent must not be null or addView throws.
        View view = inflater.inflate(R.layout.activity_member, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityMemberBinding bind(View view) {
        // Holds the id being searched so the exception below can name the view that was not found;
        // each step sets it before its lookup.
        int id = 0;
        // Labeled block: the first missing view breaks out to the throw and skips construction.
        // Reaching the return means all nine lookups found a view.
        found: {
            id = R.id.buy_action;
            AppCompatButton buyAction = view.findViewById(id);
            if (buyAction == null) {
                break found;
            }
            id = R.id.content_layout;
            ConstraintLayout contentLayout = view.findViewById(id);
            if (contentLayout == null) {
                break found;
            }
            id = R.id.discount_value;
            TextView discountValue = view.findViewById(id);
            if (discountValue == null) {
                break found;
            }
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = view.findViewById(id);
            if (emptyLayout == null) {
                break found;
            }
            id = R.id.member_expire;
            TextView memberExpire = view.findViewById(id);
            if (memberExpire == null) {
                break found;
            }
            id = R.id.purchase_layout;
            ConstraintLayout purchaseLayout = view.findViewById(id);
            if (purchaseLayout == null) {
                break found;
            }
            id = R.id.recovery;
            TextView recovery = view.findViewById(id);
            if (recovery == null) {
                break found;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView == null) {
                break found;
            }
            id = R.id.toolbar;
            Toolbar toolbar = view.findViewById(id);
            if (toolbar == null) {
                break found;
            }
            return new ActivityMemberBinding((ConstraintLayout) view, buyAction, contentLayout, discountValue, emptyLayout, memberExpire, purchaseLayout, recovery, recyclerView, toolbar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name, so the message names the first missing view in lookup order.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
