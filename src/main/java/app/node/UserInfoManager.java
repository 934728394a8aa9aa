package app.node;

import vpn.config.ProxyNode;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static holder of the chosen proxy, loaded once from VpnPrefs and pushed to observers on change.
 */
final public class UserInfoManager {

    final public static kotlin.Lazy   userLiveData  ;

    static {
        UserInfoLiveDataFactory userInfoLiveDataFactory = UserInfoLiveDataFactory.INSTANCE;

        userLiveData = kotlin.LazyKt.lazy(userInfoLiveDataFactory);
    }

    final public static synchronized ProxyNode getUser() {

        // Only the first call reads storage; later calls use the field, and the value may be null.
        // Synchronized, so a racing first call waits for the read.
        if (!initialized.getAndSet(true)) {
                VpnPrefs vpnPrefs = VpnPrefs.INSTANCE;
            user = (ProxyNode) VpnPrefs.proxyProp.get(VpnPrefs.delegates[1]);
        }

        return user;
    }
     final public static  void setUser         (ProxyNode user) {

        // An equal proxy is ignored, so storage and observers aren't updated without a change.
        if ((!Intrinsics.areEqual(user, getUser()))) {
            UserInfoManager.user = user;
            VpnPrefs vpnPrefs = VpnPrefs.INSTANCE;
                    VpnPrefs.proxyProp.set(VpnPrefs.delegates[1], user);

            ((androidx.lifecycle.MutableLiveData) UserInfoManager.userLiveData.getValue()).setValue(user);

        }
    }

    public static ProxyNode user;

    final public static AtomicBoolean initialized;

    static {
        initialized = new AtomicBoolean();
    }
}
