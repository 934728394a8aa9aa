package app.share;

import android.view.View;

import com.valtavo.bee.ui.activity.BindInviteCodeActivity;

import jvm.Intrinsics;
import lifecycle.EmailValidator;
import support.ViewBindings;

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
        int i = BindInviteCodeActivity.DEFAULT_VALUE2;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ViewBindings.launch(EmailValidator.lifecycleScope(activity), null, new BindInviteCodeTask(activity, null), 3);
        }
    }
}
