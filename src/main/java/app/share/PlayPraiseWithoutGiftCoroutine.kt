/*
 * Starts the in-app review flow from a praise screen without a reward step.
 */
package app.share

import app.billing.ReviewPrompter

internal suspend fun PraiseBaseActivity.playPraiseWithoutGiftCoroutine() {
    ReviewPrompter.instance.requestReviewFlow(this)
}
