package app.share;

import com.valtavo.bee.ui.activity.MemberActivity;

import functions.Function0;
import jvm.LambdaBase;
import lang.Unit;

/**
 * Dismisses the member activity's loading dialog and does nothing else.
 */
public final class MemberDismissAction extends LambdaBase implements Function0 {
    public final MemberActivity activity;

    public MemberDismissAction(MemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.dismissLoadingDialog();
        return Unit.INSTANCE;
    }
}
