/*
 * Typed access to the activity_login layout, which holds thirteen looked-up views: agreement,
 * privacy and terms texts, a checkbox, e-mail, code and invite-code fields, the send-code,
 * register and Google buttons, the back icon, a countdown text and a ViewFlipper. inflate builds
 * the tree and passes it to bind; bind either constructs the binding with every view found or
 * throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;

/** View binding of layout activity_login.xml: the root and the views the code reads, found by id. */
public final class ActivityLoginBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView agreementText;
    public final ImageView backIcon;
    public final CheckBox checkBox;
    public final TextView countdownText;
    public final AppCompatButton googleLogin;
    public final EditText inviteCode;
    public final EditText loginEmail;
    public final TextView privacy;
    public final AppCompatButton register;
    public final AppCompatButton sendCode;
    public final TextView terms;
    public final EditText verificationCode;
    /**
     * A ViewFlipper, not a ViewSwitcher as in the bind-email layout; a view of another class under
     * this id makes bind throw ClassCastException.
     */
    public final ViewFlipper viewFlipper;

    public ActivityLoginBinding(ConstraintLayout root, TextView agreementText, ImageView backIcon, CheckBox checkBox, TextView countdownText, AppCompatButton googleLogin, EditText inviteCode, EditText loginEmail, TextView privacy, AppCompatButton register, AppCompatButton sendCode, TextView terms, EditText verificationCode, ViewFlipper viewFlipper) {
        this.root = root;
        this.agreementText = agreementText;
        this.backIcon = backIcon;
        this.checkBox = checkBox;
        this.countdownText = countdownText;
        this.googleLogin = googleLogin;
        this.inviteCode = inviteCode;
        this.loginEmail = loginEmail;
        this.privacy = privacy;
        this.register = register;
        this.sendCode = sendCode;
        this.terms = terms;
        this.verificationCode = verificationCode;
        this.viewFlipper = viewFlipper;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object as the root field, typed as ConstraintLayout through a covariant
        // override of ViewBinding.getRoot.
        return root;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // Convenience form: inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; passing false to the inflater leaves
     * attaching to the explicit addView below.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_login, parent, false);
        // Adds the root as the last child of parent, after the inflater has given it layout params
        // from parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityLoginBinding bind(View view) {
        // The id under lookup; a failed lookup breaks out with it still set, so the message can
        // name that view.
        int id = 0;
        found: {
            // Ids are checked in alphabetical order of name, so if several are absent the
            // exception names only the first, e.g. agreement_text before view_flipper.
            id = R.id.agreement_text;
            TextView agreementText = view.findViewById(id);
            if (agreementText == null) {
                break found;
            }
            id = R.id.back_icon;
            ImageView backIcon = view.findViewById(id);
            if (backIcon == null) {
                break found;
            }
            id = R.id.check_box;
            CheckBox checkBox = view.findViewById(id);
            if (checkBox == null) {
                break found;
            }
            id = R.id.countdown_text;
            TextView countdownText = view.findViewById(id);
            if (countdownText == null) {
                break found;
            }
            id = R.id.google_login;
            AppCompatButton googleLogin = view.findViewById(id);
            if (googleLogin == null) {
                break found;
            }
            id = R.id.invite_code;
            EditText inviteCode = view.findViewById(id);
            if (inviteCode == null) {
                break found;
            }
            id = R.id.login_email;
            EditText loginEmail = view.findViewById(id);
            if (loginEmail == null) {
                break found;
            }
            id = R.id.privacy;
            TextView privacy = view.findViewById(id);
            if (privacy == null) {
                break found;
            }
            id = R.id.register;
            AppCompatButton register = view.findViewById(id);
            if (register == null) {
                break found;
            }
            id = R.id.send_code;
            AppCompatButton sendCode = view.findViewById(id);
            if (sendCode == null) {
                break found;
            }
            id = R.id.terms;
            TextView terms = view.findViewById(id);
            if (terms == null) {
                break found;
            }
            id = R.id.verification_code;
            EditText verificationCode = view.findViewById(id);
            if (verificationCode == null) {
                break found;
            }
            id = R.id.view_flipper;
            ViewFlipper viewFlipper = view.findViewById(id);
            if (viewFlipper == null) {
                break found;
            }
            // Reached only when all thirteen lookups succeeded; casting view throws
            // ClassCastException unless the layout's top view is a ConstraintLayout.
            return new ActivityLoginBinding((ConstraintLayout) view, agreementText, backIcon, checkBox, countdownText, googleLogin, inviteCode, loginEmail, privacy, register, sendCode, terms, verificationCode, viewFlipper);
        }
        // Only reachable through a break; getResourceName renders id as package:id/name, e.g.
        // ending in id/send_code if that button is missing.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
