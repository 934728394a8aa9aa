/*
 * Compares an old and a new list of mixed row items for RecyclerView's DiffUtil. ProxyNode rows
 * are matched by serverName and all other rows by equals. For matched nodes whose fields differ,
 * getChangePayload puts only the changed fields into a Bundle under "name", "delay" and "icon",
 * which the ProxyAdapter in RouteListFragment reads.
 */
package app.route

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import vpn.config.ProxyNode

class ProxyDiffCallback(
    val oldItems: List<Any>,
    val newList: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newList.size

    /**
     * Nodes with the same serverName count as one row, so a node whose delay changed keeps its
     * place. A String label never matches a node, because mixed pairs fall through to equals.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = if (
        newList[newItemPosition] is ProxyNode && oldItems[oldItemPosition] is ProxyNode
    ) {
        val new = newList[newItemPosition] as ProxyNode
        val old = oldItems[oldItemPosition] as ProxyNode
        new.serverName == old.serverName
    } else {
        newList[newItemPosition] == oldItems[oldItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = if (
        newList[newItemPosition] is ProxyNode && oldItems[oldItemPosition] is ProxyNode
    ) {
        val new = newList[newItemPosition] as ProxyNode
        val old = oldItems[oldItemPosition] as ProxyNode
        // Only these three fields decide whether a row is redrawn. For example, the same name with
        // a delay of 120 versus 80 gives false, and DiffUtil then asks for a payload.
        new.delay == old.delay && new.serverName == old.serverName && new.pictureUrl == old.pictureUrl
    } else {
        newList[newItemPosition] == oldItems[oldItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        if (newList[newItemPosition] is ProxyNode && oldItems[oldItemPosition] is ProxyNode) {
            val old = oldItems[oldItemPosition] as ProxyNode
            val new = newList[newItemPosition] as ProxyNode
            // Starts empty, so the emptiness check below shows whether any field changed.
            val payload = Bundle(0)
            if (old.serverName != new.serverName) {
                payload.putString("name", new.serverName)
            }
            if (old.delay != new.delay) {
                payload.putInt("delay", new.delay)
            }
            if (old.pictureUrl != new.pictureUrl) {
                payload.putString("icon", new.pictureUrl)
            }
            // Null is returned instead of an empty Bundle when no tracked field changed or the
            // pair is not two nodes.
            if (!payload.isEmpty) {
                return payload
            }
        }
        return null
    }
}
