package app.server

import app.api.ApiException
import app.api.ApiResult
import app.api.BaseTypeToken
import app.api.Callback
import app.api.ApiRequests
import app.api.TypedBlock
import app.network.RequestBuilder
import app.node.AccountManager
import com.valtavo.bee.network.model.Data
import com.valtavo.bee.network.model.DataNoWrapper
import model.Account
import java.lang.reflect.Type
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Response type of `/app/v1/member/info`. */
class UserInfoTypeToken : BaseTypeToken<Data<Account>>()

/**
 * The member/info request block: sends [token]; on success stores the returned account (keeping
 * [token] when the server leaves it out) and hands it to [onSuccess]; on failure [err] gets the
 * server's message ("" when there is none).
 */
class MemberInfoRequest(
    private val token: String,
    private val err: ((String) -> Unit)?,
    private val onSuccess: (Account) -> Unit
) : TypedBlock {
    /**
     * Built on each read; it is the type the response is parsed into, Data<Account>.
     */
    override val responseType: Type
        get() = UserInfoTypeToken().type

    override fun invoke(builder: RequestBuilder) {
        builder.params(TokenParam(token))
        builder.onSuccess(object : Callback<Data<Account>> {
            override fun onResult(value: Data<Account>) {
                // A missing data or a missing account both go to err, though the request itself
                // came back.
                val account = value.data?.getValue()
                if (account == null) {
                    err?.invoke(value.message ?: "")
                    return
                }
                // The same kept copy is stored and passed on, so onSuccess sees what
                // AccountManager holds.
                val kept = account.withToken(token)
                // Stored before onSuccess runs, so the callback can already read the account from
                // AccountManager.
                AccountManager.setAccount(kept)
                onSuccess(kept)
            }
        })
        builder.onError(object : Callback<ApiException> {
            override fun onResult(value: ApiException) {
                // Falls back from the API's message to the exception's own, then to ""; with err
                // null the failure is dropped.
                err?.invoke(ApiRequests.errorMessage(value) ?: value.message ?: "")
            }
        })
    }
}

/** Puts `token`. */
class TokenParam(private val token: String) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(map: MutableMap<String, Any?>) {
        map["token"] = token
    }
}

/** Parameters of `/app/v1/login/auto` (`android_id`, `user_id`) and `/app/v1/login/device` (no user id). */
class LoginAutoParams(private val androidId: String, private val userId: String?) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(map: MutableMap<String, Any?>) {
        map["android_id"] = androidId
        // Left out rather than sent as null when there is no user id, as for login/device.
        if (userId != null) map["user_id"] = userId
    }
}

/**
 * The `/app/v1/login/device` block: sends `android_id`; resumes [continuation] with the user id
 * (`ApiResult(data)`) or the error message (`ApiResult(message, code = 1)`).
 */
class LoginDeviceBlock(
    private val androidId: String,
    private val continuation: Continuation<ApiResult<String>?>
) : (RequestBuilder) -> Unit {
    override fun invoke(builder: RequestBuilder) {
        builder.params(LoginAutoParams(androidId, null))
        // The continuation must be resumed exactly once; a second resume throws
        // IllegalStateException.
        builder.onSuccess(object : Callback<DataNoWrapper<String>> {
            override fun onResult(value: DataNoWrapper<String>) {
                continuation.resume(ApiResult(data = value.data, message = value.message))
            }
        })
        builder.onError(object : Callback<ApiException> {
            override fun onResult(value: ApiException) {
                // code = 1 marks the failure; message can still be null when neither source has
                // one.
                continuation.resume(ApiResult(message = ApiRequests.errorMessage(value) ?: value.message, code = 1))
            }
        })
    }
}
