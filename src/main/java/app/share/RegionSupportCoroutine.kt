/*
 * Runs the launcher's startup sequence: it briefly waits for the device IP address, arms a
 * timeout, loads config for the registered servers, preloads the proxy list and moves on to the
 * connect step.
 */
package app.share

import android.text.TextUtils
import app.network.ServerRegistry
import app.network.forEachAsync
import app.node.AppSettings
import app.node.AppStoreLoadConfig
import app.node.DomainErrorReporter
import com.valtavo.bee.util.VPNProxyList
import com.valtavo.bee.ui.activity.LauncherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal suspend fun LauncherActivity.regionSupportCoroutine() {
    if (TextUtils.isEmpty(AppSettings.instance.ipAddress)) {
        // Polls every 200 ms on the IO dispatcher for about one second at most; if the IP arrives
        // at 450 ms, the loop exits at the 600 ms check, and otherwise it exits after five delays.
        withContext(Dispatchers.IO) {
            val checkNetworkIpTimeStart = System.currentTimeMillis()
            do {
                delay(200)
            } while (
                System.currentTimeMillis() - checkNetworkIpTimeStart < 1000
                && TextUtils.isEmpty(AppSettings.instance.ipAddress)
            )
        }
    }
    // The timeout is armed before the loads below start, so it also covers them.
    timeoutHandler.sendEmptyMessageDelayed(timeoutMessage, timeoutMillis)
    // Passes the number of registered servers, along with a config loader and a domain error
    // reporter.
    forEachAsync(
        ServerRegistry.instance.list().size,
        AppStoreLoadConfig(null),
        DomainErrorReporter()
    )
    VPNProxyList.preLoadConfig(null)
    LauncherActivity.goToConnect(this)
}

/**
 * The body above as a coroutine block, for `launch(block = RegionSupportCoroutine(activity, null))`
 * (the continuation argument is unused).
 */
internal fun RegionSupportCoroutine(
    activity: LauncherActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit = { activity.regionSupportCoroutine() }
