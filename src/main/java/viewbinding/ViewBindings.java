package viewbinding;

import android.view.View;

/** viewbinding's ViewBindings helper (the library is not served): a plain findViewById. */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
