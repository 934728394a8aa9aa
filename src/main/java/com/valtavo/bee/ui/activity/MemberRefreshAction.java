package com.valtavo.bee.ui.activity;

import n9.j_2;

/**
 * Deferred call that reloads the member screen's data.
 */
public final class MemberRefreshAction extends y9.f_2 implements x9.a_2 {
    public final MemberActivity activity;

    public MemberRefreshAction(MemberActivity memberActivity) {
        super(0);
        this.activity = memberActivity;
    }

    @Override
    public final Object d() {
        activity.refresh();
        return j_2.a;
    }
}
