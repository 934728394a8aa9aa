/*
 * Gives typed access to the activity_bind_email layout: inflate builds the view tree and passes it
 * to bind, which looks up seven required ids and either returns a binding holding them with the
 * root or throws naming the first id it could not find. All fields are final, set once by the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewSwitcher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;

/** View binding of layout activity_bind_email.xml: the root and the views the code reads, found by id. */
public final class ActivityBindEmailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backIcon;
    public final AppCompatButton bindEmail;
    public final AppCompatTextView countdownText;
    public final EditText loginEmail;
    public final AppCompatButton nextStep;
    public final EditText verificationCode;
    public final ViewSwitcher viewSwitcher;

    public ActivityBindEmailBinding(ConstraintLayout root, ImageView backIcon, AppCompatButton bindEmail, AppCompatTextView countdownText, EditText loginEmail, AppCompatButton nextStep, EditText verificationCode, ViewSwitcher viewSwitcher) {
        this.root = root;
        this.backIcon = backIcon;
        this.bindEmail = bindEmail;
        this.countdownText = countdownText;
        this.loginEmail = loginEmail;
        this.nextStep = nextStep;
        this.verificationCode = verificationCode;
        this.viewSwitcher = viewSwitcher;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityBindEmailBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater builds no layout params for the root, so the root's
        // layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because addView is called on it.
     */
    public static ActivityBindEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built from it; attaching is
        // left to the explicit addView below.
        View view = inflater.inflate(R.layout.activity_bind_email, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityBindEmailBinding bind(View view) {
        // id always holds the id being looked up, so when a lookup returns null and break found
        // leaves the block, the exception reports that id.
        int id = 0;
        found: {
            id = R.id.back_icon;
            // findViewById searches view and its descendants; a view of the wrong type under this
            // id fails the cast with ClassCastException rather than the null check.
            ImageView backIcon = view.findViewById(id);
            if (backIcon == null) {
                break found;
            }
            id = R.id.bind_email;
            AppCompatButton bindEmail = view.findViewById(id);
            if (bindEmail == null) {
                break found;
            }
            id = R.id.countdown_text;
            AppCompatTextView countdownText = view.findViewById(id);
            if (countdownText == null) {
                break found;
            }
            id = R.id.login_email;
            EditText loginEmail = view.findViewById(id);
            if (loginEmail == null) {
                break found;
            }
            id = R.id.next_step;
            AppCompatButton nextStep = view.findViewById(id);
            if (nextStep == null) {
                break found;
            }
            id = R.id.verification_code;
            EditText verificationCode = view.findViewById(id);
            if (verificationCode == null) {
                break found;
            }
            id = R.id.view_switcher;
            ViewSwitcher viewSwitcher = view.findViewById(id);
            if (viewSwitcher == null) {
                break found;
            }
            return new ActivityBindEmailBinding((ConstraintLayout) view, backIcon, bindEmail, countdownText, loginEmail, nextStep, verificationCode, viewSwitcher);
        }
        // Reached only through a break; getResourceName renders the id as package:id/name, e.g.
        // ending in id/back_icon if the back icon is missing.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
