/*
 * Wraps two platform builder setters, both added in API 29: one marks a notification action
 * contextual, the other declares the VPN network unmetered.
 */
package app.vpn;

import android.app.Notification;
import android.net.VpnService;

public final class BuilderCompat {

    public static void applyContextual(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }

    public static void disableMetered(VpnService.Builder builder) {
        builder.setMetered(false);
    }
}
