/*
 * Prompts for an in-app review, then shows a loading dialog and posts the praise reward with
 * success and message actions.
 */
package app.share

import app.billing.ReviewPrompter
import app.telemetry.EventLock

internal suspend fun PraiseBaseActivity.playPraiseCoroutine() {
    ReviewPrompter.instance.promptReviewInfo(this) {
        EventLock.log("######. showPlayPraise. onComplete")
        showLoadingDialog()
        ReviewPrompter.instance.postReward(
            PraiseSuccessAction(this),
            ToastMessageAction(this)
        )
    }
}
