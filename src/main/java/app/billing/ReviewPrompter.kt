package app.billing

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.node.AppSettings
import app.share.PlayPraiseCallback
import app.share.PraiseBaseActivity
import d6.b_2
import d6.g_2
import d6.i_2
import kotlin.coroutines.suspendCoroutine

object ReviewPrompter {

    /**
     * Read once on first use, so later config changes are ignored. Example: a duration of 3 is
     * raised to 5, giving 5000 ms.
     */
    val minIntervalLazy = lazy {
        val second = AppSettings.instance.praiseConfig2?.praiseStayDuration ?: 10
        second.coerceAtLeast(5).times(1000).toLong()
    }
    val dialogStore = ResumeObserver()

    var lastPromptTime = 0L

    var pendingCallback: (() -> Unit)? = null

    suspend fun promptReviewInfo(activity: PraiseBaseActivity, callback: PlayPraiseCallback) {
        val context = activity.applicationContext ?: activity
        val manager = g_2(i_2(context))
        // 获取一个用于启动评价的ReviewInfo
        val requestReviewFlow = runCatching {
            requestReviewInfo(manager)
        }
        requestReviewFlow.exceptionOrNull()?.let {
            Log.e("BeeVPN", "######. praisePrompt. request review info error", it)
        }
        val promptReviewFlow = requestReviewFlow.getOrNull()
        // Set before either branch, so both the in-app review and the store fallback count as a
        // prompt.
        lastPromptTime = System.currentTimeMillis()
        if (promptReviewFlow == null) {
            // Kept so the callback can be called later, when the user comes back from the store.
            pendingCallback = callback
            openAppStore(activity)
        } else {
            manager.a(activity, promptReviewFlow)
                .m(BillingCompleteListener(callback, activity))
        }
    }

    suspend fun requestReviewFlow(activity: PraiseBaseActivity) {
        val context = activity.applicationContext ?: activity
        val manager = g_2(i_2(context))
        // 获取一个用于启动评价的ReviewInfo
        val requestReviewFlow = runCatching {
            requestReviewInfo(manager)
        }
        requestReviewFlow.exceptionOrNull()?.let {
            Log.e("BeeVPN", "######. praisePrompt. request review info error", it)
        }
        // When no review info is available, it returns without marking praised.
        val praiseInfo = requestReviewFlow.getOrNull() ?: return
        // 启动评价。
        manager.a(activity, praiseInfo)
        // Marked as praised as soon as the flow starts; the result is not awaited.
        AppSettings.instance.setPraised()
    }

    suspend fun requestReviewInfo(manager: g_2): b_2 =
        suspendCoroutine { cont ->
            manager.b().m(TaskResumer(cont))
        }

    fun openAppStore(activity: PraiseBaseActivity) {
        lastPromptTime = System.currentTimeMillis()
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse("market://details?id=com.valtavo.bee")
        intent.data = uri
        runCatching {
            activity.startActivity(intent)
        }.onSuccess {
            // Observed only when the store page opened, so failure leaves no observer behind.
            activity.lifecycle.addObserver(dialogStore)
        }.onFailure {
            Log.e("BeeVPN", "praisePrompt. open app store detail page error", it)
        }
    }

}
