/*
 * Preference holder for VPN state in the vpn.pref file, filled in by its static block.
 * connectTimeProp is a long preference under connect_time. proxyProp stores a proxy as JSON under
 * vpn_proxy, using ProxyEncoder and ProxyDecoder. PREF_NAME is assigned before the first
 * prefStore() call, so getPrefName already returns it then.
 */
package app.node;

import prefs.LongPref;
import prefs.ObjectPref;
import prefs.PrefStore;
import prefs.PrefsHolder;

final public class VpnPrefs extends PrefsHolder {

    final public static kotlin.reflect.KProperty<Object>[] delegates;

    public static final VpnPrefs INSTANCE;

    @Override
    final public String getPrefName() {
        return PREF_NAME;
    }

    static {
        // Delegate order is fixed: index 0 is connectTime, index 1 is proxy, which ProxyManager
        // reads.
        delegates =
                new kotlin.reflect.KProperty[]{
                        new kotlin.jvm.internal.MutablePropertyReference1Impl(VpnPrefs.class, "connectTime", "getConnectTime()J", 0),
                        new kotlin.jvm.internal.MutablePropertyReference1Impl(VpnPrefs.class, "proxy", "getProxy()Lcom/valtavo/bee/model/VpnProxy;", 0)};

        INSTANCE = new VpnPrefs();
        PREF_NAME = "vpn.pref";
        LongPref longPref;

        longPref = new LongPref(INSTANCE.prefStore(), "connect_time");
        connectTimeProp = longPref;

        ObjectPref objectPref;
        PrefStore prefStore = INSTANCE.prefStore();
        ProxyDecoder proxyDecoder = ProxyDecoder.INSTANCE;
        ProxyEncoder proxyEncoder = ProxyEncoder.INSTANCE;

        // The encoder comes before the decoder, the same argument order as AccountStore's
        // cached_account preference.
        objectPref = new ObjectPref(prefStore, "vpn_proxy", (kotlin.jvm.functions.Function1) proxyEncoder, (kotlin.jvm.functions.Function1) proxyDecoder);
        proxyProp = objectPref;
    }

    final public static String PREF_NAME;
    final public static LongPref connectTimeProp;
    final public static ObjectPref proxyProp;
}
