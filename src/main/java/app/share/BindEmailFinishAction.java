package app.share;

import com.valtavo.bee.ui.activity.BindEmailActivity;

import functions.Function0;
import jvm.LambdaBase;
import lang.Unit;

/**
 * Runs after a successful bind: it dismisses the loading dialog first, then finishes the activity.
 */
public final class BindEmailFinishAction extends LambdaBase implements Function0 {
    public final BindEmailActivity activity;

    public BindEmailFinishAction(BindEmailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.dismissLoadingDialog();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
