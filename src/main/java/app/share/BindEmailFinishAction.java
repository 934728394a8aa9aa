/*
 * Runs when email binding succeeds: it closes the loading dialog and then closes the activity.
 */
package app.share;

import com.valtavo.bee.ui.activity.BindEmailActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BindEmailFinishAction extends Lambda implements Function0 {
    public final BindEmailActivity activity;

    public BindEmailFinishAction(BindEmailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The dialog is dismissed before finish so it does not outlive the finishing activity.
        this.activity.dismissLoadingDialog();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
