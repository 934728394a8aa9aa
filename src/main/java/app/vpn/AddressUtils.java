package app.vpn;

import android.content.Intent;
import android.net.Uri;
import android.seepnet.SeepnetService;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class AddressUtils {

    public static final u7.i_2 GSON = new u7.j_2().a();

    public static final n9.d_2<String, Integer> parseCidr(String cidr) {
        y9.e_2.f(cidr, "cidr");
        List parts;
        String[] delimiters = {"/"};
        String delimiter = delimiters[0];
        if (delimiter.length() != 0) {
            // A limit of 2 keeps any later "/" inside the second part, which then fails to parse
            // as an int.
            parts = fa.m_2.P0(2, cidr, delimiter, false);
        } else {
            fa.b_2 splits = fa.m_2.L0(cidr, delimiters, false, 2);
            ea.h_2 iterable = new ea.h_2(splits);
            ArrayList parts2 = new ArrayList(o9.e_2.v0(iterable));
            for (ca.c_2 range : (Iterable<ca.c_2>) (Iterable) iterable) {
                parts2.add(fa.m_2.R0(cidr, range));
            }
            parts = parts2;
        }
        if ((parts.size() == 2 ? 1 : 0) == 0) {
            throw new IllegalArgumentException("Invalid address".toString());
        } else {
            return new n9.d_2<>((String) parts.get(0), Integer.parseInt((String) parts.get(1)));
        }
    }

    public static final Intent createLaunchIntent(SeepnetService service) {
        Intent launch = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("App launch intent not found.");
        } else {
            return new Intent().setComponent(launch.getComponent());
        }
    }

    public static final InetSocketAddress toSocketAddress(String address) throws UnknownHostException {
        y9.e_2.f(address, "address");
        Uri uri = Uri.parse("https://" + address);
        return new InetSocketAddress(InetAddress.getByName(uri.getHost()), uri.getPort());
    }
}
