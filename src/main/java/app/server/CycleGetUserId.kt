/*
 * Resolves a user id for a device id by posting to the device-login endpoint, retried through
 * ApiRequests.cycle once per configured domain. LoginDeviceRequest turns each callback-based post
 * into a suspend call, and LoginDeviceCallback receives the final result and resumes the outer
 * suspension with the returned id.
 */
package app.server

import android.text.TextUtils
import app.api.ApiConfig
import app.api.ApiResult
import app.api.BaseTypeToken
import app.api.ApiRequests
import app.node.Analytics
import com.valtavo.bee.network.model.DataNoWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The caller stays suspended until LoginDeviceCallback resumes s; the cycle itself runs in a
 * separate IO scope.
 */
suspend fun cycleGetUserId(androidId: String): String = suspendCoroutine { s ->
    CoroutineScope(Dispatchers.IO).launch {
        // one attempt per configured domain
        ApiRequests.cycle(ApiConfig.domains().size, { LoginDeviceRequest(androidId)() }, LoginDeviceCallback(s))
    }
}

private class LoginDeviceCallback(val s: Continuation<String>) : Function1<ApiResult<String>?, Unit> {
    override fun invoke(result: ApiResult<String>?) {
        // A null result or empty data is reported to Analytics, and the caller is still resumed
        // with an empty id.
        if (TextUtils.isEmpty(result?.data)) {
            Analytics.logNetworkError(result?.message ?: "", "/app/v1/login/device")
        }
        s.resume(result?.data ?: "")
    }

}

private class LoginDeviceRequest(val androidId: String) {
    /**
     * Bridges the callback-based post into a suspend call; LoginDeviceBlock receives the continuation
     * and resumes it.
     */
    suspend operator fun invoke() = suspendCoroutine<ApiResult<String>?> {
        val type = object : BaseTypeToken<DataNoWrapper<String>>() {}.type
            ?: throw IllegalArgumentException("Can't get return type of ${DataNoWrapper::class.java}")
        ApiRequests.postAsync("/app/v1/login/device", type, LoginDeviceBlock(androidId, it))
    }
}
