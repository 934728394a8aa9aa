/*
 * Keeps the VPN route mode in a process-wide singleton and mirrors changes into a lazily created
 * LiveData. On first access, if the proxy config is already loaded, it asks the VPN service for
 * the current mode on an IO coroutine and stores it through setRouteMode.
 */
package app.node

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.vpn.GetModeCoroutine
import app.vpn.Seepnet
import com.valtavo.bee.util.VPNProxyList
import kotlin.coroutines.CoroutineContext

object VpnRouteMode : CoroutineScope {

    init {
        // Reads the current mode from the VPN service once the config is loaded
        if (VPNProxyList.configLoaded) {
            launch {
                val value = Seepnet.instance.withServiceContext(GetModeCoroutine(null))
                VpnRouteMode.setRouteMode(value)
            }
        }
    }

    @JvmField
    var routeMode: Int = 1

    /**
     * Created on first access and seeded with whatever routeMode holds at that moment.
     */
    private val liveData: Lazy<MutableLiveData<Int>> = lazy { MutableLiveData(VpnRouteMode.routeMode) }

    /** The route mode as LiveData (posted by setRouteMode). */
    @JvmField
    val routeModeLiveData: Lazy<MutableLiveData<Int>> = liveData

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    @JvmStatic
    fun setRouteMode(mode: Int) {
        // Equal values are dropped, so observers never get a repeated post.
        if (mode == VpnRouteMode.routeMode) {
            return
        }
        VpnRouteMode.routeMode = mode
        // postValue allows this call from the IO coroutine started in init.
        VpnRouteMode.liveData.value.postValue(mode)
    }
}
