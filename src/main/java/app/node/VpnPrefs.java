package app.node;

import prefs.LongPref;
import prefs.ObjectPref;
import prefs.PrefStore;
import storage.PrefsHolder;

/**
 * Preference file "vpn.pref" holding the connect time and the last chosen proxy.
 */
final public class VpnPrefs extends PrefsHolder {

    final public static da.e_2<Object>[] delegates;

    public static final VpnPrefs INSTANCE;

    @Override
    final public String getPrefName() {
        return PREF_NAME;
    }

    static {
        // Delegate order is fixed: index 0 is connectTime, index 1 is proxy, which UserInfoManager
        // reads.
        delegates =
                new da.e_2[]{
                        new y9.h_2(VpnPrefs.class, "connectTime", "getConnectTime()J"),
                        new y9.h_2(VpnPrefs.class, "proxy", "getProxy()Lcom/valtavo/bee/model/VpnProxy;")};

        // INSTANCE must exist before the prefs below, since they take its prefStore.
        INSTANCE = new VpnPrefs();
        PREF_NAME = "vpn.pref";
        LongPref longPref;

        longPref = new LongPref(INSTANCE.prefStore());
        connectTimeProp = longPref;

        ObjectPref objectPref;
        PrefStore prefStore = INSTANCE.prefStore();
        ProxyDecoder proxyDecoder = ProxyDecoder.INSTANCE;
        ProxyEncoder proxyEncoder = ProxyEncoder.INSTANCE;

        // The proxy is stored as JSON text under "vpn_proxy", an empty string standing for null.
        objectPref = new ObjectPref(prefStore, "vpn_proxy", (x9.l_2) proxyEncoder, (x9.l_2) proxyDecoder);
        proxyProp = objectPref;
    }

    final public static String PREF_NAME;
    final public static LongPref connectTimeProp;
    final public static ObjectPref proxyProp;
}
