package app.share;

import com.valtavo.bee.ui.activity.MoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Confirmed account removal. The work runs in the activity's lifecycle scope and is cancelled if
 * the screen is destroyed.
 */
public final class RemoveAccountAction extends Lambda implements Function0 {
    public final MoreActivity activity;

    @Override
    public final Object invoke() {
        MoreActivity activity = this.activity;
        int remove = MoreActivity.DEFAULT_VALUE;
        activity.getClass();
        // Only launches the coroutine. The removal finishes after this returns.
        k6.b_2.q(f4.a_2.A(activity), null, new RemoveAccountCoroutine(activity, null), 3);
        return Unit.INSTANCE;
    }

    public RemoveAccountAction(MoreActivity moreActivity) {
        super(0);
        activity = moreActivity;
    }
}
