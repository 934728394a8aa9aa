package com.valtavo.bee.ui.activity

import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.lifecycle.lifecycleScope
import com.valtavo.bee.R
import app.share.PraiseBaseActivity
import base.loadConfigAndConnect
import base.onConnected
import base.onDisconnected
import base.onProxyChanged
import base.onRouteModeChanged
import vpn.config.ProxyNode
import click.setClickWithAlpha
import app.vpn.ChangeListener
import core.ConnectCoroutine
import app.vpn.DisconnectCoroutine
import app.vpn.Seepnet
import databinding.ActivityConnectBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.telemetry.EventLock
import app.node.AccountManager
import app.node.Analytics
import app.node.AppSettings
import manager.ConfigManager
import app.node.UserInfoManager
import app.node.VpnRouteMode
import model.Account
import app.server.AccountService
import snackbar.showSnackbar
import util.SignedInAction
import java.util.concurrent.TimeUnit

class ConnectActivity : PraiseBaseActivity(), ChangeListener, MenuProvider {
  override val binding: ActivityConnectBinding by lazy {
    ActivityConnectBinding.inflate(layoutInflater)
  }
  var selectedProxy: ProxyNode? = null
    var routeMode = 1
    var connectJob: Job? = null
  var lastResumeTime = 0L

  override fun contentView(): View = binding.contentLayout

  override fun toolbarView(): View = binding.toolbar

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    UserInfoManager.userLiveData.observe(this, ::onUserChanged)
    VpnRouteMode.routeMode.observe(this, ::onModeChanged)
    AccountManager.observeAccount(this, ::onAccountChanged)

    // toolbar menu, bound to this activity's lifecycle
    binding.toolbar.addMenuProvider(this, this)

    binding.downloadSpeed.text = getString(R.string.speed_holder_kb, "--")
    binding.uploadSpeed.text = getString(R.string.speed_holder_kb, "--")

    binding.vpnRouteView.setClickWithAlpha { onRouteViewClicked() }
    binding.vpnRouteLayout.setClickWithAlpha { onRouteLayoutClicked() }
    binding.vpnConnectImage.setClickWithAlpha { onConnectClicked() }

    Seepnet.scope.launch {
      Seepnet.restoreState()
    }

    Seepnet.registerListener(this)
    // The UI is synced with the current state right away, without waiting for the next change
    // callback.
    onChanged(Seepnet.mode)

    // A logged-in account refreshes asynchronously. Otherwise device login runs in lifecycleScope
    // and is cancelled if the activity is destroyed first.
    if (AccountManager.account.isLoggedIn()) {
      AccountService.deviceLoginAsync()
    } else {
      lifecycleScope.launch {
        AccountService.deviceLogin(null, null)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    Seepnet.scope.launch {
      Seepnet.restoreState()
    }
    // Unregistering stops callbacks from reaching this destroyed activity.
    Seepnet.unregisterListener(this)
  }

  override fun onResume() {
    super.onResume()

    val showPraise = AppSettings.shouldShowPraiseStatus
    // mode 3: connected
    if (showPraise == 1 &&
        !AppSettings.praised2 &&
        Seepnet.mode == 3) {
      val connectedLongEnough = lastResumeTime > 0L &&
          System.currentTimeMillis() - lastResumeTime > (AppSettings.praiseConfig2?.connectedDelayDuration
              ?: 5) * 1000
      val scene = if (connectedLongEnough) {
        "scene_connected"
      } else {
        val installTime = System.currentTimeMillis() - SignedInAction.getInstallTime(this)
        // The default is three days in seconds, 259,200, which becomes 259,200,000 ms after the
        // multiplication.
        if (installTime > (AppSettings.praiseConfig2?.installedDelayDuration ?: TimeUnit.DAYS.toSeconds(3)) * 1000) {
          "scene_member_install"
        } else {
          // When neither condition holds, onResume returns here and no praise dialog is shown.
          return
        }
      }

      showPraiseDialog(scene)
    }
  }

  private fun onUserChanged(node: ProxyNode?) {
    // Repeated emissions of the same node do not rerun onProxyChanged.
    if (node != selectedProxy) {
      selectedProxy = node
      lifecycleScope.launch {
        onProxyChanged()
      }
    }
  }

  private fun onModeChanged(mode: Int?) {
    if (routeMode != mode) {
      // This throws if the route mode LiveData ever emits null.
      routeMode = mode!!
      lifecycleScope.launch {
        onRouteModeChanged()
      }
    }
  }

  private fun onAccountChanged(account: Account) {
    // Logging out only forces a disconnect while connected; in any other mode there is nothing to
    // tear down.
    if (!account.isLoggedIn() && Seepnet.mode == 3) {
      // logout, disconnect
      lifecycleScope.launch {
        logoutDisconnect()
      }
    }
  }

  private fun onRouteViewClicked() {
    binding.vpnRouteView.showModePicker(ModeListener(this))
  }

  private fun onRouteLayoutClicked() {
    startActivity(Intent(this, ProxyListActivity::class.java))
  }

  private fun onConnectClicked() {
    lifecycleScope.launch {
      connectProxy()
    }
  }

  override fun onChanged(mode: Int) {
    EventLock.e("######. onStateChanged. new state = $mode")
    if (mode == 3) {
      // UI updates are forced onto the main thread whatever thread delivered the change.
      lifecycleScope.launch(Dispatchers.Main) {
        onConnected()
      }
    } else {
      lifecycleScope.launch(Dispatchers.Main) {
        onDisconnected()
      }
    }
  }

  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    menuInflater.inflate(R.menu.menu_connect_page, menu)
  }

