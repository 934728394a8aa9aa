package app.server

import app.vpn.utils.AppUtils

/**
 * Holds no state, so both constructors build equal objects.
 */
class RegionCheck() {
    /** The argument is not used (callers pass null). */
    constructor(@Suppress("UNUSED_PARAMETER") unused: Any?) : this()

    /**
     * Delegates the area check to AppUtils.
     */
    suspend operator fun invoke() = AppUtils.instance.checkAreaSetting()
}
