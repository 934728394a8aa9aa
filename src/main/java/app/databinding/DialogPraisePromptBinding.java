/*
 * Wraps the inflated praise prompt layout so callers reach its two buttons and three text views
 * through final fields instead of repeated lookups. Both inflate overloads lead into bind. bind
 * looks each child up under the root in a fixed order and builds the binding only when all five
 * are found; otherwise it throws, naming the first id that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;

/** View binding of layout dialog_praise_prompt.xml: the root and the views the code reads, found by id. */
public final class DialogPraisePromptBinding implements ViewBinding {
    /**
     * Cast from the view handed to bind, so the layout's top element must be a ConstraintLayout or
     * bind fails with ClassCastException.
     */
    public final ConstraintLayout root;
    public final AppCompatButton complainAction;
    public final AppCompatButton praiseAction;
    public final TextView praiseDesc1;
    public final TextView praiseDesc2;
    public final TextView praiseTitle;

    /**
     * Stores the views as given with no checks; going through bind is what guarantees that none is
     * null.
     */
    public DialogPraisePromptBinding(ConstraintLayout root, AppCompatButton complainAction, AppCompatButton praiseAction, TextView praiseDesc1, TextView praiseDesc2, TextView praiseTitle) {
        this.root = root;
        this.complainAction = complainAction;
        this.praiseAction = praiseAction;
        this.praiseDesc1 = praiseDesc1;
        this.praiseDesc2 = praiseDesc2;
        this.praiseTitle = praiseTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogPraisePromptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPraisePromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and then added by hand, so parent only supplies
        // layout params; attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.dialog_praise_prompt, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogPraisePromptBinding bind(View view) {
        // id tracks the lookup in progress, so after a break the exception names exactly the view
        // that was missing; the starting 0 is overwritten before any read.
        int id = 0;
        // The labeled block lets every failed lookup jump straight to the throw; falling through
        // to the return means all five were found.
        found: {
            id = R.id.complain_action;
            AppCompatButton complainAction = view.findViewById(id);
            if (complainAction == null) {
                break found;
            }
            id = R.id.praise_action;
            AppCompatButton praiseAction = view.findViewById(id);
            if (praiseAction == null) {
                break found;
            }
            id = R.id.praise_desc_1;
            TextView praiseDesc1 = view.findViewById(id);
            if (praiseDesc1 == null) {
                break found;
            }
            id = R.id.praise_desc_2;
            TextView praiseDesc2 = view.findViewById(id);
            if (praiseDesc2 == null) {
                break found;
            }
            id = R.id.praise_title;
            TextView praiseTitle = view.findViewById(id);
            if (praiseTitle == null) {
                break found;
            }
            return new DialogPraisePromptBinding((ConstraintLayout) view, complainAction, praiseAction, praiseDesc1, praiseDesc2, praiseTitle);
        }
        // Reached only by a break; getResourceName turns the numeric id into its resource name, so
        // a missing praise_title is reported by that name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
