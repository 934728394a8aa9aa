/*
 * Fills an analytics parameter map: called with the map, it stores the held mode under the key
 * "mode" as a decimal string, so 2 becomes "2", replacing any earlier value.
 */
package com.valtavo.bee.ui.activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PageModeEventMapper extends Lambda implements Function1 {
    public final int mode;

    public PageModeEventMapper(int i) {
        super(1);
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        // A null map throws here before anything is stored.
        Intrinsics.checkNotNullParameter(map, "$this$onEvent");
        map.put("mode", String.valueOf(mode));
        return Unit.INSTANCE;
    }
}
