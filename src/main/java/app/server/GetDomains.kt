package app.server

import app.api.ApiRequests
import app.vpn.utils.AppUtils

class GetDomains {
    /**
     * Delegates to AppUtils with hostIndex unchanged.
     */
    suspend operator fun invoke(hostIndex: Int) = AppUtils.instance.getDomains(hostIndex)

    companion object {
        /**
         * Loads the domain list from up to [attempts] hosts (first success wins). Then [loaded] runs;
         * on total failure [failure] runs first and startup goes on with the built-in hosts.
         */
        @JvmStatic
        suspend fun getConfig(attempts: Int, failure: ConfigFailureTask, loaded: ConfigLoadedTask) {
            ApiRequests.cycle(attempts, { GetDomains()(it) }) { result ->
                if (result == null || result.code != 0 || result.data.isNullOrEmpty()) failure(result)
                loaded()
            }
        }
    }
}
