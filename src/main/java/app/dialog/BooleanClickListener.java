/*
 * Forwards a click on one of the praise dialog's two buttons to the matching callback, handing
 * over the flag captured when the listener was made.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanClickListener implements View.OnClickListener {
    public final int kind;
    public final PraiseDialog owner;
    public final boolean value;

    public BooleanClickListener(PraiseDialog owner, boolean value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        boolean z = this.value;
        PraiseDialog owner = this.owner;
        // Kind 0 calls onPraise; any other kind calls onComplain. Both pass the stored value boxed
        // as a Boolean, so the callback learns which variant of the dialog was on screen.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.onPraise.invoke(Boolean.valueOf(z));
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.onComplain.invoke(Boolean.valueOf(z));
                return;
        }
    }
}
