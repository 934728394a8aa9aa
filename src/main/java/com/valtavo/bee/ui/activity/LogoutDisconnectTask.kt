package com.valtavo.bee.ui.activity

import android.util.Log
import app.vpn.DisconnectCoroutine
import app.vpn.Seepnet
import kotlinx.coroutines.CancellationException

suspend fun logoutDisconnectTask() {
    // 退出登录时断开VPN
    try {
        Seepnet.withServiceContext(DisconnectCoroutine(null))
    } catch (e: Throwable) {
      // A cancelled logout stops here; a failed disconnect is only logged.
      if (e is CancellationException) throw e
      Log.e("BeeVPN", "######. " + "logout." + " disconnect vpn", e)
    }
}
