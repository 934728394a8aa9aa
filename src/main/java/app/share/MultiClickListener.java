/*
 * Click listener reused by three unrelated screens, where which selects both the action and the
 * concrete type that target is cast to. 0 treats it as a BrowserActivity, 1 as a Dialog, and any
 * other value as a RouteListFragment. A target of the wrong type for its which value fails with a
 * ClassCastException on click.
 */
package app.share;

import android.app.Dialog;
import android.view.View;

import com.valtavo.bee.ui.activity.BrowserActivity;

import app.route.RouteListCoroutine;
import app.route.RouteListFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiClickListener implements View.OnClickListener {
    public final int which;
    public final View.OnCreateContextMenuListener target;

    public MultiClickListener(View.OnCreateContextMenuListener target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (this.which) {
            case 0:
                BrowserActivity browserActivity = (BrowserActivity) target;
                Intrinsics.checkNotNullParameter(browserActivity, "this$0");
                // Back moves through the web history first and leaves the page only when the web
                // view has nothing to go back to.
                if (browserActivity.getViewBinding().webView.canGoBack()) {
                    browserActivity.getViewBinding().webView.goBack();
                } else {
                    browserActivity.onBackPressed();
                }
                return;
            case 1:
                Dialog dialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                dialog.dismiss();
                return;
            default:
                RouteListFragment fragment = (RouteListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Launches RouteListCoroutine on the fragment's lifecycle scope, then expands the
                // app bar at once, without animation.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RouteListCoroutine(null));
                fragment.getBinding().appBar.setExpanded(true, false);
                return;
        }
    }
}
