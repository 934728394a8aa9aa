/*
 * Starts the intent sender held in a PendingIntent through the login activity's result launcher,
 * so the result comes back to that launcher's registered callback.
 */
package app.share;

import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.valtavo.bee.ui.activity.LoginActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LoginIntentSenderLauncher extends Lambda implements Function1 {
    public final LoginActivity activity;

    public LoginIntentSenderLauncher(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        final PendingIntent pendingIntent = (PendingIntent)obj;
        // The launcher has to be registered on the activity before this runs, because launch
        // relies on that registration.
        ActivityResultLauncher launcher = this.activity.intentSenderLauncher;
        IntentSender intentSender = pendingIntent.getIntentSender();
        // The request carries no fill-in intent and zero flag mask and values, so the sender's own
        // intent and flags are used as they are.
        launcher.launch(new IntentSenderRequest.Builder(intentSender).setFillInIntent(null).setFlags(0, 0).build());
        return Unit.INSTANCE;
    }
}
