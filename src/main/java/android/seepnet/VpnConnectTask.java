/*
 * Builds and starts the VPN tunnel when the binder's connect is called. Without VPN consent it
 * returns false. Otherwise, under the service's connectLock, it either returns true for an
 * existing descriptor or configures a VpnService.Builder with a /30 address, routes, DNS, an
 * optional HTTP proxy and an exclusion of this app. It then establishes the tunnel and hands the
 * file descriptor to the engine through startTun. On success the engine owns the fd, the listener
 * hears onConnected and the service goes foreground; on failure the descriptor is closed and
 * cleared, and false is returned.
 */
package android.seepnet;

import android.app.PendingIntent;
import android.net.ProxyInfo;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;

import com.valtavo.bee.R;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.vpn.utils.AppUtils;

import app.vpn.AddressUtils;
import app.vpn.BuilderCompat;

import java.net.InetSocketAddress;
import java.util.ArrayList;

/**
 * Shaped as a one-argument function so the binder can invoke it with the engine object, whose
 * value invoke does not use.
 */
public final class VpnConnectTask extends Lambda implements Function1 {
    public final SeepnetService service;

    public VpnConnectTask(SeepnetService service) {
        super(1);
        this.service = service;
    }

    @Override
    public final Object invoke(Object ignored) {
        // prepare returns a consent Intent while the user has not approved this app as the VPN;
        // the task cannot show it, so it reports failure.
        if (VpnService.prepare(service) != null) {
            return false;
        }

        service.connectLock.lock();
        try {
            if (service.tunDescriptor != null) {
                // A tunnel is already up, so a repeated connect succeeds without rebuilding.
                return true;
            }

            var tunBuilder = service.new Builder();

            var VPN4_ADDRESS = "172.19.0.1";

            var VPN4_ROUTE = "0.0.0.0";

            var VPN_MTU = 9000;

            var PRIVATE_VLAN4_CLIENT = "172.19.0.2";
            var VPN4_ADDRESS_STRING = "172.19.0.1/30";

            tunBuilder.addAddress(VPN4_ADDRESS, 30);

            // Routes come from a resource array of CIDR strings, each split by parseCidr into an
            // address and a prefix length.
            String[] bypassRoutes = service.getResources().getStringArray(R.array.bypass_private_route);
            var routes = new ArrayList<Pair<String, Integer>>(bypassRoutes.length);
            for (String cidr : bypassRoutes) {
                routes.add(AddressUtils.parseCidr(cidr));
            }
            for (var route : routes) {
                tunBuilder.addRoute(route.getFirst(), route.getSecond());
            }

            // Routes the peer address itself into the tunnel, so DNS queries sent to it are
            // captured.
            tunBuilder.addRoute(PRIVATE_VLAN4_CLIENT, 32);

            tunBuilder.setBlocking(false);
            tunBuilder.setMtu(VPN_MTU);
            tunBuilder.setSession(service.getResources().getString(R.string.seepnet_service));
            tunBuilder.addDnsServer(PRIVATE_VLAN4_CLIENT);

            tunBuilder.setConfigureIntent(PendingIntent.getActivity(
                    service,
                    R.id.seepnet_tun_service_config,
                    AddressUtils.createLaunchIntent(service),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                            : PendingIntent.FLAG_UPDATE_CURRENT
            ));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BuilderCompat.disableMetered(tunBuilder);
            }

            // setHttpProxy exists only from API 29, so the local proxy is started only on those
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                InetSocketAddress proxyAddress = SeepnetService.createHttpProxyAddress();
                if (proxyAddress != null) {
                    tunBuilder.setHttpProxy(
                        ProxyInfo.buildDirectProxy(proxyAddress.getAddress().getHostAddress(), proxyAddress.getPort(), SeepnetService.bypassHosts)
                    );
                }
            }

            tunBuilder.allowBypass();
            // Keeps this app's own traffic out of the tunnel, so it does not loop back into it.
            tunBuilder.addDisallowedApplication(service.getPackageName());

            // establish returns null when the app is not prepared or consent was revoked in
            // between.
            var tunDescriptor = tunBuilder.establish();
            // Stored before startTun, so the failure paths below can find and close it.
            service.tunDescriptor = tunDescriptor;

            if (tunDescriptor == null) {
                AppUtils.logError("Establish VPN return null.", null);
            } else {
                var tunUri = new Uri.Builder();

                var tunDirect = "fd";
                var tunAddress4 = VPN4_ADDRESS_STRING;
                var tunGateway4 = PRIVATE_VLAN4_CLIENT;
                var tunGateway6 = VPN4_ROUTE;

                tunUri.scheme(tunDirect).authority(String.valueOf(tunDescriptor.getFd()));

                if (SeepnetJni.INSTANCE.startTun(tunUri.build().toString(), tunAddress4, tunGateway4, tunGateway6)) {
                    // Hands the raw fd to the engine; the stored ParcelFileDescriptor no longer
                    // owns it.
                    tunDescriptor.detachFd();

                    var statusListener = service.statusListener;
                    if (statusListener != null) {
                        statusListener.onConnected();
                    }

                    // Goes foreground only once the engine is running the tunnel.
                    service.startForegroundNotification();

                    return true;
                }

                // startTun failed, so the engine did not take the fd: close it and drop the
                // descriptor, so a later connect builds a new tunnel instead of returning true.
                service.tunDescriptor = null;
                tunDescriptor.close();
            }

            return false;
        } catch (Throwable  t) {
            AppUtils.logError("Connect error", t);
            // A throw drops the descriptor as a failed startTun does, so a later connect builds a
            // new tunnel; closing one that the engine already took (detached) does nothing.
            var failedTun = service.tunDescriptor;
            if (failedTun != null) {
                service.tunDescriptor = null;
                okhttp3.internal.Util.closeQuietly(failedTun);
            }
            var statusListener = service.statusListener;
            if (statusListener != null) {
                statusListener.onError(t.getMessage());
            }

            return false;
        } finally {
            service.connectLock.unlock();
        }
    }
}
