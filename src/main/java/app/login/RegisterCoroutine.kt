package app.login

import android.text.TextUtils
import android.util.Log
import app.api.ApiException
import app.api.HttpMethod
import app.node.AccountManager
import app.node.Analytics
import app.server.MemberInfoRequest
import app.api.ApiConfig
import app.api.ApiRequests
import model.Account
import com.valtavo.bee.network.model.Data
import com.valtavo.bee.R
import settings.LanguageSettings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun LoginViewModel.register(email: String, verifyCode: String, inviteCode: String) {
    // Message mapped from an API error, shown when the response itself carries none
    var errMsg: String? = null
    // Any throwable becomes a null result, which routes to the failure branch below.
    val dataBack = try {
        ApiConfig.callOnGroup<Data<String>>("api", "/app/v1/regist/email/regist") {
            method = HttpMethod.POST
            body(RegisterParams(email, verifyCode, inviteCode))
        }
    } catch (t: Throwable) {
        Log.e("BeeVPN", "email register error", t)
        if (t is ApiException) {
            errMsg = ApiRequests.errorMessage(t)
        }
        Analytics.logNetworkError(t.message ?: "", "/app/v1/regist/email/regist")

        null
    }

    // Success needs both a successful flag and a non-empty token; anything else falls through to
    // the failure branch.
    if (dataBack?.requestSuccessfully == true && !TextUtils.isEmpty(dataBack.data?.value())) {
        val account = Account(token = dataBack.data!!.value()!!)
        AccountManager.setAccount(account)
        val token = dataBack.data!!.value()!!
        val successHandler = RegisterSuccessHandler(this)
        val failureHandler = LoginFailureHandler(this)
        // The stored token is only provisional; the final login result arrives through these
        // handlers after the member info call.
        ApiRequests.send("/app/v1/member/info",
            MemberInfoRequest(token, failureHandler, successHandler))

        Analytics.logEvent("login_success", EmailMethodTagger)
    } else {
        // The response's own message wins, then the mapped API error, then the generic
        // register-failed string, so a message is always present.
        val message: String = dataBack?.message
                ?: errMsg ?: LanguageSettings.getString(R.string.register_failed)
        // Runs on the IO dispatcher, so the result is posted to the main thread.
        loginLiveData.postValue(LoginResult(false, null, message))
    }
}

/**
 * [register] as a coroutine block (`launch(scope, ctx, start, RegisterCoroutine(vm, email, code,
 * inviteCode, null))`); the arguments go to register in the same order.
 */
class RegisterCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val verifyCode: String,
    private val inviteCode: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.register(email, verifyCode, inviteCode)
}
