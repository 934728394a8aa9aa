/*
 * Coroutine body that launches PlayPraiseCoroutine on the activity's lifecycle scope, then logs
 * launch_praise with the scene and with_gift "1". It never suspends itself. invoke wraps the given
 * continuation in a fresh instance and runs it at once.
 */
package app.share;

import kotlin.coroutines.Continuation;

import app.node.Analytics;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;

@DebugMetadata(c = "com.valtavo.bee.ui.activity.BaseActivity$tryPromptPraise$1$2", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class TryPromptPraiseCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final PraiseBaseActivity activity;
    public final String scene;

    public TryPromptPraiseCoroutine(PraiseBaseActivity praiseBaseActivity, String scene, Continuation<? super TryPromptPraiseCoroutine> continuation) {
        super(1, (Continuation<Object>) continuation);
        this.activity = praiseBaseActivity;
        this.scene = scene;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // Each call makes a new instance rather than reusing this one, carrying over the activity
        // and the scene.
        return new TryPromptPraiseCoroutine(this.activity, this.scene, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PraiseBaseActivity praiseBaseActivity = this.activity;
        // The lifecycle scope cancels the praise coroutine when the activity is destroyed. The
        // event below is logged without waiting for that coroutine to run.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(praiseBaseActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayPraiseCoroutine(praiseBaseActivity, null));
        Analytics.logEvent("launch_praise", new LaunchPraiseParamsAction(this.scene));
        return Unit.INSTANCE;
    }
}
