package app.server

import app.vpn.utils.AppUtils

class GetDomains {
    /**
     * Delegates to AppUtils with u unchanged.
     */
    suspend operator fun invoke(u: Int) = AppUtils.instance.getDomains(u)
}
