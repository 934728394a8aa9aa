package com.valtavo.bee;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.seepnet.SeepnetService;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.valtavo.bee.util.VPNProxyList;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import app.node.ProxyManager;
import app.vpn.Seepnet;
import stubs.engine.ShadowSeepnetJni;
import stubs.engine.ShadowVpnServiceBuilder;
import vpn.config.ProxyNode;

/** What the tests do as the user and the device would: tap, and wait for the app's background work. */
public final class TestHost {
    private TestHost() {
    }

    /**
     * The host's part for a new app process: a new engine (the stand-ins keep static state, and
     * Robolectric resets only its own shadows), the VPN state a new process starts with (no node
     * chosen, no config or node list, no health check yet, not connected; the app keeps these in
     * statics), and Android handing SeepnetService's binder to bindService.
     */
    @SuppressWarnings("unchecked")
    public static void bindSeepnet(Application app) {
        ShadowSeepnetJni.reset();
        ShadowVpnServiceBuilder.reset();
        ProxyManager.proxy = null;
        ProxyManager.initialized.set(false);
        ((MutableLiveData<ProxyNode>) ProxyManager.proxyLiveData.getValue()).setValue(null);
        VPNProxyList.INSTANCE.setConfigLoaded(false);
        VPNProxyList.INSTANCE.getLiveData().setValue(0L);
        VPNProxyList.INSTANCE.setLastHealthCheck(0L);
        Seepnet.mode = 0;
        // Binding hands out this one service's binder, so the app and the test talk to the same
        // instance.
        SeepnetService service = Robolectric.buildService(SeepnetService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SeepnetService.class),
                service.onBind(new Intent()));
    }

    /** Runs the main looper until [condition] holds; fails after [timeoutMs]. */
    public static void waitUntil(long timeoutMs, BooleanSupplier condition) {
        // Wall-clock time, because the background work runs on real threads and not on
        // Robolectric's clock.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Idles first in each round, so results posted to the main thread are applied before
            // the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds right at the deadline still
            // passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            sleep(20);
        }
    }

    /** Taps [view] as a user would: not within the 500 ms in which the app ignores a repeated tap. */
    public static boolean click(View view) {
        // 501 ms is one past the 500 ms window in which a repeated tap is ignored.
        sleep(501);
        return view.performClick();
    }

    /** Touches the middle of [view] as a finger would: the window hands the touch to whichever view takes it. */
    public static void touch(View view) {
        sleep(501);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates. Sending the event to the root view lets hit testing
        // pick the receiver.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms later at the same point, so it reads as a tap and not a move.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of shortening the wait without notice.
            throw new AssertionError(e);
        }
    }
}
