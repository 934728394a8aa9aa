/*
 * Any thread may call it: the UI work is handed to runOnUiThread, which runs it at once on the
 * main thread and otherwise queues it there.
 */
package com.valtavo.bee.ui.activity;

import com.google.android.material.snackbar.Snackbar;

import app.utils.AppHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A login failed: closes the loader and shows the message, on the main thread. */
public final class OnErrorMessage extends Lambda implements Function1 {
    public final LoginActivity activity;

    public OnErrorMessage(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object message) {
        activity.runOnUiThread(() -> {
            activity.dismissLoadingDialog();
            // String.valueOf accepts any message object and turns a null one into the text "null"
            // instead of throwing.
            AppHelper.showSnackbar(activity.getViewBinding().root, String.valueOf(message), Snackbar.LENGTH_SHORT);
        });
        return Unit.INSTANCE;
    }
}
