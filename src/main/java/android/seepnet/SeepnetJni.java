/*
 * Exposes a native networking core, loaded from two libraries, through one shared instance whose
 * native methods cover config loading, mode and group selection, health checks, traffic and speed
 * counters, a local HTTP endpoint and a tun interface. Two static Java methods sit beside them.
 * protectSocket exempts a socket from the VPN through the held VpnService, and resolveProcessName
 * maps a connection to a process name. The integer constants are the values for setLogLevel and
 * for setMode and getMode.
 */
package android.seepnet;

import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Build;
import android.system.OsConstants;

import app.vpn.utils.AppUtils;

import app.vpn.AddressUtils;
import app.vpn.NativeLoader;
import app.vpn.Seepnet;
import app.vpn.VpnServiceHolder;

import java.net.InetSocketAddress;

public final class SeepnetJni {
    /**
     * Log levels rise with severity from 0 for debug to 3 for error, and 4 is named silent.
     */
    public static final int LOG_DEBUG = 0;

    public static final int LOG_ERROR = 3;

    public static final int LOG_INFO = 1;

    public static final int LOG_SILENT = 4;

    public static final int LOG_WARNING = 2;

    /**
     * Sole instance, since the constructor is private.
     */
    public static final SeepnetJni INSTANCE = new SeepnetJni();

    /**
     * Mode values are 0 for global, 1 for rule and 2 for direct.
     */
    public static final int MODE_DIRECT = 2;

    public static final int MODE_GLOBAL = 0;

    public static final int MODE_RULE = 1;

    static {
        // Both libraries load while the class initializes, before any native method can run. A load
        // that fails is only logged; the native methods then fail when they are called.
        NativeLoader.loadNativeLibrary("seepnet");
        NativeLoader.loadNativeLibrary("seepapi");
    }

    private SeepnetJni() {
    }


    public final native String getGroup(String alias);


    public final native int getMode();


    public final native String getRemoteIp();


    public final native String getAllGroup();

    public final native String getGroupNames();

    public final native long getSpeed();


    public final native long getTraffic();


    public final native void healthCheck(String alias, SeepnetResult result);


    public final native void healthCheckAll(SeepnetResult result);


    public final native void initialize(String configPath);


    public final native boolean loadJsonConfig(String path, boolean merge);


    public final native boolean loadUrlConfig(String path, boolean merge, boolean primary);


    public final native void resetTraffic();

    public static final String resolveProcessName(String network, String source, String target) {
        int protocol;
        // Only these six names are handled; any other returns "" before the addresses are parsed.
        // A null network throws NullPointerException, because the switch sits outside the try.
        switch (network) {
            case "tcp":
            case "tcp4":
            case "tcp6":
                protocol = OsConstants.IPPROTO_TCP;
                break;
            case "udp":
            case "udp4":
            case "udp6":
                protocol = OsConstants.IPPROTO_UDP;
                break;
            default:
                return "";
        }

        // Addresses are parsed only for a known protocol; any parse or lookup failure is logged at
        // LOG_ERROR and yields "".
        try {
            InetSocketAddress sourceSocketAddress = AddressUtils.toSocketAddress(source);
            InetSocketAddress targetSocketAddress = AddressUtils.toSocketAddress(target);
            // getConnectionOwnerUid exists only from API 29 (Q), so older versions skip the
            // lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ConnectivityManager connectivityManager = Seepnet.getContext().getSystemService(ConnectivityManager.class);
                connectivityManager.getConnectionOwnerUid(protocol, sourceSocketAddress, targetSocketAddress);
            }
        } catch (Throwable throwable) {
            AppUtils.logWithLevel(LOG_ERROR, "Resolve Process Name error.", throwable);
            return "";
        }

        return "";
    }


    public final native boolean setGroupNow(String groupAlias, String nodeAlias);


    public final native void setLogLevel(int level);


    public final native void setMode(int mode);


    public final native void setSystemNameServers(String arrayOfDnsServers);


    /**
     * With no held VpnService the call does nothing. With one, protect sends traffic on this
     * descriptor straight to the underlying network instead of back through the VPN.
     */
    public static final void protectSocket(int fd) {
        VpnService service = VpnServiceHolder.service.get();
        if (service != null) {
            service.protect(fd);
        }
    }


    public final native String getGroupNow(String groupAlias);


    public final native String startHttp(String address);

    public final native void stopHttp();


    public final native boolean startTun(String addressesArray, String routesArray, String addressDns, String mtu);


    public final native void stopTun();


    public final native void trimMemory();


    public final native void destroy();

}
