package app.share;

import kotlin.coroutines.Continuation;

import app.node.Analytics;
import core.Lazy;
import core.Unit;
import coroutines.DebugMetadata;
import coroutines.SuspendLambda;
import functions.Function1;
import lifecycle.ScopeProvider;
import support.ViewBindings;

/**
 * Launches the praise flow on the activity's lifecycle scope, then logs launch_praise with a gift.
 */
@DebugMetadata(c = "com.valtavo.bee.ui.activity.BaseActivity$tryPromptPraise$1$2", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class TryPromptPraiseCoroutine extends SuspendLambda implements Function1 {
    public final PraiseBaseActivity activity;
    public final String scene;

    public TryPromptPraiseCoroutine(PraiseBaseActivity praiseBaseActivity, String str, Continuation<? super TryPromptPraiseCoroutine> continuation) {
        super(1, (Continuation<Object>) continuation);
        this.activity = praiseBaseActivity;
        this.scene = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        return new TryPromptPraiseCoroutine(this.activity, this.scene, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewBindings.throwOnFailure(obj);
        PraiseBaseActivity praiseBaseActivity = this.activity;
        int i = PraiseBaseActivity.DEFAULT_VALUE;
        praiseBaseActivity.getClass();
        // Bound to the lifecycle scope, so the praise flow is cancelled if the activity is
        // destroyed.
        ViewBindings.launch(ScopeProvider.lifecycleScope(praiseBaseActivity), null, new PlayPraiseCoroutine(praiseBaseActivity, null), 3);
        Lazy eventParams = Analytics.eventParams;
        Analytics.logEvent("launch_praise", new LaunchPraiseParamsAction(this.scene));
        return Unit.INSTANCE;
    }
}
