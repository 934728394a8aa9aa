/*
 * Handles a chosen route mode number: when it differs from the mode MoreActivity last recorded, it
 * applies it through VpnRouteMode and logs a switch_mode event whose parameters carry the number.
 */
package com.valtavo.bee.ui.activity;

import kotlin.jvm.internal.Lambda;
import app.node.Analytics;
import app.node.VpnRouteMode;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ModeSwitchHandler extends Lambda implements Function1 {
    public final MoreActivity activity;

    public ModeSwitchHandler(MoreActivity moreActivity) {
        super(1);
        this.activity = moreActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        MoreActivity moreActivity = activity;
        // mode is static and shared by all MoreActivity instances; choosing the current mode again
        // does nothing, so no repeated event is logged.
        if (moreActivity.mode != intValue) {
            VpnRouteMode.setRouteMode(intValue);
            Analytics.logEvent("switch_mode", new SwitchModeEventMapper(intValue));
        }
        return Unit.INSTANCE;
    }
}