  override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
    when (menuItem.itemId) {
      R.id.menu_vip -> {
        val intent = Intent(this, MemberActivity::class.java)
        startActivity(intent)
      }
      R.id.menu_more -> {
        val intent = Intent(this, MoreActivity::class.java)
        startActivity(intent)
      }
      else -> {
        // Returning false leaves unknown items to other handlers.
        return false
      }
    }
    return true
  }

  private val vpnLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) {
    lifecycleScope.launch {
      prepareVpn()
    }
  }

  private suspend fun connectProxy() {
    // The same button toggles: when connected it disconnects, and a disconnect failure is only
    // logged.
    if (Seepnet.mode == 3) {
      try {
        Seepnet.withServiceContext(DisconnectCoroutine())
      } catch (e: Throwable) {
        Log.e("BeeVPN", "######. click to disconnect vpn", e)
      }
    } else {
      click2Connect(this)
    }
  }

  class ModeListener(private val activity: ConnectActivity) : (Int) -> Unit {
        override fun invoke(mode: Int) {
            // Picking the current mode again is a no-op, so no duplicate switch_mode event is
            // logged.
            if (activity.routeMode != mode) {
                VpnRouteMode.setRouteMode(mode)
                Analytics.logEvent("switch_mode", ModeEventBuilder(mode))
            }
        }
    }

    companion object {
        /**
         * Integer division truncates: 1536 bytes shows as 1 KB, and 3,000,000 bytes shows as 2 MB.
         */
        fun formatSpeed(activity: ConnectActivity, speed: Long) = if (speed < 1024) {
            activity.getString(R.string.speed_holder_b, speed.toString())
        } else if (speed < 1024 * 1024) {
            activity.getString(R.string.speed_holder_kb, (speed / 1024).toString())
        } else {
            activity.getString(R.string.speed_holder_mb, (speed / (1024 * 1024)).toString())
        }

        private fun click2Connect(activity: ConnectActivity) {
            if (activity.selectedProxy == null) {
                activity.binding.root.showSnackbar(R.string.select_proxy_first)
            } else if (!ConfigManager.isLoaded) {
                activity.lifecycleScope.launch {
                    activity.loadConfigAndConnect()
                }
            } else {
                // a VIP-only proxy needs a member account
                if (activity.selectedProxy?.vipType == 1 && AccountManager.account.vipType != 1) {
                    activity.startActivity(Intent(activity, MemberActivity::class.java))
                    return
                }
                Seepnet.scope.launch {
                    Seepnet.restoreState()
                }
                // prepare returns null when VPN permission is already granted. A non-null intent
                // must go through the system consent screen first.
                val intent = VpnService.prepare(activity)
                if (intent != null) {
                    activity.vpnLauncher.launch(intent)
                } else {
                    activity.lifecycleScope.launch {
                        prepareVpn()
                    }
                }
            }
        }

        private suspend fun prepareVpn() {
            val ctx = Seepnet.requireContext()

            Seepnet.scope.launch {
                Seepnet.restoreState()
            }
            val intent = VpnService.prepare(ctx)
            if (intent == null) {
                Seepnet.withServiceContext(ConnectCoroutine())
            }
        }
    }
}
