package app.billing;

import kotlin.coroutines.Continuation;

import s9.ContinuationImpl;
import s9.DebugMetadata;
import x9.Function0;

/**
 * Saved state for praisePrompt across its one suspension point, keeping the callback, activity and
 * review manager.
 */
@DebugMetadata(c = "com.valtavo.bee.gfs.PlayReview", f = "PlayReview.kt", l = {43}, m = "praisePrompt")
public final class PraisePromptContinuation extends ContinuationImpl {

    public final PlayReview playReviewRef;

    public Function0 onComplete;

    public l.g_2 activity;

    public d6.g_2 reviewManager;

    public PlayReview playReview;

    public Object result;

    public int label;

    public PraisePromptContinuation(PlayReview playReview, Continuation<? super PraisePromptContinuation> continuation) {

        super((Continuation) continuation);

        this.playReviewRef = playReview;

    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        // The sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;

        // Resumes praisePrompt with null arguments; the saved fields supply the real values.
        return this.playReviewRef.praisePrompt(null, null, this);

    }

}
