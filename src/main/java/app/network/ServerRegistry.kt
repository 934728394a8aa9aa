package app.network

import app.api.ApiConfig
import app.api.ApiResult
import app.api.ApiRequests
import app.node.AppStoreLoadConfig

/** The API servers (the domains of [ApiConfig]). */
class ServerRegistry private constructor() {
    /**
     * Asks ApiConfig on every call; nothing is kept here.
     */
    fun list(): List<String> = ApiConfig.domains()

    companion object {
        @JvmStatic
        val instance = ServerRegistry()
    }
}

/** Loads the system settings with up to [attempts] tries; [onResult] gets the outcome. */
suspend fun forEachAsync(attempts: Int, block: AppStoreLoadConfig, onResult: Function1<ApiResult<Any>?, Any?>) {
    // attempts is passed on unchanged, and the retries happen inside ApiRequests.cycle.
    ApiRequests.cycle(attempts, { block() }, onResult)
}
