package com.valtavo.bee.ui.activity;

import n9.j_2;

/**
 * Ticks the login screen's checkbox and then runs the deferred action.
 */
public final class LoginCheckAction extends y9.f_2 implements x9.a_2 {
    public final LoginActivity activity;
    public final x9.a_2<j_2> callback;

    public LoginCheckAction(LoginActivity loginActivity, x9.a_2<j_2> action) {
        super(0);
        this.activity = loginActivity;
        this.callback = action;
    }

    @Override
    public final Object d() {
        // The checkbox is set before the callback runs, so the callback sees it already checked.
        activity.getViewBinding().checkBox.setChecked(true);
        callback.d();
        return j_2.a;
    }
}
