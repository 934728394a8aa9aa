package com.valtavo.bee.ui.activity;

import java.util.Map;

import n9.j_2;

import x9.l_2;

/**
 * Puts the mode that was switched to into the switch_mode event's parameters as a string; for
 * example, 1 becomes "1".
 */
public final class SwitchModeEventMapper extends y9.f_2 implements l_2 {
    public final int mode;

    public SwitchModeEventMapper(int i) {
        super(1);
        this.mode = i;
    }

    @Override
    public final Object b(Object obj) {
        Map map = (Map) obj;
        y9.e_2.f(map, "$this$onEvent");
        // Any "mode" value already in the map is overwritten.
        map.put("mode", String.valueOf(mode));
        return j_2.a;
    }
}
