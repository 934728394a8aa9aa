package network

import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's HttpDns table: fixed addresses for host names, looked up before the system resolver.
 */
object DnsConfig {

    /** Fixed [addresses] for [host]; an empty or null list falls through to the system. */
    class HostEntry(val host: String, val addresses: List<InetAddress>?)

    /**
     * Copy-on-write, so readers iterate a snapshot while another thread changes the list.
     */
    private val entries = CopyOnWriteArrayList<HostEntry>()

    /**
     * Returns the live list, not a copy.
     */
    @JvmStatic
    fun hostEntries(): List<HostEntry> = entries
}
