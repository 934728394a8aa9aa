// Stand-in: androidx.viewbinding is not served here; this is its ViewBindings helper that the
// app's inflaters call, as a plain findViewById on the inflated root.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Unlike androidx, which searches only the root's children, this can return the root itself.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
