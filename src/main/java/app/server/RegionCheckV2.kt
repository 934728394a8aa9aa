package app.server

import app.vpn.utils.AppUtils

class RegionCheckV2 {
    /**
     * Delegates the area check to AppUtils.
     */
    suspend operator fun invoke() = AppUtils.instance.checkAreaSetting()
}
