/*
 * Keeps the activity for playPraiseCoroutine and lets SuspendFunCall launch it as a coroutine
 * body. Every start copies the instance onto its new continuation and then calls the function
 * once.
 */
package app.share;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Class form of {@code playPraiseCoroutine} (PlayPraiseCoroutine.kt): the review prompt, then the reward.
 */
public final class PlayPraiseCoroutine extends SuspendFunCall {
    public final PraiseBaseActivity activity;

    public PlayPraiseCoroutine(PraiseBaseActivity activity, Continuation<?> continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    protected Object call(Continuation<? super Unit> continuation) {
        return PlayPraiseCoroutineKt.playPraiseCoroutine(this.activity, continuation);
    }

    @Override
    protected SuspendFunCall copy(Continuation<?> continuation) {
        // Only the continuation differs between the original and its copy.
        return new PlayPraiseCoroutine(this.activity, continuation);
    }
}
