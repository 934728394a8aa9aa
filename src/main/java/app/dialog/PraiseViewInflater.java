/*
 * Supplies the lazy binding for PraiseDialog. It inflates the prompt layout with the dialog's
 * inflater, looks up each required child in a fixed order, and either builds the binding or
 * throws, naming the first missing view.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavo.bee.R;

import app.databinding.DialogPraisePromptBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBindings;

public final class PraiseViewInflater extends Lambda<DialogPraisePromptBinding> implements Function0<DialogPraisePromptBinding> {
    public final PraiseDialog owner;

    public PraiseViewInflater(PraiseDialog praiseDialog) {
        super(0);
        this.owner = praiseDialog;
    }

    @Override
    public final DialogPraisePromptBinding invoke() {
        View inflate = this.owner.getLayoutInflater().inflate(R.layout.dialog_praise_prompt, null, false);
        // Before each lookup i is set to the id being checked. If, say, praise_desc_2 is absent,
        // the nested checks stop there and the exception message names that resource.
        int i = R.id.complain_action;
        AppCompatButton complainAction = ViewBindings.findChildViewById(inflate, R.id.complain_action);
        if (complainAction != null) {
            i = R.id.praise_action;
            AppCompatButton praiseAction = ViewBindings.findChildViewById(inflate, R.id.praise_action);
            if (praiseAction != null) {
                i = R.id.praise_desc_1;
                TextView desc1 = ViewBindings.findChildViewById(inflate, R.id.praise_desc_1);
                if (desc1 != null) {
                    i = R.id.praise_desc_2;
                    TextView desc2 = ViewBindings.findChildViewById(inflate, R.id.praise_desc_2);
                    if (desc2 != null) {
                        i = R.id.praise_title;
                        TextView title = ViewBindings.findChildViewById(inflate, R.id.praise_title);
                        if (title != null) {
                            i = R.id.star_view;
                            // The star view is required but not stored in the binding, whose
                            // fields are the root, both buttons, both descriptions and the title.
                            if (ViewBindings.findChildViewById(inflate, R.id.star_view) != null) {
                                return new DialogPraisePromptBinding((ConstraintLayout) inflate, complainAction, praiseAction, desc1, desc2, title);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
