/*
 * Shows the activity's route mode in its view at once, then, if the proxy config is loaded,
 * applies the mode to Seepnet on the IO dispatcher, logging any failure instead of throwing it.
 */
package app.share

import android.util.Log
import app.vpn.Seepnet
import com.valtavo.bee.ui.activity.ConnectActivity
import com.valtavo.bee.util.VPNProxyList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vpn.config.RouteMode

internal suspend fun ConnectRouteModeCoroutine(activity: ConnectActivity) {
    activity.binding.routeModeView.setRouteMode(
        if (activity.routeMode == 0) RouteMode.STANDARD_MODE.value as RouteMode else RouteMode.AUTO_MODE.value as RouteMode,
    )

    if (!VPNProxyList.configLoaded) return
    withContext(Dispatchers.IO) {
        try {
            Seepnet.setMode(activity.routeMode)
        } catch (e: Throwable) {
            val message = "onRouteModeChanged. switch mode to ${activity.routeMode} error"
            Log.e("BeeVPN", message, e)
        }
    }
}
