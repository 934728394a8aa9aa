package com.valtavo.bee.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A login finished (the account is already stored by AccountManager, which also runs the actions
 * waiting for it): closes the loader and the screen, on the main thread.
 */
public final class OnLoginSuccess extends Lambda implements Function1 {
    public final LoginActivity activity;

    public OnLoginSuccess(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object account) {
        // The loader closes before finish(), so the dialog is not left on a finishing activity.
        activity.runOnUiThread(() -> {
            activity.dismissLoadingDialog();
            activity.finish();
        });
        return Unit.INSTANCE;
    }
}
