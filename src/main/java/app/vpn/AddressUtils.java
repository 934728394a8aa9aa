/*
 * Static helpers used around the VPN service. parseCidr splits an "address/prefix" string into its
 * two parts. createLaunchIntent builds a bare intent that points at the app's own launcher
 * component. toSocketAddress resolves a "host:port" string into a socket address. A single Gson
 * instance with default settings is also held here and shared, for example by the group lookup
 * that parses the service's JSON.
 */
package app.vpn;

import android.content.Intent;
import android.net.Uri;
import android.seepnet.SeepnetService;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class AddressUtils {

    /**
     * Gson instances are thread-safe, so one shared instance serves every caller instead of each
     * building its own.
     */
    public static final Gson GSON = new GsonBuilder().create();

    public static final Pair<String, Integer> parseCidr(String cidr) {
        Intrinsics.checkNotNullParameter(cidr, "cidr");
        List parts;
        String[] delimiters = {"/"};
        String delimiter = delimiters[0];
        if (delimiter.length() != 0) {
            parts = StringsKt.split(cidr, new String[]{delimiter}, false, 2);
        } else {
            Sequence<String> splits = StringsKt.splitToSequence(cidr, delimiters, false, 2);
            Iterable<String> iterable = SequencesKt.asIterable(splits);
            ArrayList splitParts = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (String range : iterable) {
                splitParts.add(range);
            }
            parts = splitParts;
        }
        if ((parts.size() == 2 ? 1 : 0) == 0) {
            throw new IllegalArgumentException("Invalid address".toString());
        } else {
            return new Pair<>((String) parts.get(0), Integer.parseInt((String) parts.get(1)));
        }
    }

    /**
     * Only the component of the package's launch intent is copied, so its action, categories and
     * flags are dropped. The method throws when the package declares no launcher activity.
     */
    public static final Intent createLaunchIntent(SeepnetService service) {
        Intent launch = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("App launch intent not found.");
        } else {
            return new Intent().setComponent(launch.getComponent());
        }
    }

    public static final InetSocketAddress toSocketAddress(String address) throws UnknownHostException {
        Intrinsics.checkNotNullParameter(address, "address");
        // A scheme is prefixed so that Uri reads "host:port" as an authority: "example.org:443"
        // gives host example.org and port 443. Without a port, getPort returns -1 and
        // InetSocketAddress rejects it with IllegalArgumentException. getByName may block on a DNS
        // lookup.
        Uri uri = Uri.parse("https://" + address);
        return new InetSocketAddress(InetAddress.getByName(uri.getHost()), uri.getPort());
    }
}
