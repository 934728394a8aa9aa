/*
 * When run, gets the ConnectivityManager from the shared application context and registers the
 * owner's callback for a request built from the builder's defaults.
 */
package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

/**
 * Registers the session manager's network callback, creating it on first use.
 */
public final class NetworkCallbackTask extends SafeRunnable {
    public final SessionManager owner;

    public NetworkCallbackTask(final SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void doWork() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest networkRequest = new NetworkRequest.Builder().build();
        // The callback is kept on the owner, so later runs register that same object instead of a
        // new one.
        if (owner.networkCallback == null) {
            owner.networkCallback = new SessionManager.NetworkCallback(owner);
        }
        manager.registerNetworkCallback(networkRequest, owner.networkCallback);
    }
}
