/*
 * Holds the state of the suspended promptReviewInfo call on ReviewPrompter while it waits. The
 * callback, activity, review manager and prompter are kept in fields, and the incoming result and
 * label record where to continue. When resumed, it stores the result and calls the same method
 * again with itself as the continuation.
 */
package app.billing;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function0;

@DebugMetadata(c = "com.valtavo.bee.gfs.PlayReview", f = "PlayReview.kt", l = {43}, m = "praisePrompt")
public final class PraisePromptContinuation extends ContinuationImpl {

    // playReviewRef is fixed at construction and is the prompter that is re-entered on resume;
    // playReview below is separate mutable saved state.
    public final ReviewPrompter playReviewRef;

    public Function0 onComplete;

    public app.share.PraiseBaseActivity activity;

    public com.google.android.play.core.review.ReviewManager reviewManager;

    public ReviewPrompter playReview;

    public Object result;

    public int label;

    public PraisePromptContinuation(ReviewPrompter playReview, Continuation<? super PraisePromptContinuation> continuation) {

        super((Continuation) continuation);

        this.playReviewRef = playReview;

    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        // The sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;

        return this.playReviewRef.promptReviewInfo(null, null, this);

    }

}
