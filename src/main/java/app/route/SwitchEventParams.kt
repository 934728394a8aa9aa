package app.route

import vpn.config.ProxyNode

/**
 * Params of the `switch_proxy` event: the name of the node switched to.
 */
class SwitchEventParams(private val node: ProxyNode) : (MutableMap<String, String>) -> Unit {

    override fun invoke(params: MutableMap<String, String>) {
        // Replaces any proxy entry already in the map.
        params["proxy"] = node.serverName
    }
}
