package com.valtavo.bee.ui.activity;

import java.util.Map;

import n9.j_2;

import x9.l_2;

/**
 * Adds the mode to an analytics event's parameters as a decimal string; for example, 2 becomes
 * "2".
 */
public final class PageModeEventMapper extends y9.f_2 implements l_2 {
    public final int mode;

    public PageModeEventMapper(int i) {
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
