package com.valtavo.bee.ui.activity

import android.util.Log
import app.vpn.DisconnectCoroutine
import app.vpn.Seepnet as VpnController

suspend fun logoutDisconnectTask() {
    // 退出登录时断开VPN
    try {
        VpnController.withServiceContext(DisconnectCoroutine(null))
    } catch (e: Throwable) {
      Log.e("BeeVPN", "######. " + "logout." + " disconnect vpn", e)
    }
}
