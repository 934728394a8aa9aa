/*
 * Drives the VPN connect screen. It observes the selected proxy node, the route mode and the
 * account through LiveData, and listens to Seepnet state changes so that it runs either a
 * connected or a disconnected state task. A tap on the connect image goes through connectProxy.
 * When the mode is 3 that call disconnects. Otherwise click2Connect checks the proxy, the loaded
 * config and VIP access, then asks for VPN consent before prepareVpn runs ConnectCoroutine. The
 * listener registered in onCreate is removed in onDestroy, and onResume may show a praise dialog.
 */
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.valtavo.bee.R
import app.share.PraiseBaseActivity
import app.share.TryLoadConfigCoroutine
import app.share.ConnectedStateTask
import app.share.DisconnectedStateTask
import app.share.ProxyChangedCoroutine
import app.share.ConnectRouteModeCoroutine
import vpn.config.ProxyNode
import app.utils.setClickWithAlpha
import app.vpn.ChangeListener
import app.vpn.ConnectCoroutine
import app.vpn.DisconnectCoroutine
import app.vpn.Seepnet
import databinding.ActivityConnectBinding
import app.dialog.RouteModeDialog
import app.route.RouteListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.telemetry.EventLock
import app.node.AccountManager
import app.node.Analytics
import app.node.AppSettings
import com.valtavo.bee.util.VPNProxyList
import app.node.ProxyManager
import app.node.VpnRouteMode
import model.Account
import app.server.AccountService
import app.utils.showSnackbar
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.util.concurrent.TimeUnit

class ConnectActivity : PraiseBaseActivity(), ChangeListener, MenuProvider {
  val binding: ActivityConnectBinding by lazy {
    ActivityConnectBinding.inflate(layoutInflater)
  }
  /**
   * Last node seen from proxyLiveData. It is compared in onUserChanged to skip repeated emissions.
   * While it is null, click2Connect only shows a snackbar.
   */
  @JvmField var selectedProxy: ProxyNode? = null
    /**
     * Starts at -1, so the first emitted mode counts as a change unless it is also -1.
     */
    var routeMode = -1
    @JvmField var connectJob: Job? = null
  /**
   * While this is 0, onResume never takes the connected-long-enough branch.
   */
  @JvmField var lastResumeTime = 0L

  fun contentView(): View = binding.contentLayout

  fun toolbarView(): View = binding.toolbar

  override fun getViewBinding(): ActivityConnectBinding = binding

  override fun getImmersiveView(): View = toolbarView()

  override fun getInsetsPaddingView(): View = contentView()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    (ProxyManager.proxyLiveData.value as MutableLiveData<ProxyNode?>).observe(this, ::onUserChanged)
    VpnRouteMode.routeModeLiveData.value.observe(this, ::onModeChanged)
    AccountManager.observeAccount(this, ::onAccountChanged)

    // toolbar menu, bound to this activity's lifecycle
    binding.toolbar.addMenuProvider(this, this)

    // Placeholder text for both speed fields until real values are set through formatSpeed.
    binding.downloadSpeed.text = getString(R.string.speed_holder_kb, "--")
    binding.uploadSpeed.text = getString(R.string.speed_holder_kb, "--")

    binding.routeModeView.setClickWithAlpha { onRouteViewClicked() }
    binding.vpnRouteLayout.setClickWithAlpha { onRouteLayoutClicked() }
    binding.vpnConnectImage.setClickWithAlpha { onConnectClicked() }

    // Launched on Seepnet's own scope rather than lifecycleScope, so finishing the activity does
    // not cancel it.
    Seepnet.scope.launch {
      Seepnet.restoreState()
    }

    Seepnet.registerListener(this)
    // Applies the current mode at once, so the screen matches the VPN state even if no change
    // event follows the registration.
    onChanged(Seepnet.mode)

    // A logged-in account uses the async device login. Otherwise deviceLogin runs in
    // lifecycleScope and is cancelled if the activity is destroyed.
    if (AccountManager.getAccount().isLoggedIn()) {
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
    Seepnet.unregisterListener(this)
  }

  override fun onResume() {
    super.onResume()

    val showPraise = AppSettings.shouldShowPraiseStatus
    // mode 3: connected
    if (showPraise == 1 &&
        !AppSettings.praised &&
        Seepnet.mode == 3) {
      // With connectedDelayDuration missing, the threshold is 5 × 1000 = 5000 ms. If
      // lastResumeTime was 8000 ms ago, the scene is "scene_connected".
      val connectedLongEnough = lastResumeTime > 0L &&
          System.currentTimeMillis() - lastResumeTime > (AppSettings.praiseConfig?.connectedDelayDuration
              ?: 5) * 1000
      val scene = if (connectedLongEnough) {
        "scene_connected"
      } else {
        val installTime = System.currentTimeMillis() - installTime()
        // The default is 3 days = 259200 s, or 259,200,000 ms. If installTime() returns 0, the
        // difference equals the current time and passes the threshold.
        if (installTime > (AppSettings.praiseConfig?.installedDelayDuration ?: TimeUnit.DAYS.toSeconds(3)) * 1000) {
          "scene_member_install"
        } else {
          // Neither delay has passed, so onResume ends without showing a dialog.
          return
        }
      }

      showPraiseDialog(scene)
    }
  }

