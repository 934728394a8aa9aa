/*
 * Typed access to the activity_bind_invite_code layout: the back icon, the complete button and the
 * invite-code field. inflate builds the tree and defers to bind, which returns a binding only when
 * all three ids are found and otherwise throws naming the missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;

/** View binding of layout activity_bind_invite_code.xml: the root and the views the code reads, found by id. */
public final class ActivityBindInviteCodeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backIcon;
    public final AppCompatButton complete;
    public final EditText inviteCode;

    public ActivityBindInviteCodeBinding(ConstraintLayout root, ImageView backIcon, AppCompatButton complete, EditText inviteCode) {
        this.root = root;
        this.backIcon = backIcon;
        this.complete = complete;
        this.inviteCode = inviteCode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityBindInviteCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; it is given to the inflater just to
     * build the root's layout params, and the explicit addView does the attaching.
     */
    public static ActivityBindInviteCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_bind_invite_code, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityBindInviteCodeBinding bind(View view) {
        // Each step sets id before its lookup, so a break found on null leaves the failing id for
        // the message.
        int id = 0;
        found: {
            id = R.id.back_icon;
            ImageView backIcon = view.findViewById(id);
            if (backIcon == null) {
                break found;
            }
            id = R.id.complete;
            AppCompatButton complete = view.findViewById(id);
            if (complete == null) {
                break found;
            }
            id = R.id.invite_code;
            EditText inviteCode = view.findViewById(id);
            if (inviteCode == null) {
                break found;
            }
            // Casting the root to ConstraintLayout throws ClassCastException if the layout's top
            // view is another type.
            return new ActivityBindInviteCodeBinding((ConstraintLayout) view, backIcon, complete, inviteCode);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
