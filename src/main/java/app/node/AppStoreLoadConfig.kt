package app.node

import app.api.ApiResult

/** Also a cycle block (`suspend (attempt) -> ApiResult`): every attempt fetches the settings. */
class AppStoreLoadConfig() : suspend (Int) -> ApiResult<Any> {
    /** The argument is not used (callers pass null). */
    constructor(@Suppress("UNUSED_PARAMETER") unused: Any?) : this()

    override suspend fun invoke(attempt: Int) = invoke()

    /**
     * Each call fetches the settings again; no result is cached here.
     */
    suspend operator fun invoke() = AppSettings.instance.fetchSettings()
}