  private fun onUserChanged(node: ProxyNode?) {
    // Repeated emissions of the same node do not rerun ProxyChangedCoroutine.
    if (node != selectedProxy) {
      selectedProxy = node
      lifecycleScope.launch {
        ProxyChangedCoroutine(this@ConnectActivity)
      }
    }
  }

  private fun onModeChanged(mode: Int?) {
    if (routeMode != mode) {
      routeMode = mode!!
      lifecycleScope.launch {
        ConnectRouteModeCoroutine(this@ConnectActivity)
      }
    }
  }

  private fun onAccountChanged(account: Account) {
    // Fires only when a logout is observed while mode is 3, so the tunnel is not left up for a
    // logged-out account.
    if (!account.isLoggedIn() && Seepnet.mode == 3) {
      // logout, disconnect
      lifecycleScope.launch {
        logoutDisconnectTask()
      }
    }
  }

  private fun onRouteViewClicked() {
    // The dialog reports the chosen mode to ModeListener, which only writes it when it differs
    // from routeMode.
    RouteModeDialog(this, routeMode, ModeListener(this)).showInActivity(this)
  }

  private fun onRouteLayoutClicked() {
    RouteListFragment().show(supportFragmentManager, RouteListFragment::class.java.simpleName)
  }

  private fun onConnectClicked() {
    lifecycleScope.launch {
      connectProxy()
    }
  }

  override fun onChanged(mode: Int) {
    EventLock.e("######. onStateChanged. new state = $mode")
    // Every mode other than 3 runs DisconnectedStateTask, including intermediate modes.
    if (mode == 3) {
      lifecycleScope.launch(Dispatchers.Main) {
        runBody(ConnectedStateTask(this@ConnectActivity, null))
      }
    } else {
      lifecycleScope.launch(Dispatchers.Main) {
        runBody(DisconnectedStateTask(this@ConnectActivity, null))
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
        return false
      }
    }
    return true
  }

  /**
   * Registered in a property initializer so that it exists before the activity starts, as the
   * result API requires. The result code is ignored, because prepareVpn checks consent again.
   */
  private val vpnLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) {
    lifecycleScope.launch {
      prepareVpn()
    }
  }

  suspend fun connectProxy() {
    // Acts as a toggle. In mode 3 the tap disconnects, and a failed disconnect is only logged.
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
            if (activity.routeMode != mode) {
                // routeMode itself is not set here. It changes when routeModeLiveData emits and
                // onModeChanged runs.
                VpnRouteMode.setRouteMode(mode)
                Analytics.logEvent("switch_mode", SwitchModeEventMapper(mode))
            }
        }
    }

    /** Install time of this app (PackageInfo.firstInstallTime), 0 if unknown. */
    private fun installTime(): Long = try {
        // A failure gives 0, which makes onResume treat the app as installed long ago.
        packageManager.getPackageInfo(packageName, 0).firstInstallTime
    } catch (e: Exception) {
        0L
    }

    companion object {
        /**
         * Uses integer division and 1024-based units. For example, 1536 gives "1" KB, and
         * 3,145,728 gives "3" MB.
         */
        fun formatSpeed(activity: ConnectActivity, speed: Long) = if (speed < 1024) {
            activity.getString(R.string.speed_holder_b, speed.toString())
        } else if (speed < 1024 * 1024) {
            activity.getString(R.string.speed_holder_kb, (speed / 1024).toString())
        } else {
            activity.getString(R.string.speed_holder_mb, (speed / (1024 * 1024)).toString())
        }

        /**
         * The checks run in order: a proxy must be selected, then the config must be loaded (if
         * not, TryLoadConfigCoroutine runs instead of connecting), then VIP access is needed for
         * vip == 1 nodes.
         */
        fun click2Connect(activity: ConnectActivity) {
            if (activity.selectedProxy == null) {
                activity.binding.root.showSnackbar(R.string.select_proxy_first)
            } else if (!VPNProxyList.configLoaded) {
                activity.lifecycleScope.launch {
                    TryLoadConfigCoroutine(activity)
                }
            } else {
                // a VIP-only proxy needs a member account
                if (activity.selectedProxy?.vip == 1 && !AccountManager.getAccount().isVip()) {
                    activity.startActivity(Intent(activity, MemberActivity::class.java))
                    return
                }
                Seepnet.scope.launch {
                    Seepnet.restoreState()
                }
                // A non-null intent means the system consent screen must be shown first. A null
                // intent means consent is already granted, so the connect path continues at once.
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
            // Takes its context from Seepnet rather than the activity, so it can be called from
            // the companion after the consent screen returns.
            val ctx = Seepnet.requireContext()

            Seepnet.scope.launch {
                Seepnet.restoreState()
            }
            val intent = VpnService.prepare(ctx)
            // If consent is still missing, for example because the user declined, nothing happens
            // and no connect is attempted.
            if (intent == null) {
                Seepnet.withServiceContext(ConnectCoroutine())
            }
        }
    }
}

/** Runs a Java coroutine body (a suspend lambda over scope and continuation) inside this coroutine. */
private suspend fun CoroutineScope.runBody(body: (Any?, Any?) -> Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> body(this, continuation) }
