package app.server

import android.util.Log
import app.api.ApiConfig
import app.api.ApiResult
import app.api.ApiRequests

/** The API servers the region check cycles over. */
object ServerList {
    /**
     * Not cached here: each call asks ApiConfig for the domains again.
     */
    @JvmStatic
    fun servers(): List<String> = ApiConfig.domains()
}

/** What the region check leads to: [onSupported], or [onUnsupported] when the server says no. */
class RegionCallbacks(private val onSupported: () -> Unit, private val onUnsupported: () -> Unit) :
        (ApiResult<Boolean>?) -> Unit {
    /** Only an explicit "not supported" answer stops the start; no answer lets it go on. */
    override fun invoke(result: ApiResult<Boolean>?) {
        // Worked cases: code 0 with data false calls onUnsupported; code 1 with data false, or
        // data null, calls onSupported.
        if (result != null && result.code == 0 && result.data == false) onUnsupported() else onSupported()
    }
}

/** Runs the region check over the servers. */
object ServerRetry {
    suspend fun run(attempts: Int, check: RegionCheck, callbacks: RegionCallbacks) {
        ApiRequests.cycle(attempts, { check() }, callbacks)
    }
}

/**
 * Domain load failed on every host: logged, and startup goes on with the built-in hosts (see
 * [GetDomains.getConfig]).
 */
class ConfigFailureTask(@Suppress("UNUSED_PARAMETER") unused: Any?) : (ApiResult<List<String>>?) -> Unit {
    override fun invoke(result: ApiResult<List<String>>?) {
        // Logs only; with a null result the message reads "null" in the log.
        Log.w("BeeVPN", "domain load failed: ${result?.message}; using built-in hosts")
    }
}

/** Domain list loaded: runs [onLoaded]. */
class ConfigLoadedTask(private val onLoaded: () -> Unit) : () -> Unit {
    override fun invoke() = onLoaded()
}
