/*
 * Kotlin one-argument callback that configures the ConfirmDialog it is given: the prompt and the
 * agree label come from the activity's string resources, and the agree handler is a new
 * LoginCheckAction holding the same activity and action.
 */
package com.valtavo.bee.ui.activity;

import com.valtavo.bee.R;

import app.dialog.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Sets up the consent prompt of the login screen: agreeing ticks the box and runs the action. */
public final class LoginConsentConfigurer extends Lambda implements Function1 {
    public final LoginActivity activity;
    public final Function0<Unit> action;

    public LoginConsentConfigurer(LoginActivity activity, Function0<Unit> action) {
        // Arity 1 for Kotlin's Lambda base, one per argument of invoke.
        super(1);
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfirmDialog sheet = (ConfirmDialog) obj;
        sheet.message = activity.getString(R.string.agree_prompt);
        sheet.positiveText = activity.getString(R.string.agree);
        sheet.positiveAction = new LoginCheckAction(activity, action);
        return Unit.INSTANCE;
    }
}
