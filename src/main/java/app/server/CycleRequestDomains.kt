/*
 * Runs one retry step for a domain cycle and turns any thrown error into a failed ApiResult.
 */
package app.server

import android.util.Log
import app.api.ApiResult
import kotlin.jvm.internal.Ref

class CycleRequestDomains(private val block: suspend (Int) -> ApiResult<Any?>?, private val attempts: Ref.IntRef) {
    suspend operator fun invoke() = try {
        // dec returns a new value and leaves the ref unchanged: with element 3, block receives
        // index 2.
        block(attempts.element.dec())
    } catch (error: Throwable) {
        Log.e("BeeVPN", "cycle request error", error)
        ApiResult(message = error.message, code = 1)
    }
}
