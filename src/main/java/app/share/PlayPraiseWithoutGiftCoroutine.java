/*
 * Carries the activity for playPraiseWithoutGiftCoroutine so SuspendFunCall can run it as a launch
 * body. Each start makes a copy bound to the new continuation, which calls the function once.
 */
package app.share;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Class form of {@code playPraiseWithoutGiftCoroutine} (PlayPraiseWithoutGiftCoroutine.kt): the review flow without a gift.
 */
public final class PlayPraiseWithoutGiftCoroutine extends SuspendFunCall {
    public final PraiseBaseActivity activity;

    public PlayPraiseWithoutGiftCoroutine(PraiseBaseActivity activity, Continuation<?> continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    protected Object call(Continuation<? super Unit> continuation) {
        return PlayPraiseWithoutGiftCoroutineKt.playPraiseWithoutGiftCoroutine(this.activity, continuation);
    }

    @Override
    protected SuspendFunCall copy(Continuation<?> continuation) {
        // The activity is passed on unchanged; only the continuation differs.
        return new PlayPraiseWithoutGiftCoroutine(this.activity, continuation);
    }
}
