/*
 * Wraps the member-info and device-login calls behind a single object. updateMemberInfo posts the
 * token to the member-info endpoint and, on success, stores the returned Account in AccountManager
 * before running the caller's callback. deviceLogin first resolves a user id from the device's
 * ANDROID_ID through cycleGetUserId, then posts both to the auto-login endpoint. The @JvmStatic
 * entry points take untyped callbacks, adapt them through done and fail, and all lead into
 * updateMemberInfo.
 */
package app.server

import android.text.TextUtils
import android.util.Log
import app.api.BaseTypeToken
import app.api.ApiRequests
import android.provider.Settings
import app.billing.ResponseErrorListener
import app.billing.ResponseSuccessListener
import settings.LanguageSettings
import model.Account
import app.node.AccountManager
import com.valtavo.bee.network.model.Data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AccountService {
    fun updateMemberInfo(
        token: String = AccountManager.getUserId(),
        onSuccess: (() -> Unit)? = null,
        err: ((String) -> Unit)? = null
    ) {
        // An empty token sends an empty message to err and makes no request.
        if (TextUtils.isEmpty(token)) {
            err?.invoke("")
            return
        }
        val callback = MemberInfoRequest(
            token,
            err = {
                Log.e("BeeVPN", "updateMemberInfo error = $it", null)
                err?.invoke(it)
            },
            onSuccess = { account ->
                AccountManager.setAccount(account)
                onSuccess?.invoke()
            }
        )
        // Reflected generic type used to parse the Data<Account> response; a null type throws
        // before any request is sent.
        val type = object : BaseTypeToken<Data<Account>>() {}.type
            ?: throw IllegalArgumentException("Can't get return type of ${Data::class.java}")
        ApiRequests.postAsync("/app/v1/member/info", type, callback)
    }

    suspend fun deviceLogin(onSuccess: (() -> Unit)? = null, err: ((String) -> Unit)? = null) {
        // A null ANDROID_ID is turned into an empty string, so it reaches the same early err call
        // below.
        val androidId = Settings.Secure.getString(LanguageSettings.application.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        if (TextUtils.isEmpty(androidId)) {
            err?.invoke("")
            return
        }
        // Suspends until cycleGetUserId resumes; when no domain returned an id the result is
        // empty, and that empty id is still sent to the auto-login endpoint.
        val newUserId = withContext(Dispatchers.IO) {
            cycleGetUserId(androidId)
        }
        val type = object : BaseTypeToken<Data<String>>() {}.type
            ?: throw IllegalArgumentException("Can't get return type of ${Data::class.java}")
        ApiRequests.postAsync("/app/v1/login/auto", type) {
            params(LoginAutoParams(androidId, newUserId))
            onResponse(ResponseSuccessListener(onSuccess, err, 1))
            onFailure(ResponseErrorListener(err, 1))
        }
    }

    /** Runs a success callback (a `() -> Unit`, from Java or Kotlin). */
    private fun done(onSuccess: Any?) {
        (onSuccess as? Function0<*>)?.invoke()
    }

    /** Runs an error callback (a `(String) -> Unit`) with [message]. */
    private fun fail(err: Any?, message: String) {
        @Suppress("UNCHECKED_CAST")
        (err as? Function1<Any?, *>)?.invoke(message)
    }

    /** Refreshes the current account's member info ([mask] is unused). */
    @JvmStatic
    fun refresh(onSuccess: Any?, err: Any?, @Suppress("UNUSED_PARAMETER") mask: Int) {
        updateMemberInfo(AccountManager.getUserId(), { done(onSuccess) }, { fail(err, it) })
    }

    /** Same as [refresh]. */
    @JvmStatic
    fun updateStatus(onSuccess: Any?, err: Any?, mask: Int) = refresh(onSuccess, err, mask)

    /** Same as [refresh] (after a restored purchase). */
    @JvmStatic
    fun recover(onSuccess: Any?, err: Any?) = refresh(onSuccess, err, 0)

    /** A new token (login or register): store it, then load its member info. */
    @JvmStatic
    fun processResult(token: String, onSuccess: Any?, err: Any?) {
        // The token is stored before the member-info call, so AccountManager holds it even if that
        // call fails.
        AccountManager.setAccount(Account(token = token))
        updateMemberInfo(token, { done(onSuccess) }, { fail(err, it) })
    }

    /** Refreshes the logged-in account in the background. */
    @JvmStatic
    fun deviceLoginAsync() {
        // Uses updateMemberInfo's defaults: the stored user id and no callbacks.
        LanguageSettings.INSTANCE.launch(Dispatchers.Main) { updateMemberInfo() }
    }
}
