package app.share;

import android.view.View;

import com.valtavo.bee.ui.activity.BindInviteCodeActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Action 0 closes the activity. Any other action runs the invite code bind task in the activity's
 * lifecycle scope.
 */
public final class BindInviteCodeClickListener implements View.OnClickListener {
    public final int action;
    public final BindInviteCodeActivity activity;

    public BindInviteCodeClickListener(BindInviteCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BindInviteCodeActivity activity = this.activity;
        int i = BindInviteCodeActivity.DEFAULT_VALUE;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindInviteCodeTask(activity, null));
        }
    }
}
