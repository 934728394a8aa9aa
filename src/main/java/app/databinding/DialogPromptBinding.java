/*
 * Gives typed access to the generic prompt dialog's title, content text and two text-view buttons.
 * Both inflate variants end in bind. bind resolves the four children by id in a fixed order and
 * returns a binding only if each exists, else it throws for the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;

/** View binding of layout dialog_prompt.xml: the root and the views the code reads, found by id. */
public final class DialogPromptBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView content;
    public final AppCompatTextView negativeButton;
    public final AppCompatTextView positiveButton;
    public final TextView title;

    /**
     * Assigns the views without validation; instances built through bind never hold null fields.
     */
    public DialogPromptBinding(ConstraintLayout root, TextView content, AppCompatTextView negativeButton, AppCompatTextView positiveButton, TextView title) {
        this.root = root;
        this.content = content;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogPromptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added to parent only on request, so a null parent is
        // fine unless attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_prompt, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogPromptBinding bind(View view) {
        // Holds the id currently being searched, so the error below reports the right view.
        int id = 0;
        // Each null lookup breaks out to the throw, skipping the constructor, so a partial binding
        // is never returned.
        found: {
            id = R.id.content;
            TextView content = view.findViewById(id);
            if (content == null) {
                break found;
            }
            id = R.id.negative_button;
            AppCompatTextView negativeButton = view.findViewById(id);
            if (negativeButton == null) {
                break found;
            }
            id = R.id.positive_button;
            AppCompatTextView positiveButton = view.findViewById(id);
            if (positiveButton == null) {
                break found;
            }
            id = R.id.title;
            TextView title = view.findViewById(id);
            if (title == null) {
                break found;
            }
            // The root cast requires dialog_prompt.xml to have a ConstraintLayout at its top.
            return new DialogPromptBinding((ConstraintLayout) view, content, negativeButton, positiveButton, title);
        }
        // Only reached when a lookup returned null; the resource name of id makes the error
        // readable.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
