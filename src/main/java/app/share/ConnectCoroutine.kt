/*
 * Runs on the IO dispatcher: it starts a state restore, then connects through the service context
 * only if VPN permission needs no user prompt.
 */
package app.share

import android.net.VpnService
import app.vpn.Seepnet
import app.vpn.ConnectCoroutine as VpnConnectCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ConnectCoroutine() = withContext(Dispatchers.IO) {
    val context = Seepnet.requireContext()

    // The restore is launched, not awaited, so the connect may start before it ends.
    Seepnet.scope.launch { Seepnet.restoreState() }

    // 检查是否已经请求过VPN权限
    val prepare = VpnService.prepare(context)
    if (prepare == null) {
        // 已经有权限，继续执行 connect 操作
        Seepnet.withServiceContext { VpnConnectCoroutine() }
    }
}
