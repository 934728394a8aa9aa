package app.share;

import com.valtavo.bee.ui.activity.MemberActivity;

import kotlin.coroutines.Continuation;

import coroutines.SuspendLambda;
import functions.Function1;
import lang.Unit;
import lifecycle.EmailValidator;
import support.ViewBindings;

/**
 * Suspend lambda that starts a VIP status refresh for the member activity.
 */
public final class DispatchVipStatusCoroutine extends SuspendLambda implements Function1 {
    public final MemberActivity activity;

    public DispatchVipStatusCoroutine(MemberActivity activity, Continuation continuation) {
        super(1, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each call builds a new instance with the given continuation and runs it immediately.
        return new DispatchVipStatusCoroutine(this.activity, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ViewBindings.throwOnFailure(result);
        MemberActivity activity = this.activity;
        int i = MemberActivity.INITIAL_POSITION;
        // The refresh is launched rather than awaited, so this returns at once and the refresh
        // runs in the activity's lifecycle scope.
        ViewBindings.launch(EmailValidator.lifecycleScope(activity), null, new RefreshVipStatusCoroutine(activity, null), 3);
        return Unit.INSTANCE;
    }
}
