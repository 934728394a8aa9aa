package app.share;

import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.valtavo.bee.ui.activity.LoginActivity;

import functions.Function1;
import jvm.LambdaBase;
import lang.Unit;

/**
 * Launches the PendingIntent's IntentSender through the activity's intentSenderLauncher, with no
 * fill-in intent and zero flag masks, so the result comes back to that launcher.
 */
public final class LoginIntentSenderLauncher extends LambdaBase implements Function1 {
    public final LoginActivity activity;

    public LoginIntentSenderLauncher(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        final PendingIntent pendingIntent = (PendingIntent)obj;
        ActivityResultLauncher launcher = this.activity.intentSenderLauncher;
        IntentSender intentSender = pendingIntent.getIntentSender();
        launcher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
        return Unit.INSTANCE;
    }
}
