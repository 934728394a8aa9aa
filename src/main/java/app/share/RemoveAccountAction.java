/*
 * Positive action of the account-removal sheet. Invoking it launches RemoveAccountCoroutine on the
 * More screen's lifecycle scope and returns at once, so the removal runs asynchronously and is
 * cancelled along with that scope.
 */
package app.share;

import com.valtavo.bee.ui.activity.MoreActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RemoveAccountAction extends Lambda implements Function0 {
    public final MoreActivity activity;

    @Override
    public final Object invoke() {
        MoreActivity activity = this.activity;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveAccountCoroutine(activity, null));
        return Unit.INSTANCE;
    }

    public RemoveAccountAction(MoreActivity moreActivity) {
        super(0);
        activity = moreActivity;
    }
}
