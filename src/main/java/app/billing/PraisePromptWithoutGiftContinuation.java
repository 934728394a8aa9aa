package app.billing;

import kotlin.coroutines.Continuation;

import s9.ContinuationImpl;
import s9.DebugMetadata;

/**
 * Saved state for praisePromptWithoutGift, keeping the activity and review manager across its one
 * suspension.
 */
@DebugMetadata(c = "com.valtavo.bee.gfs.PlayReview", f = "PlayReview.kt", l = {69}, m = "praisePromptWithoutGift")
public final class PraisePromptWithoutGiftContinuation extends ContinuationImpl {

    public final PlayReview playReviewRef;

    public l.g_2 activity;

    public d6.g_2 reviewManager;

    public Object result;

    public int label;

    public PraisePromptWithoutGiftContinuation(PlayReview playReview, Continuation<? super PraisePromptWithoutGiftContinuation> continuation) {

        super((Continuation) continuation);

        this.playReviewRef = playReview;

    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        // The sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;

        // The resumed call reads the activity back from this continuation instead of the null
        // argument.
        return this.playReviewRef.praisePromptWithoutGift(null, this);

    }

}
