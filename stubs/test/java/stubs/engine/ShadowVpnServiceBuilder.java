// Stand-in for the system side of VpnService.Builder, which Robolectric does not provide: the
// String forms of addAddress/addRoute/addDnsServer need Android's own InetAddress parser (absent on
// the JVM), addDisallowedApplication asks the system package service and establish() the VPN
// manager (both absent, so establish() would give null). This records what the tunnel asks for
// and establishes a descriptor over a scratch file, as Android hands back the tun interface's
// descriptor; getFd/detachFd give a tun number (the JVM cannot hand over a real one). Registered in
// robolectric.properties next to ShadowSeepnetJni.
package stubs.engine;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {

    /** What the tunnels asked for: "address/prefix" entries, routes, DNS servers, excluded apps. */
    public static final List<String> addresses = new ArrayList<>(), routes = new ArrayList<>(),
            dns = new ArrayList<>(), disallowed = new ArrayList<>();

    private static int established;

    @RealObject
    private VpnService.Builder builder;

    @Resetter
    public static void reset() {
        addresses.clear();
        routes.clear();
        dns.clear();
        disallowed.clear();
        established = 0;
    }

    /** How many tunnels were established since the last reset. */
    public static int established() {
        return established;
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        // Records any address and prefix; Android's builder rejects bad ones.
        addresses.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        routes.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        dns.add(address);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        disallowed.add(packageName);
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        File tun = File.createTempFile("tun", null);
        tun.deleteOnExit();
        established++;
        return new Tun(ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE), 1000 + established);
    }

    /** The tun descriptor: its number is what the engine is handed; detaching gives it away. */
    static final class Tun extends ParcelFileDescriptor {
        private final int number;

        Tun(ParcelFileDescriptor file, int number) {
            super(file);
            this.number = number;
        }

        @Override
        public int getFd() {
            return number;
        }

        @Override
        public int detachFd() {
            // This object stays open; on Android, detaching closes it, so getFd throws.
            return number;
        }
    }
}
