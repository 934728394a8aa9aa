/*
 * Asks for a Play in-app review, opens the store details page when no ReviewInfo can be obtained,
 * and posts the praise reward request. Both prompt methods get ReviewInfo from requestReviewInfo,
 * which suspends on the Play task through TaskResumer. Shared state records when a prompt was last
 * shown and which callback is waiting. resumeObserver is attached to the activity only after the
 * store page has opened.
 */
package app.billing

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.node.AppSettings
import app.share.PlayPraiseCallback
import app.share.PraiseBaseActivity
import app.share.PraiseSuccessAction
import app.share.ToastMessageAction
import app.api.ApiRequests
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.suspendCoroutine

object ReviewPrompter {
    @JvmField
    val instance: ReviewPrompter = this

    @JvmField
    val minIntervalLazy = lazy {
        val second = AppSettings.instance.praiseConfig?.praiseStayDuration ?: 10
        second.coerceAtLeast(5).times(1000).toLong()
    }
    @JvmField
    val resumeObserver = ResumeObserver()

    @JvmField
    var lastPromptTime = 0L

    @JvmField
    var pendingCallback: (() -> Unit)? = null

    suspend fun promptReviewInfo(activity: PraiseBaseActivity, callback: PlayPraiseCallback) {
        val context = activity.applicationContext ?: activity
        val manager = ReviewManagerFactory.create(context)
        // 获取一个用于启动评价的ReviewInfo
        val requestReviewFlow = runCatching {
            requestReviewInfo(manager)
        }
        requestReviewFlow.exceptionOrNull()?.let {
            Log.e("BeeVPN", "######. praisePrompt. request review info error", it)
        }
        val promptReviewFlow = requestReviewFlow.getOrNull()
        // Set before either branch, so both the review flow and the store fallback count as a
        // prompt.
        lastPromptTime = System.currentTimeMillis()
        if (promptReviewFlow == null) {
            // The store path has no completion listener, so the callback is kept in shared state
            // instead of being passed on.
            pendingCallback = callback
            openAppStore(activity)
        } else {
            manager.launchReviewFlow(activity, promptReviewFlow)
                .addOnCompleteListener(ReviewFlowCompleteListener(callback, activity))
        }
    }

    suspend fun requestReviewFlow(activity: PraiseBaseActivity) {
        val context = activity.applicationContext ?: activity
        val manager = ReviewManagerFactory.create(context)
        // 获取一个用于启动评价的ReviewInfo
        val requestReviewFlow = runCatching {
            requestReviewInfo(manager)
        }
        requestReviewFlow.exceptionOrNull()?.let {
            Log.e("BeeVPN", "######. praisePrompt. request review info error", it)
        }
        // A failed ReviewInfo request returns here, with no store fallback and without marking the
        // app praised.
        val praiseInfo = requestReviewFlow.getOrNull() ?: return
        // 启动评价。
        manager.launchReviewFlow(activity, praiseInfo)
        // Marked praised right after the launch call, without waiting for the flow's task to
        // complete.
        AppSettings.instance.setPraised()
    }

    suspend fun requestReviewInfo(manager: ReviewManager): ReviewInfo =
        suspendCoroutine { cont ->
            manager.requestReviewFlow().addOnCompleteListener(TaskResumer<ReviewInfo>(cont))
        }

    @JvmStatic
    fun openAppStore(activity: PraiseBaseActivity) {
        lastPromptTime = System.currentTimeMillis()
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse("market://details?id=com.valtavo.bee")
        intent.data = uri
        // The observer is added only when startActivity does not throw; if nothing handles the
        // market link, the error is only logged.
        runCatching {
            activity.startActivity(intent)
        }.onSuccess {
            activity.lifecycle.addObserver(resumeObserver)
        }.onFailure {
            Log.e("BeeVPN", "praisePrompt. open app store detail page error", it)
        }
    }

    /**
     * Asks the server for the praise reward for the current token; on success the account is
     * refreshed before onDone runs, errors reach onError.
     */
    fun postReward(onDone: PraiseSuccessAction, onError: ToastMessageAction) {
        ApiRequests.postAsync("/app/v1/payment/spread/praise", DataResponseType().type, PostRequestBuilder(onDone, onError))
    }

}
