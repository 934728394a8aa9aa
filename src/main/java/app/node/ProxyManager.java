package app.node;

import vpn.config.ProxyNode;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static holder of the chosen proxy, loaded once from VpnPrefs and pushed to observers on change.
 */
final public class ProxyManager {

    final public static kotlin.Lazy   proxyLiveData  ;

    static {
        ProxyLiveDataFactory proxyLiveDataFactory = ProxyLiveDataFactory.INSTANCE;

        // Lazy, so the live data is created on first use rather than at class load.
        proxyLiveData = kotlin.LazyKt.lazy(proxyLiveDataFactory);
    }

    final public static synchronized ProxyNode getProxy() {

        // Only the first call reads storage; later calls use the field, and the value may be null.
        // Synchronized, so a racing first call waits for the read.
        if (!initialized.getAndSet(true)) {
            proxy = (ProxyNode) VpnPrefs.proxyProp.get(VpnPrefs.delegates[1]);
        }

        return proxy;
    }
     final public static  void setProxy         (ProxyNode proxy) {

        // An equal proxy is ignored, so storage and observers aren't updated without a change.
        if ((!Intrinsics.areEqual(proxy, getProxy()))) {
            // The field is set before storage and observers, so an observer that calls getProxy
            // sees the new value.
            ProxyManager.proxy = proxy;
                    VpnPrefs.proxyProp.set(VpnPrefs.delegates[1], proxy);

            ((androidx.lifecycle.MutableLiveData) ProxyManager.proxyLiveData.getValue()).setValue(proxy);

        }
    }

    public static ProxyNode proxy;

    final public static AtomicBoolean initialized;

    static {
        initialized = new AtomicBoolean();
    }
}
