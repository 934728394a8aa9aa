/*
 * A no-argument callback that ticks the login screen's check box and only then runs the wrapped
 * action, so the box is already checked when that action starts.
 */
package com.valtavo.bee.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LoginCheckAction extends Lambda implements Function0 {
    public final LoginActivity activity;
    public final Function0<Unit> callback;

    public LoginCheckAction(LoginActivity loginActivity, Function0<Unit> action) {
        super(0);
        this.activity = loginActivity;
        this.callback = action;
    }

    @Override
    public final Object invoke() {
        activity.getViewBinding().checkBox.setChecked(true);
        callback.invoke();
        return Unit.INSTANCE;
    }
}
