/*
 * Typed access to the activity_browser layout: its progress bar, toolbar and web view. The
 * no-parent inflate delegates to the three-argument one, which inflates and passes the tree to
 * bind; bind finds the three ids in turn and builds the binding, or throws naming the first that
 * is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valtavo.bee.R;

/** View binding of layout activity_browser.xml: the root and the views the code reads, found by id. */
public final class ActivityBrowserBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressBar progress;
    public final Toolbar toolbar;
    public final WebView webView;

    public ActivityBrowserBinding(ConstraintLayout root, ProgressBar progress, Toolbar toolbar, WebView webView) {
        this.root = root;
        this.progress = progress;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityBrowserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true a null parent fails at addView, so callers must pass a container
     * whenever they attach.
     */
    public static ActivityBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_browser, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityBrowserBinding bind(View view) {
        int id = 0;
        // A labeled block acts as a jump: any failed lookup breaks out to the throw with id still
        // naming that view.
        found: {
            id = R.id.progress;
            ProgressBar progress = view.findViewById(id);
            if (progress == null) {
                break found;
            }
            id = R.id.toolbar;
            Toolbar toolbar = view.findViewById(id);
            if (toolbar == null) {
                break found;
            }
            id = R.id.web_view;
            WebView webView = view.findViewById(id);
            if (webView == null) {
                break found;
            }
            return new ActivityBrowserBinding((ConstraintLayout) view, progress, toolbar, webView);
        }
        // The exception is a NullPointerException carrying the resource name, e.g. one ending in
        // id/web_view when the web view is missing.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
