package app.server

import android.text.TextUtils
import android.util.Log
import app.api.BaseTypeToken
import app.api.ErrorMapper
import app.device.DeviceUtils
import app.handler.ErrorHandler
import app.handler.SuccessHandler
import app.main.App
import app.node.Account2
import app.node.AccountManager
import com.valtavo.bee.network.model.Data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AccountService {
    fun updateMemberInfo(
        token: String = AccountManager.getUserId(),
        onSuccess: (() -> Unit)? = null,
        err: ((String) -> Unit)? = null
    ) {
        // No token means no request; the error callback gets an empty message.
        if (TextUtils.isEmpty(token)) {
            err?.invoke("")
            return
        }
        val callback = Callback<Account2>(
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
        val type = object : BaseTypeToken<Data<Account2>>() {}.type
            ?: throw IllegalArgumentException("Can't get return type of ${Data::class.java}")
        ErrorMapper.post("/app/v1/member/info", type, callback)
    }

    /**
     * Returns early with an empty error when the device has no Android id; otherwise resolves a
     * user id first, which may be empty.
     */
    suspend fun deviceLogin(onSuccess: (() -> Unit)? = null, err: ((String) -> Unit)? = null) {
        val androidId = DeviceUtils.getAndroidId(App.getContext())
        if (TextUtils.isEmpty(androidId)) {
            err?.invoke("")
            return
        }
        // Waits for the full domain cycle before posting the auto-login, whose parameters need the
        // id.
        val newUserId = withContext(Dispatchers.IO) {
            cycleGetUserId(androidId)
        }
        val type = object : BaseTypeToken<Data<String>>() {}.type
            ?: throw IllegalArgumentException("Can't get return type of ${Data::class.java}")
        ErrorMapper.postAsync("/app/v1/login/auto", type) {
            params(LoginAutoParams(androidId, newUserId))
            onResponse(SuccessHandler(onSuccess, err, 1))
            onFailure(ErrorHandler(err, 1))
        }
    }
}
