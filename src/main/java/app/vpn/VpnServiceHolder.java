package app.vpn;

import android.net.VpnService;

import java.lang.ref.WeakReference;

/**
 * The running SeepnetService, held weakly for the engine's upcalls (protectSocket); empty while no
 * service runs.
 */
public final class VpnServiceHolder {

    /**
     * Readers must check get() for null: the service may have stopped or been collected.
     */
    public static WeakReference<VpnService> service = new WeakReference<>(null);

    private VpnServiceHolder() {
    }
}
