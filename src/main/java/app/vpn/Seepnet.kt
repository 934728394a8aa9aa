package app.vpn

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.seepnet.SeepnetService
import android.util.Log
import app.api.ApiRequests
import app.node.RuleConfigRequest
import app.node.VpnRouteMode
import app.node.RuleDataTypeToken
import com.valtavo.bee.util.VPNProxyList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import settings.LanguageSettings
import vpn.config.ProxyNode
import vpn.config.RuleConfig

/**
 * The app's side of the VPN: binds SeepnetService once, keeps the connection mode the service
 * reports (0 not yet known, 1 disconnected, 2 connecting, 3 connected, 4 disconnecting) and tells
 * the registered listeners on the main thread, and runs the service calls (the app/vpn
 * *Coroutine lambdas) off the main thread.
 */
object Seepnet {

    /**
     * In this object it is written only in updateMode; Volatile lets readers outside the lock see
     * the latest value.
     */
    @JvmField
    @Volatile
    var mode = 0

    /** The context the service is bound from; the application when nobody set one. */
    @JvmStatic
    var appContext: Context? = null

    /** Work that must outlive a screen (state restore): IO, one failure does not cancel the rest. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The object itself, for callers that reach it as `Seepnet.instance`. */
    @JvmStatic
    val instance: Seepnet
        get() = this

    /**
     * Copy-on-write, so the main-thread loop in updateMode runs while others register or
     * unregister.
     */
    private val listeners = CopyOnWriteArrayList<ChangeListener>()
    /**
     * Lazy: the main looper is needed only once a change is posted.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Keeps two callers from binding at once.
     */
    private val bindLock = Mutex()

    @Volatile
    private var api: SeepnetServiceApi? = null

    /** The app the binding belongs to: an app that starts anew binds anew. */
    @Volatile
    private var boundApp: Context? = null

    /**
     * Calls arrive on a binder thread; updateMode takes the lock and moves the listener calls to
     * the main thread.
     */
    private val statusListener = object : SeepnetConnectionCallback.Stub() {
        override fun onConnected() = updateMode(3)

        override fun onDisconnected() = updateMode(1)

        override fun onError(message: String?) {
            Log.e("BeeVPN", "Seepnet connect error: $message")
            updateMode(1)
        }
    }

    @JvmStatic
    fun getContext(): Context = appContext?.applicationContext ?: LanguageSettings.application

    @JvmStatic
    fun requireContext(): Context = getContext()

    /**
     * Under the lock restoreState checks with: no change lands between its check and its update,
     * and the listeners hear the changes in the order they were made.
     */
    @JvmStatic
    fun updateMode(value: Int) {
        synchronized(this) {
            mode = value
            // The value is captured per post, so listeners see every step, e.g. 2 then 3, not only
            // the latest.
            mainHandler.post { listeners.forEach { it.onChanged(value) } }
        }
    }

