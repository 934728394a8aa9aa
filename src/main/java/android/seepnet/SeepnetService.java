/*
 * Runs an Android VPN service that fronts a native engine reached through SeepnetJni, and exposes
 * it to clients through a binder stub whose engine-facing methods first make sure the engine
 * workspace is initialized and then forward the call. Connecting is handed to VpnConnectTask,
 * which builds the tunnel under connectLock and stores the descriptor in tunDescriptor. stopVpn
 * takes the same lock to stop the engine's tunnel and HTTP proxy, close that descriptor and leave
 * the foreground. The static flag initialized gates one-time engine setup, and statusListener, set
 * by a client, receives connect, disconnect and error events.
 */
package android.seepnet;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import com.valtavo.bee.R;

import kotlin.jvm.internal.Intrinsics;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import app.vpn.utils.AppUtils;

import kotlin.collections.CollectionsKt;

import app.vpn.AddressUtils;
import app.vpn.CallbackAdapter;
import app.vpn.ResultCallback;
import app.vpn.SeepnetConnectionCallback;
import app.vpn.SeepnetServiceApi;
import app.vpn.VpnServiceHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public final class SeepnetService extends VpnService {

    /**
     * Serializes connecting and stopping, so only one of VpnConnectTask.invoke and stopVpn reads
     * and replaces tunDescriptor at a time.
     */
    public final ReentrantLock connectLock = new ReentrantLock();
    /**
     * Non-null while a tunnel descriptor is held; a connect that finds it set returns true without
     * building another tunnel.
     */
    public ParcelFileDescriptor tunDescriptor = null;
    /**
     * Set by a binder client and may stay null, so each use shown reads it into a local and checks
     * for null first.
     */
    public SeepnetConnectionCallback statusListener = null;

    /**
     * Each method that touches SeepnetJni calls initWorkspace first, so whichever client call
     * comes first sets up the engine; any failure, checked or not, is rethrown wrapped in a
     * RuntimeException.
     */
    public final SeepnetServiceApi.Stub binder = new ServiceBinder() {

        @Override public final SeepnetService getService() {
            return SeepnetService.this;
        }

        @Override public final void checkHealth(ResultCallback callback, String group) {
            final var service = SeepnetService.this;

            try {
                ServiceUtils.initWorkspace(service);

                // The health result reaches the client through the wrapped callback, not through a
                // return value.
                SeepnetJni.INSTANCE.healthCheck(group, new CallbackAdapter(callback, 0));
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }

        @Override public final boolean selectGroup(String group, String outbound) {
            final var service = SeepnetService.this;

            Boolean result;
            try {
                ServiceUtils.initWorkspace(service);

                result = SeepnetJni.INSTANCE.setGroupNow(group, outbound);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            return result;
        }

        @Override public final void setMode(int mode) {
            final var service = SeepnetService.this;

            try {
                ServiceUtils.initWorkspace(service);

                SeepnetJni.INSTANCE.setMode(mode);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }

        @Override public final boolean loadConfig(String json, boolean isolated) {
            final var service = SeepnetService.this;

            Boolean result;
            try {
                ServiceUtils.initWorkspace(service);

                result = SeepnetJni.INSTANCE.loadJsonConfig(json, isolated);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            return result;
        }

        @Override public final boolean stopVpn() {
            final var service = SeepnetService.this;

            Boolean result;
            try {
                ServiceUtils.initWorkspace(service);

                // Delegates to the service's own stopVpn, which onDestroy and onRevoke also run;
                // false means no descriptor was open or closing it failed.
                result = service.stopVpn();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            return result;
        }

        @Override public final boolean connect() {
            final var service = SeepnetService.this;

            // invoke ignores its argument, so passing the engine instance only satisfies the
            // function shape.
            var task = new VpnConnectTask(service);
            Object result;
            try {
                ServiceUtils.initWorkspace(service);

                result = task.invoke(SeepnetJni.INSTANCE);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            // Each path of invoke returns a Boolean, so this cast holds.
            return (Boolean) result;
        }

        @Override
        public final String getGroupNow(String groupName) {
            final var service = SeepnetService.this;

            try {
                ServiceUtils.initWorkspace(service);

                return SeepnetJni.INSTANCE.getGroupNow(groupName);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }

        @Override public final int getMode() {
            final var service = SeepnetService.this;

            Number mode;
            try {
                ServiceUtils.initWorkspace(service);

                mode = SeepnetJni.INSTANCE.getMode();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            return mode.intValue();
        }

        @Override public final String getGroup(String groupTag) {
            final var service = SeepnetService.this;

            try {
                ServiceUtils.initWorkspace(service);

                return SeepnetJni.INSTANCE.getGroup(groupTag);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }

        @Override public final long getSpeed() {
            final var service = SeepnetService.this;

            Number speed;
            try {
                ServiceUtils.initWorkspace(service);

                speed = SeepnetJni.INSTANCE.getSpeed();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            return speed.longValue();
        }

        @Override public boolean isTunActive() {
            // Reads tunDescriptor without connectLock; during a connect it is set before startTun
            // runs, so true means a descriptor is stored, not that the engine took it.
            return SeepnetService.this.tunDescriptor != null;
        }

        @Override
        public void setStatusListener(SeepnetConnectionCallback listener) {
            // Replaces any earlier listener; passing null stops event delivery.
            SeepnetService.this.statusListener = listener;
        }
    };

    public SeepnetService() {
        super();
    }

    /**
     * The Stub the service hands out; the Stub's engine-direct transaction codes reach the service
     * through getService.
     */
    public abstract static class ServiceBinder extends SeepnetServiceApi.Stub {
        public abstract SeepnetService getService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // System binds that carry VpnService.SERVICE_INTERFACE get the framework's VPN binder; any
        // other action, or a null intent, gets the client API stub.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, VpnService.SERVICE_INTERFACE)) {
            return super.onBind(intent);
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Publishes this instance through a weak reference, so the holder does not keep the
        // service alive; onDestroy clears it.
        VpnServiceHolder.service = new WeakReference<>(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // trimMemory may be the first engine call in the process, so the engine is initialized
            // first if needed.
            ServiceUtils.initWorkspace(this);
            SeepnetJni.INSTANCE.trimMemory();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        // Stops any running tunnel before the holder is cleared and the service is destroyed.
        stopVpn();
        VpnServiceHolder.service.clear();
        super.onDestroy();
    }

    @Override
    public void onRevoke() {
        // Runs when VPN permission is revoked and tears down the same way as a client stop.
        stopVpn();
    }

    /**
     * Returns true when a descriptor was open and closed; with none open it returns false even
     * though the engine stop calls still ran. A stopForeground failure is only logged and still
     * returns true, while any other throw is logged and gives false.
     */
    public boolean stopVpn() {
        connectLock.lock();
        try {
            var jni = SeepnetJni.INSTANCE;

            // Runs before the null check, so the engine is told to stop whether or not a
            // descriptor is held.
            jni.stopTun();
            jni.stopHttp();

            var fd = tunDescriptor;

            if (fd == null) {
                return false;
            }

            fd.close();
            // Cleared only after a successful close; if close throws, the descriptor stays set and
            // the catch returns false.
            tunDescriptor = null;

            var statusListener = this.statusListener;
            if (statusListener != null) {
                statusListener.onDisconnected();
            }

            try {
                // Passing true also removes the notification posted by
                // startForegroundNotification.
                stopForeground(true);
            } catch (Throwable t) {
                AppUtils.logError("Stop ForegroundService error", t);
            }
        } catch (Throwable t) {
            AppUtils.logError("Disconnect error", t);
            return false;
        } finally {
            connectLock.unlock();
        }

        return true;
    }

    /**
     * Called after a successful connect; any failure is logged and swallowed, so the connect
     * result is unaffected.
     */
    public void startForegroundNotification() {
        try {
            var notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Channels exist only from API 26; older versions post without one. The id is the one
            // the notification is built with.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var channel = new NotificationChannel("tun_status_channel", getText(R.string.seepnet_service_channel), NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            }

            // A resource id serves as the notification id, which keeps it non-zero as
            // startForeground requires.
            startForeground(
                    R.id.seepnet_tun_service_status,
                    ServiceUtils.createNotification(this)
            );
        } catch (Throwable t) {
            AppUtils.logError("Start ForegroundService error", t);
        }
    }

    public static final class ServiceUtils {

        /**
         * Builds the persistent status notification on the same channel id that
         * startForegroundNotification creates.
         */
        public static Notification createNotification(Context ctx) {
            var builder = new NotificationCompat.Builder(ctx, "tun_status_channel");
            // Reuses the app's own icon as the small icon.
            builder.setSmallIcon(ctx.getApplicationInfo().icon);
            // Ongoing event, only alert once
            builder.setOngoing(true);
            builder.setOnlyAlertOnce(true);
            builder.setShowWhen(false);
            // The builder limits the title's length itself.
            builder.setContentTitle(ctx.getText(R.string.seepnet_service_notification));
            return builder.build();
        }

        public static synchronized void initWorkspace(Context ctx) {
            // Synchronized, so a binder thread that races the first call waits until the engine is
            // initialized. If initialize throws, the flag is cleared again so the next call retries.
            if (SeepnetService.initialized.compareAndSet(false, true)) {
                try {
                    // Engine files live in a seepnet directory under the app's private files dir;
                    // the mkdirs result is ignored, so an existing directory is fine.
                    var workspace = new File(ctx.getFilesDir(), "seepnet");

                    workspace.mkdirs();

                    var path = workspace.getAbsolutePath();

                    SeepnetJni.INSTANCE.initialize(path);
                } catch (Throwable t) {
                    SeepnetService.initialized.set(false);
                    throw t;
                }
            }
        }
    }

    /**
     * Wildcard host patterns passed to ProxyInfo.buildDirectProxy as its exclusion list in
     * VpnConnectTask.
     */
    public static final List<String> bypassHosts;

    /**
     * True once initialize has succeeded or is running; initWorkspace resets it to false when
     * initialize throws.
     */
    public static final AtomicBoolean initialized;

    /**
     * Supplies the random octets of the proxy's loopback address.
     */
    public static final SecureRandom random;

    static {
        random = new SecureRandom();
        // Hosts the HTTP proxy skips: loopback, .local names and private IPv4 ranges.
        bypassHosts = CollectionsKt.listOf(new String[]{
                "localhost",
                "*.local",
                "127.*",
                "10.*",
                "172.16.*",
                "172.17.*",
                "172.18.*",
                "172.19.*",
                "172.20.*", "172.21.*", "172.22.*", "172.23.*", "172.24.*",
                "172.25.*", "172.26.*", "172.27.*", "172.28.*", "172.29.*",
                "172.30.*",
                "172.31.*",
                "192.168.*"
        });
        initialized = new AtomicBoolean(false);
    }

    // Starts the local HTTP proxy on a random loopback address and returns where it listens.
    public static InetSocketAddress createHttpProxyAddress() throws UnknownHostException {
        var hostname = "127." + (random.nextInt(199) + 1) + '.' + (random.nextInt(199) + 1) + '.' + (random.nextInt(199) + 1) + ":0";

        hostname = SeepnetJni.INSTANCE.startHttp(hostname);

        if (hostname != null) {
            return AddressUtils.toSocketAddress(hostname);
        }

        // A null here makes VpnConnectTask skip setting the VPN's HTTP proxy.
        return null;
    }
}
