/*
 * Holds the state of the suspended requestReviewFlow call on ReviewPrompter while it waits, with
 * the activity and review manager saved in fields. Unlike the gift variant, it keeps no completion
 * callback. When resumed, it stores the result, flags the label and re-enters requestReviewFlow
 * with itself as the continuation.
 */
package app.billing;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.valtavo.bee.gfs.PlayReview", f = "PlayReview.kt", l = {69}, m = "praisePromptWithoutGift")
public final class PraisePromptWithoutGiftContinuation extends ContinuationImpl {

    public final ReviewPrompter playReviewRef;

    public app.share.PraiseBaseActivity activity;

    public com.google.android.play.core.review.ReviewManager reviewManager;

    public Object result;

    public int label;

    public PraisePromptWithoutGiftContinuation(ReviewPrompter playReview, Continuation<? super PraisePromptWithoutGiftContinuation> continuation) {

        super((Continuation) continuation);

        this.playReviewRef = playReview;

    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        // The sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;

        return this.playReviewRef.requestReviewFlow(null, this);

    }

}
