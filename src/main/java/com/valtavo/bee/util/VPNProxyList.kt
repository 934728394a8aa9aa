/*
 * Maintains one shared proxy list for the UI, built from free and paid node lists with a string
 * header before each group. preLoadConfig and checkOrRequest load the JSON config under the
 * checking flag and rebuild the list. They then reconcile ProxyManager's saved proxy with the
 * "Proxies" group, in opposite directions. Observers of liveData see a new timestamp after each
 * change. healthCheckAndPost copies delays from a group health check into the list, at most once
 * every three minutes.
 */
package com.valtavo.bee.util

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.vpn.Seepnet
import com.valtavo.bee.R
import com.valtavo.bee.network.model.DataNoWrapper
import app.api.HttpClient
import app.node.NodeListRequest
import app.node.ProxyManager
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.LanguageSettings.getString
import vpn.config.ProxyNode
import vpn.config.VpnRouteDataContent

object VPNProxyList : CoroutineScope {
    /**
     * Holds a timestamp, or 0 after a failed reload in checkOrRequest; observers treat any change
     * as a cue to reread proxyList.
     */
    val liveData by lazy { MutableLiveData(0L) }
    internal val freeNodes = mutableListOf<Any>()
    internal val paidNodes = mutableListOf<Any>()
    /**
     * Mixes header strings and ProxyNode entries, hence Any; every lookup filters with "is
     * ProxyNode".
     */
    var proxyList: List<Any>? = null
        private set

    var configLoaded = false
    /**
     * While true, preLoadConfig reports false and checkOrRequest returns at once.
     */
    var checking = false
    var lastHealthCheck = 0L

    // One job for the object's whole life, so its launches share a parent.
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * The continuation goes to NodeListRequest, so this call resumes only when that request
     * completes it.
     */
    internal suspend fun fetchNodes(isVipNode: Boolean): List<ProxyNode> =
        suspendCoroutine { continuation ->
            val queryParams = "vip=${if (isVipNode) "1" else "0"}"
            val url = "/app/v1/node/allenc?$queryParams"
            HttpClient.get<DataNoWrapper<VpnRouteDataContent>>(url, NodeListRequest(queryParams, continuation, isVipNode))
        }

    private suspend fun loadJsonConfig(): Boolean = coroutineScope {
        Seepnet.loadJsonConfig()
    }

    suspend fun preLoadConfig(callback: ((configLoaded: Boolean) -> Unit)?) {
        if (checking) {
            callback?.invoke(false)
            return
        }
        checking = true

        // A thrown error is logged and treated as a failed load, so checking is still reset below.
        configLoaded = runCatching {
            loadJsonConfig()
        }.getOrElse { error ->
            Log.e("BeeVPN", "preLoadConfig. Seepnet.loadJsonConfig error", error)
            false
        }
        checking = false

        if (!configLoaded) {
            callback?.invoke(false)
            return
        }

        proxyList = buildProxyList()
        liveData.postValue(System.currentTimeMillis())

        // Fall back to the group's current selection when the saved proxy cannot be applied
        if (ProxyManager.getProxy() == null || !Seepnet.setGroupNow("Proxies", ProxyManager.getProxy()!!.name)) {
            val groupNow = Seepnet.getGroupNow("Proxies") ?: ""
            if (groupNow.isNotEmpty()) {
                proxyList?.let { list ->
                    val selectedNode = list.filter { proxy -> proxy is ProxyNode && proxy.name == groupNow }.getOrNull(0)
                    if (selectedNode != null) {
                        ProxyManager.setProxy(selectedNode as ProxyNode)
                    }
                }
            }
        }

        callback?.invoke(configLoaded)
    }

    suspend fun checkOrRequest() {
        if (checking) return

        // Any missing piece forces a full reload; otherwise only a fresh timestamp is posted.
        if (!configLoaded || freeNodes.isEmpty() || paidNodes.isEmpty() || (proxyList ?: emptyList()).isEmpty()) {
            checking = true

            configLoaded = runCatching {
                loadJsonConfig()
            }.getOrElse { error ->
                Log.e("BeeVPN", "preLoadConfig. Seepnet.loadJsonConfig error", error)
                false
            }
            checking = false

            if (!configLoaded) {
                liveData.postValue(0L)
            } else {
                proxyList = buildProxyList()
                liveData.postValue(System.currentTimeMillis())

                // Unlike preLoadConfig, the saved proxy is pushed to the core rather than taken
                // from it.
                ProxyManager.getProxy()?.let { selectedProxy ->
                    if (Seepnet.getGroupNow("Proxies") != selectedProxy.name) {
                        Seepnet.setGroupNow("Proxies", selectedProxy.name)
                    }
                }
            }
        } else {
            liveData.postValue(System.currentTimeMillis())
        }
    }

    suspend fun healthCheckAndPost() {
        if (!configLoaded) return
        // A call two minutes after the last check returns at once; the stamp is set before the
        // check, so a failing check still blocks retries.
        if (System.currentTimeMillis() - lastHealthCheck < TimeUnit.MINUTES.toMillis(3L)) {
            return
        }

        lastHealthCheck = System.currentTimeMillis()

        var healthCheckDone = false

        // The caller's coroutine polls below, so this method returns only after the check ends and
        // one last refresh.
        launch(Dispatchers.IO) {
            Seepnet.healthCheck("Proxies")
            healthCheckDone = true
        }

        // Refresh the node delays every second until the health check has finished
        withContext(Dispatchers.IO) {
            delay(1_000L)
            while (true) {
                refreshProxies()
                if (healthCheckDone) {
                    break
                }
                delay(1_000L)
            }
        }
    }

    private fun buildProxyList(): ArrayList<Any> {
        val rebuiltList = arrayListOf<Any>(getString(R.string.free_proxy_nodes))
        rebuiltList.addAll(freeNodes)
        rebuiltList.add(getString(R.string.paid_proxy_nodes))
        rebuiltList.addAll(paidNodes)
        return rebuiltList
    }

    private suspend fun refreshProxies() {
        val group = Seepnet.getGroup("Proxies")
        group?.proxies?.forEach { groupNode ->
            if (groupNode.delay in 1..0x7fff) {
                val node = (proxyList ?: emptyList()).find { proxy -> proxy is ProxyNode && proxy.name == groupNode.name }
                if (node != null) {
                    (node as ProxyNode).delay = groupNode.delay
                }
            }
        }

        liveData.postValue(System.currentTimeMillis())
    }
}
