/*
 * Closes the member screen's loading dialog when invoked, and does nothing else.
 */
package app.share;

import com.valtavo.bee.ui.activity.MemberActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MemberDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final MemberActivity activity;

    public MemberDismissAction(MemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        // This is safe to call when no dialog is open, because dismissLoadingDialog checks for
        // null first.
        this.activity.dismissLoadingDialog();
        return Unit.INSTANCE;
    }
}
