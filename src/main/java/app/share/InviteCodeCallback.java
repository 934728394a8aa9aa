/*
 * Handles two outcomes of the invite-code request, chosen by the type given at construction. Type
 * 0 receives the reply wrapper and copies the invite code and its counts into the activity. Any
 * other type receives Unit and only dismisses the loading dialog.
 */
package app.share;

import com.valtavo.bee.R;
import com.valtavo.bee.network.model.DataNoWrapper;
import com.valtavo.bee.ui.activity.InviteCodeActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.api.Callback;
import vpn.config.InviteCode;

public final class InviteCodeCallback implements Callback {
    /**
     * 0 selects the success handler; every other value selects the completion handler.
     */
    public final int type;
    public final InviteCodeActivity activity;

    public InviteCodeCallback(InviteCodeActivity inviteCodeActivity, int type) {
        this.type = type;
        this.activity = inviteCodeActivity;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.type) {
            case 0:
                DataNoWrapper dataNoWrapper = (DataNoWrapper) obj;
                InviteCodeActivity inviteCodeActivity = this.activity;
                Intrinsics.checkNotNullParameter(inviteCodeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dataNoWrapper, "it");
                InviteCode inviteCode = (InviteCode) dataNoWrapper.getData();
                // A reply with no data leaves both the screen and the stored code unchanged.
                if (inviteCode != null) {
                    // The code is kept in the activity's field as well as shown in the text view.
                    inviteCodeActivity.inviteCode = inviteCode.getInviteCode();
                    inviteCodeActivity.getViewBinding().inviteCodeText.setText(inviteCode.getInviteCode());
                    // Fills the description template with the member count and then the day count,
                    // each as a string; for example, 3 members and 9 days pass "3" and "9".
                    inviteCodeActivity.getViewBinding().descriptionText.setText(inviteCodeActivity.getString(R.string.invitation_desc_holder, new Object[]{String.valueOf(inviteCode.getTotalMember()), String.valueOf(inviteCode.getTotalDayCount())}));
                    return;
                }
                return;
            default:
                Unit unit = (Unit) obj;
                // This assignment compiles only because InviteCodeActivity is a
                // PraiseBaseActivity.
                PraiseBaseActivity praiseBaseActivity = this.activity;
                Intrinsics.checkNotNullParameter(praiseBaseActivity, "this$0");
                Intrinsics.checkNotNullParameter(unit, "it");
                praiseBaseActivity.dismissLoadingDialog();
                return;
        }
    }
}
