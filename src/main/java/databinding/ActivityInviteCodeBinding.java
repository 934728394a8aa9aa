/*
 * Typed access to the activity_invite_code layout: the back icon, a ScrollView content area,
 * copy-link and share buttons, description and invite-code texts, the QR image and its container,
 * and the title and code containers. inflate builds the tree and hands it to bind, which requires
 * all ten ids and throws for the first one absent; the constructed binding never changes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;

/** View binding of layout activity_invite_code.xml: the root and the views the code reads, found by id. */
public final class ActivityInviteCodeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backIcon;
    /**
     * Declared as ScrollView, so bind fails with ClassCastException if content_layout in this
     * layout is any other view type.
     */
    public final ScrollView contentLayout;
    public final AppCompatButton copyLink;
    public final TextView descriptionText;
    public final LinearLayout invitationCodeLayout;
    public final TextView inviteCodeText;
    /**
     * ImageView under R.id.qr_code, distinct from the LinearLayout qrLayout found under
     * R.id.qr_layout.
     */
    public final ImageView qrCode;
    public final LinearLayout qrLayout;
    public final AppCompatButton share;
    public final FrameLayout titleLayout;

    public ActivityInviteCodeBinding(ConstraintLayout root, ImageView backIcon, ScrollView contentLayout, AppCompatButton copyLink, TextView descriptionText, LinearLayout invitationCodeLayout, TextView inviteCodeText, ImageView qrCode, LinearLayout qrLayout, AppCompatButton share, FrameLayout titleLayout) {
        this.root = root;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.copyLink = copyLink;
        this.descriptionText = descriptionText;
        this.invitationCodeLayout = invitationCodeLayout;
        this.inviteCodeText = inviteCodeText;
        this.qrCode = qrCode;
        this.qrLayout = qrLayout;
        this.share = share;
        this.titleLayout = titleLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityInviteCodeBinding inflate(LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; the parent is passed to the inflater only
     * for the root's layout params.
     */
    public static ActivityInviteCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_invite_code, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityInviteCodeBinding bind(View view) {
        // Set before every lookup; when break found exits the block, it still holds the id that
        // was not found.
        int id = 0;
        found: {
            // findViewById matches view itself or any descendant, so the ids need only be
            // somewhere in the inflated tree.
            id = R.id.back_icon;
            ImageView backIcon = view.findViewById(id);
            if (backIcon == null) {
                break found;
            }
            id = R.id.content_layout;
            ScrollView contentLayout = view.findViewById(id);
            if (contentLayout == null) {
                break found;
            }
            id = R.id.copy_link;
            AppCompatButton copyLink = view.findViewById(id);
            if (copyLink == null) {
                break found;
            }
            id = R.id.description_text;
            TextView descriptionText = view.findViewById(id);
            if (descriptionText == null) {
                break found;
            }
            id = R.id.invitation_code_layout;
            LinearLayout invitationCodeLayout = view.findViewById(id);
            if (invitationCodeLayout == null) {
                break found;
            }
            id = R.id.invite_code_text;
            TextView inviteCodeText = view.findViewById(id);
            if (inviteCodeText == null) {
                break found;
            }
            id = R.id.qr_code;
            ImageView qrCode = view.findViewById(id);
            if (qrCode == null) {
                break found;
            }
            id = R.id.qr_layout;
            LinearLayout qrLayout = view.findViewById(id);
            if (qrLayout == null) {
                break found;
            }
            id = R.id.share;
            AppCompatButton share = view.findViewById(id);
            if (share == null) {
                break found;
            }
            id = R.id.title_layout;
            FrameLayout titleLayout = view.findViewById(id);
            if (titleLayout == null) {
                break found;
            }
            // Each of the ten lookups returned a view; the root cast throws ClassCastException if
            // the top view is not a ConstraintLayout.
            return new ActivityInviteCodeBinding((ConstraintLayout) view, backIcon, contentLayout, copyLink, descriptionText, invitationCodeLayout, inviteCodeText, qrCode, qrLayout, share, titleLayout);
        }
        // NullPointerException whose message names the resource in package:id/name form, e.g.
        // ending in id/qr_code.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