    @JvmStatic
    fun registerListener(listener: ChangeListener) {
        // Registering twice still gives one call per change.
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregisterListener(listener: ChangeListener) {
        listeners.remove(listener)
    }

    /** Runs [block] on the bound service, on IO; binds the service first if needed. */
    suspend fun <T> withServiceContext(block: suspend SeepnetServiceApi.() -> T): T {
        // Bound first, then the block runs on IO.
        val service = service()
        return withContext(Dispatchers.IO) { service.block() }
    }

    /** Runs one of the app/vpn *Coroutine lambdas (built with or without a continuation). */
    @JvmName("withServiceLambda")
    suspend fun <T> withServiceContext(lambda: ServiceLambda<T>): T {
        // A ServiceLambda is a Function2 of (service, continuation), the JVM shape of a suspend
        // receiver lambda.
        @Suppress("UNCHECKED_CAST")
        return withServiceContext(lambda as suspend SeepnetServiceApi.() -> T)
    }

    /**
     * Inside the block setMode is the service's method, and mode is this parameter.
     */
    suspend fun setMode(mode: Int) = withServiceContext { setMode(mode) }

    suspend fun getGroup(group: String): ProxyGroup? = withServiceContext(GetGroupCoroutine(group, null))

    suspend fun getGroupNow(group: String): String? = withServiceContext(GetGroupNowCoroutine(group, null))

    suspend fun setGroupNow(group: String, proxy: String): Boolean =
        withServiceContext(SetGroupNowCoroutine(group, proxy, null))

    /** Measures the delays of [group]'s nodes; returns when the engine reports the check done. */
    suspend fun healthCheck(group: String) = withServiceContext {
        // If the caller is cancelled the engine's check goes on; its later onResult, or a second
        // one, is ignored.
        suspendCancellableCoroutine { cont ->
            checkHealth(object : ResultCallback.Stub() {
                override fun onResult(result: String?) {
                    if (cont.isActive) cont.resume(Unit)
                }
            }, group)
        }
    }

    /**
     * Sets the mode from whether the service holds a tunnel. A connect or disconnect under way, or
     * a mode change during the query, wins over this answer.
     */
    suspend fun restoreState() {
        // Compared under the lock below: any updateMode during the query makes this answer stale
        // and it is dropped.
        val before = mode
        if (before == 2 || before == 4) return
        val active = withServiceContext { isTunActive() }
        synchronized(this) {
            // updateMode takes the same lock again; synchronized is reentrant, so this does not
            // deadlock.
            if (mode == before) updateMode(if (active) 3 else 1)
        }
    }

    /**
     * Builds the engine's config: the free and VIP nodes (kept in VPNProxyList for the list
     * screen), the rule set's DNS and rules, then hands it to the service as JSON. True when the
     * engine took it.
     */
    suspend fun loadJsonConfig(): Boolean {
        // Both lists are fetched before either is cleared, so a failing fetch leaves the old lists
        // in place.
        val free = VPNProxyList.fetchNodes(false)
        val paid = VPNProxyList.fetchNodes(true)
        VPNProxyList.freeNodes.clear()
        VPNProxyList.freeNodes.addAll(free)
        VPNProxyList.paidNodes.clear()
        VPNProxyList.paidNodes.addAll(paid)

        // A null rule set gives the default DNS and no rules.
        val rule = fetchRuleConfig()
        // The engine gets each node's own proxy JSON under the node's name; the listed nodes keep
        // the server's content.
        val proxies = (free + paid).map { node ->
            ProxyNode.copy(node).apply { injectNameIntoContent() }.toRouteInfo()
        }
        // Traffic reaches the engine through the tun and the HTTP proxy it starts itself, so the
        // config opens no listening ports of its own.
        val config = ProxyConfig(
            0, 0, 0, "127.0.0.1",
            rule?.dns?.toDnsConfig() ?: DnsConfig.DEFAULT,
            proxies,
            rule?.rules ?: emptyList()
        )
        val json = AddressUtils.GSON.toJson(config)
        // The engine starts from the mode chosen so far, even one chosen before this load.
        return withServiceContext { loadConfig(json, false).also { if (it) setMode(VpnRouteMode.routeMode) } }
    }

    private suspend fun fetchRuleConfig(): RuleConfig? = suspendCoroutine { continuation ->
        ApiRequests.getAsync("/app/v1/setting/area/rule", RuleDataTypeToken().type, RuleConfigRequest(continuation))
    }

    private suspend fun service(): SeepnetServiceApi {
        // Compared by identity: a new Application object forces a new bind.
        if (boundApp !== LanguageSettings.application) api = null
        // Fast path without the lock once bound.
        api?.let { return it }
        // Checked again under the lock: a caller that waited reuses the binding the first one
        // made.
        return bindLock.withLock { api ?: bind() }
    }

    private suspend fun bind(): SeepnetServiceApi = suspendCancellableCoroutine { cont ->
        val context = requireContext()
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                val service = SeepnetServiceApi.Stub.asInterface(binder)
                // A null binder gives no interface; the call fails rather than waiting forever.
                if (service == null) {
                    if (cont.isActive) cont.resumeWithException(IllegalStateException("SeepnetService gave no binder"))
                    return
                }
                // The status listener is set before api is published, so callers only reach a
                // service that reports back.
                service.setStatusListener(statusListener)
                boundApp = LanguageSettings.application
                api = service
                // A caller cancelled while binding gets nothing, but api stays set for the next
                // call.
                if (cont.isActive) cont.resume(service)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                // The next call binds again; listeners are told disconnected.
                api = null
                updateMode(1)
            }
        }
        // When bindService returns false no callback comes, so the wait fails at once.
        if (!context.bindService(Intent(context, SeepnetService::class.java), connection, Context.BIND_AUTO_CREATE)) {
            cont.resumeWithException(IllegalStateException("Cannot bind SeepnetService"))
        }
    }
}

// Inside `withServiceContext { ... }` the app names the compiled lambdas (app/vpn/*Coroutine) as
// calls; these run them on the service at hand and give their result.

suspend fun SeepnetServiceApi.ConnectCoroutine(): Boolean = runLambda(ConnectCoroutine(null))

suspend fun SeepnetServiceApi.GetSpeedCoroutine(): Long = runLambda(GetSpeedCoroutine(null))

suspend fun SeepnetServiceApi.SetGroupNowCoroutine(group: String, proxy: String): Boolean =
    runLambda(SetGroupNowCoroutine(group, proxy, null))

/**
 * Runs the lambda on this service in the caller's coroutine, with no new bind or dispatcher
 * switch.
 */
private suspend fun <T> SeepnetServiceApi.runLambda(lambda: ServiceLambda<T>): T {
    @Suppress("UNCHECKED_CAST")
    return (lambda as suspend SeepnetServiceApi.() -> T).invoke(this)
}
