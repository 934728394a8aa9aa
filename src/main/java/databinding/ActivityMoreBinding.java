/*
 * Gives typed references to the views of the activity_more layout, a screen with login, account,
 * sharing and route-mode entries. The inflate overloads build the view tree and pass it to bind.
 * bind looks up all seventeen children by id and casts the root to ConstraintLayout before
 * building the binding. Callers then reach each view through a final field instead of searching
 * the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;

/** View binding of layout activity_more.xml: the root and the views the code reads, found by id. */
public final class ActivityMoreBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. bind obtains it by casting the passed view, so this
     * layout's root must be a ConstraintLayout.
     */
    public final ConstraintLayout root;
    /**
     * Field names follow the layout ids in camel case, for example R.id.bind_email becomes
     * bindEmail. Renaming an id in the layout renames the reference bind uses.
     */
    public final AppCompatTextView bindEmail;
    public final AppCompatTextView bindIcode;
    public final AppCompatTextView contactUs;
    public final ConstraintLayout contentLayout;
    public final AppCompatButton loginAction;
    public final AppCompatTextView loginTip;
    public final AppCompatTextView logout;
    public final LinearLayout logoutLayout;
    public final AppCompatTextView memberServices;
    public final AppCompatTextView privacy;
    public final AppCompatTextView removeAccount;
    public final AppCompatTextView routeMode;
    public final AppCompatTextView share;
    public final Toolbar toolbar;
    public final AppCompatTextView usage;
    public final ImageView userAvatar;
    public final AppCompatTextView userName;

    /**
     * Takes the views in the same alphabetical-by-id order as bind's lookups and stores them
     * unchecked. Adding a view means changing this parameter list, the field list and bind
     * together.
     */
    public ActivityMoreBinding(ConstraintLayout root, AppCompatTextView bindEmail, AppCompatTextView bindIcode, AppCompatTextView contactUs, ConstraintLayout contentLayout, AppCompatButton loginAction, AppCompatTextView loginTip, AppCompatTextView logout, LinearLayout logoutLayout, AppCompatTextView memberServices, AppCompatTextView privacy, AppCompatTextView removeAccount, AppCompatTextView routeMode, AppCompatTextView share, Toolbar toolbar, AppCompatTextView usage, ImageView userAvatar, AppCompatTextView userName) {
        this.root = root;
        this.bindEmail = bindEmail;
        this.bindIcode = bindIcode;
        this.contactUs = contactUs;
        this.contentLayout = contentLayout;
        this.loginAction = loginAction;
        this.loginTip = loginTip;
        this.logout = logout;
        this.logoutLayout = logoutLayout;
        this.memberServices = memberServices;
        this.privacy = privacy;
        this.removeAccount = removeAccount;
        this.routeMode = routeMode;
        this.share = share;
        this.toolbar = toolbar;
        this.usage = usage;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shortcut with no parent and no attachment, as used when the result becomes an activity's
     * content view.
     */
    public static ActivityMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater and attaches manually afterwards, so the view is added
        // exactly once. A true attachToParent with a null parent throws from addView.
        View view = inflater.inflate(R.layout.activity_more, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityMoreBinding bind(View view) {
        // Tracks the id under search so the exception can report which view was missing.
        int id = 0;
        // Each lookup searches the whole tree under view, the root included. A null result breaks
        // to the throw, so the lookup order only decides which view is reported when several are
        // missing.
        found: {
            id = R.id.bind_email;
            AppCompatTextView bindEmail = view.findViewById(id);
            if (bindEmail == null) {
                break found;
            }
            id = R.id.bind_icode;
            AppCompatTextView bindIcode = view.findViewById(id);
            if (bindIcode == null) {
                break found;
            }
            id = R.id.contact_us;
            AppCompatTextView contactUs = view.findViewById(id);
            if (contactUs == null) {
                break found;
            }
            id = R.id.content_layout;
            ConstraintLayout contentLayout = view.findViewById(id);
            if (contentLayout == null) {
                break found;
            }
            id = R.id.login_action;
            AppCompatButton loginAction = view.findViewById(id);
            if (loginAction == null) {
                break found;
            }
            id = R.id.login_tip;
            AppCompatTextView loginTip = view.findViewById(id);
            if (loginTip == null) {
                break found;
            }
            id = R.id.logout;
            AppCompatTextView logout = view.findViewById(id);
            if (logout == null) {
                break found;
            }
            id = R.id.logout_layout;
            LinearLayout logoutLayout = view.findViewById(id);
            if (logoutLayout == null) {
                break found;
            }
            id = R.id.member_services;
            AppCompatTextView memberServices = view.findViewById(id);
            if (memberServices == null) {
                break found;
            }
            id = R.id.privacy;
            AppCompatTextView privacy = view.findViewById(id);
            if (privacy == null) {
                break found;
            }
            id = R.id.remove_account;
            AppCompatTextView removeAccount = view.findViewById(id);
            if (removeAccount == null) {
                break found;
            }
            id = R.id.route_mode;
            AppCompatTextView routeMode = view.findViewById(id);
            if (routeMode == null) {
                break found;
            }
            id = R.id.share;
            AppCompatTextView share = view.findViewById(id);
            if (share == null) {
                break found;
            }
            id = R.id.toolbar;
            Toolbar toolbar = view.findViewById(id);
            if (toolbar == null) {
                break found;
            }
            id = R.id.usage;
            AppCompatTextView usage = view.findViewById(id);
            if (usage == null) {
                break found;
            }
            id = R.id.user_avatar;
            ImageView userAvatar = view.findViewById(id);
            if (userAvatar == null) {
                break found;
            }
            id = R.id.user_name;
            AppCompatTextView userName = view.findViewById(id);
            if (userName == null) {
                break found;
            }
            // Reached only when all seventeen lookups found a view. The arguments follow the
            // lookup order, which matches the constructor's parameters.
            return new ActivityMoreBinding((ConstraintLayout) view, bindEmail, bindIcode, contactUs, contentLayout, loginAction, loginTip, logout, logoutLayout, memberServices, privacy, removeAccount, routeMode, share, toolbar, usage, userAvatar, userName);
        }
        // Built from the id of the first lookup that returned null, turned into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
