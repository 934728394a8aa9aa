/*
 * Shows the selected proxy and sends its server name to the "Proxies" group on the IO dispatcher;
 * then, when Seepnet.mode is 3, it picks the connect status text.
 */
package app.share

import com.valtavo.bee.R
import com.valtavo.bee.ui.activity.ConnectActivity
import app.vpn.Seepnet
import app.vpn.SetGroupNowCoroutine
import settings.LanguageSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProxyChangedCoroutine(activity: ConnectActivity) {
    val selectedProxy = activity.selectedProxy
    if (selectedProxy != null) {
        activity.binding.vpnRouteView.setVpnRoute(activity.selectedProxy)

        // With no selected proxy nothing is sent, but the mode check below still runs.
        withContext(Dispatchers.IO) {
            Seepnet.withServiceContext {
                SetGroupNowCoroutine(
                    "Proxies", selectedProxy.serverName
                )
            }
        }
    }

    if (Seepnet.mode == 3) {
        val proxyName = activity.selectedProxy?.serverName


        // True only for a language starting with zh and a server name containing 中国; a null proxy
        // gives false.
        val isBackhome =
            LanguageSettings.getLanguage().startsWith("zh") && proxyName?.contains("中国") == true

        activity.binding.connectStatusText.setText(if (isBackhome) R.string.you_are_home else R.string.connect_status_yes)
    }

}
