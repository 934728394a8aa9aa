/*
 * Adapts a single Kotlin one-argument function to two callback interfaces, the Play Services task
 * success listener and the lifecycle LiveData observer, so the same lambda can receive either a
 * task result or an observed value. Both entry points pass the incoming object to the stored
 * callback unchanged. The integer given at construction is read only by onChanged, and every
 * branch there does the same work.
 */
package app.share;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;

public final class ActivityCallbackForwarder implements OnSuccessListener, Observer {
    /**
     * Set once in the constructor; the not-null check before each invoke fails fast if null was
     * passed in.
     */
    public final Function1 callback;

    /**
     * Only onChanged reads this, and onSuccess ignores it.
     */
    public final int kind;

    public ActivityCallbackForwarder(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
            // A successful task result goes straight to the callback with no conversion or
            // filtering.
            Function1 callback = this.callback;
            Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(obj);
        }

    @Override
    public final void onChanged(Object obj) {
        // Every case, default included, checks the callback and invokes it with obj, so kind 3 and
        // kind 42 both end in callback.invoke(obj).
        switch (kind) {
            case 0 -> {

                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
            }
            case 1 -> {

                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
            }
            case 2 -> {

                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
            }
            case 3 -> {

                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
            }
            case 4 -> {

                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
            }
            case 5 -> {

                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
            }
            case 7 -> {

                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
            }
            case 8 -> {

                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
            }
            case 9 -> {

                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
            }
            case 10 -> {

                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
            }
            case 11 -> {

                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
            }
            default -> {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
            }
        }
    }
}
