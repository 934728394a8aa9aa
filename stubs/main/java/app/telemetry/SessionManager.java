package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.SignalStrength;
import diagnostics.Logger;
import java.util.Locale;
import java.util.TimeZone;

/** Stand-in for the Flurry SDK's network-state provider: publishes SessionEvent on changes. */
public class SessionManager extends BasePublisher<SessionEvent> {
    public ConnectivityManager.NetworkCallback networkCallback;
    public boolean connected;
    public int networkType = -1;
    public boolean dirty = true;
    public String appId;
    public String appVersion;
    public String osVersion = Build.VERSION.RELEASE;
    public String deviceModel = Build.MODEL;
    public String locale = Locale.getDefault().toString();
    public String carrier;
    public String timezone = TimeZone.getDefault().getID();

    public static final class NetworkCallback extends ConnectivityManager.NetworkCallback {
        public final SessionManager owner;

        public NetworkCallback(SessionManager owner) {
            this.owner = owner;
        }

        @Override
        public void onAvailable(Network network) {
            owner.enqueue(new StateChangeTask(owner));
        }

        @Override
        public void onLost(Network network) {
            owner.enqueue(new StateChangeTask(owner));
        }
    }

    private static ConnectivityManager manager() {
        Context context = AppContext.context;
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        ConnectivityManager manager = manager();
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        return network != null && manager.getNetworkCapabilities(network) != null;
    }

    /** NetworkCapabilities transport of the active network (-1 when none). */
    public static int currentNetworkType() {
        ConnectivityManager manager = manager();
        if (manager == null) {
            return -1;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : manager.getNetworkCapabilities(network);
        if (caps == null) {
            return -1;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkCapabilities.TRANSPORT_WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkCapabilities.TRANSPORT_CELLULAR;
        }
        return NetworkCapabilities.TRANSPORT_ETHERNET;
    }

    public static void reportSignal(SessionManager owner, SignalStrength strength) {
        Logger.log(2, "Signal strength level: " + strength.getLevel());
        owner.dirty = true;
        owner.enqueue(new StateChangeTask(owner));
    }
}
