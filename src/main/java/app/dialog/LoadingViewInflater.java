/*
 * Supplies the lazy binding for LoadingDialog by inflating its layout with the dialog's own
 * inflater and checking that the required child views exist.
 */
package app.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.valtavo.bee.R;

import app.databinding.DialogLoadingBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBindings;

public final class LoadingViewInflater extends Lambda<DialogLoadingBinding> implements Function0<DialogLoadingBinding> {
    public final LoadingDialog owner;

    public LoadingViewInflater(LoadingDialog loadingDialog) {
        super(0);
        this.owner = loadingDialog;
    }

    @Override
    public final DialogLoadingBinding invoke() {
        View inflate = this.owner.getLayoutInflater().inflate(R.layout.dialog_loading, null, false);
        // i holds the id being checked, so the exception names the first missing view. The
        // progress bar must exist but is not kept in the binding, which holds only the root and
        // the text.
        int i = R.id.loading_text;
        TextView loadingText = ViewBindings.findChildViewById(inflate, R.id.loading_text);
        if (loadingText != null) {
            i = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(inflate, R.id.progress_bar);
            if (progressBar != null) {
                return new DialogLoadingBinding((FrameLayout) inflate, loadingText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
