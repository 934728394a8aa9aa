/*
 * Sends a Google ID token to the login endpoint, stores the returned token as the current account,
 * then asks for member info and reports the outcome through the onError and onSuccess callbacks.
 * googleLogin does the work. GoogleLoginCoroutine wraps it as a suspend function of a
 * CoroutineScope so it can be passed to launch with its three arguments.
 */
package app.login

import model.Account
import android.text.TextUtils
import android.util.Log
import app.node.AccountManager
import app.node.Analytics
import app.server.MemberInfoRequest
import app.server.UserInfoTypeToken
import com.valtavo.bee.R
import com.valtavo.bee.network.model.Data
import app.api.HttpClient
import app.api.ApiRequests
import app.network.RequestBuilder
import app.api.BaseTypeToken
import settings.LanguageSettings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun googleLogin(onError: (String) -> Unit, idToken: String, onSuccess: (Account) -> Unit) {
    // Any exception from building or executing the request is logged, reported to Analytics with
    // the request path, and becomes a null response.
    val response = runCatching<Data<String>> {
        val builder = RequestBuilder()
        builder.options.service = "api"
        builder.options.method = 2
        builder.path = "/app/v1/login/google"
        builder.body(IdTokenParams(idToken))
        val request = builder.build()
        val type = object : BaseTypeToken<Data<String>>() {}.type
            ?: throw IllegalArgumentException("Can't get return type of ${Data::class.java}")
        HttpClient.execute(request, type) as Data<String>
    }.onFailure { e ->
        Log.e("BeeVPN", "google login error", e)
        Analytics.logNetworkError(e.message ?: "", "/app/v1/login/google")
    }.getOrNull()
    // Success needs both the request flag and a non-empty token; TextUtils.isEmpty treats null as
    // empty, so missing data or a missing value goes to the else branch.
    if (response != null && response.requestSuccessfully && !TextUtils.isEmpty(response.data?.getValue())) {

        // The account is stored before the member-info request is made, so it stays set even when
        // that request reports an error.
        AccountManager.setAccount(Account(token = response.data!!.getValue()!!))
        response.data!!.getValue()!!.apply {

            // Inside apply, this is the token string. The error callback swaps an empty or null
            // message for the login_failed string, and the success callback passes the account
            // through unchanged.
            val userInfoRequest = MemberInfoRequest(this, {
                onError(
                    if (TextUtils.isEmpty(it)) LanguageSettings.getString(R.string.login_failed) else it
                )
            }) { account ->
                onSuccess.invoke(account)
            }
            val type = UserInfoTypeToken().type
                ?: throw IllegalArgumentException("Can't get return type of ${Data::class.java}")
            ApiRequests.postAsync("/app/v1/member/info", type, userInfoRequest)

            // This event is logged right after the member-info request is handed to postAsync, not
            // from its callbacks, so it records the token login alone.
            Analytics.onEvent("login_success") {
                it.put("method", "google")
            }
        }
    } else {
        // A null response, such as one from a thrown failure, falls back to the login_failed
        // string.
        onError.invoke(response?.message ?: LanguageSettings.getString(R.string.login_failed))
    }
}

/**
 * [googleLogin] as a coroutine block (`launch(scope, ctx, start, GoogleLoginCoroutine(onError,
 * idToken, onSuccess, null))`).
 */
class GoogleLoginCoroutine(
    private val onError: (String) -> Unit,
    private val idToken: String,
    private val onSuccess: (Account) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the call only forwards the stored constructor values.
     */
    override suspend fun invoke(scope: CoroutineScope) = googleLogin(onError, idToken, onSuccess)
}
