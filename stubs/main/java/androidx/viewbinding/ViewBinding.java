// Stand-in: androidx.viewbinding is not served here; this is the one interface of it that the
// app's binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
