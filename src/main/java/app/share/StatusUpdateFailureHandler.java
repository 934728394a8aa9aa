/*
 * Failure callback for a status update on the member screen. Given the error string, it first runs
 * the onDone callback and then shows a status_update_failed snackbar on the screen's root layout.
 * The error text must be non-null but is otherwise ignored, so every failure shows the same
 * message.
 */
package app.share;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtavo.bee.R;
import com.valtavo.bee.ui.activity.MemberActivity;

import app.utils.AppHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusUpdateFailureHandler extends Lambda implements Function1 {
    public final Function0<Unit> onDone;
    public final MemberActivity activity;

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        onDone.invoke();
        ConstraintLayout root = activity.getViewBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        AppHelper.showSnackbar(root, R.string.status_update_failed);
        return Unit.INSTANCE;
    }

    public StatusUpdateFailureHandler(MemberActivity memberActivity, Function0<Unit> function0) {
        super(1);
        onDone = function0;
        activity = memberActivity;
    }
}
