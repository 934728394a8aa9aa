package app.route

import androidx.recyclerview.widget.DiffUtil
import com.valtavo.bee.util.VPNProxyList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vpn.config.ProxyNode

/**
 * Loads the node list (reloading the config when it is missing) and then refreshes the delays
 * through the engine's health check; both post to [VPNProxyList.liveData].
 */
suspend fun loadRoutes() = withContext(Dispatchers.IO) {
    // The node list has to be in place before the health check refreshes its delays.
    VPNProxyList.checkOrRequest()
    VPNProxyList.healthCheckAndPost()
}

/**
 * Applies every tick of [VPNProxyList.liveData] to the fragment's list: tick 0 means no usable
 * config (empty list), any other tick shows the current node list. Nodes are copied, because the
 * list mutates their delays in place, so [ProxyDiffCallback] can see what changed.
 */
class RouteListObserver(private val fragment: RouteListFragment) : (Long?) -> Unit {

    override fun invoke(tick: Long?) {
        val adapter = fragment.routeAdapter
        val items: MutableList<Any> = adapter.items
        val newItems: List<Any> = if (tick == null || tick == 0L) {
            emptyList()
        } else {
            VPNProxyList.proxyList.orEmpty().map { if (it is ProxyNode) ProxyNode.copy(it) else it }
        }
        // The diff result queries its callback again while dispatching, after items is replaced,
        // so the callback needs its own copy of the old list.
        val diff = DiffUtil.calculateDiff(ProxyDiffCallback(ArrayList(items), newItems))
        items.clear()
        // The adapter already holds the new items when the change notifications reach it.
        items.addAll(newItems)
        diff.dispatchUpdatesTo(adapter)
        fragment.binding.emptyLayout.updateState(false, newItems.isEmpty())
    }
}
