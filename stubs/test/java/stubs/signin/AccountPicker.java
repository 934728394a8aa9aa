// Stand-in for Google's account picker, the screen behind ShadowIdentity's sign-in PendingIntent: it
// lists the device's Google accounts (android.accounts, type com.google) as buttons. A tap finishes
// with RESULT_OK and, as the app reads them, a "status" and a "sign_in_credential" for that account
// carrying an ID token (IdTokens) for the server client id; Back finishes with RESULT_CANCELED.
package stubs.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

public class AccountPicker extends Activity {
    static final String AUDIENCE = "server_client_id", CREDENTIAL = "sign_in_credential";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Account account : AccountManager.get(this).getAccountsByType("com.google")) {
            Button button = new Button(this);
            button.setText(account.name);
            button.setOnClickListener(v -> choose(account.name));
            list.addView(button);
        }
        setContentView(list);
    }

    private void choose(String email) {
        Intent result = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, result, "status");
        // Google's picker returns an ID token signed by Google. This one is made by IdTokens for
        // the audience passed in the intent.
        String idToken = IdTokens.issue(email, getIntent().getStringExtra(AUDIENCE));
        SafeParcelableSerializer.serializeToIntentExtra(credential(email, idToken), result, CREDENTIAL);
        setResult(RESULT_OK, result);
        finish();
    }

    /** SignInCredential has no public constructor: (id, display name, given name, family name, photo, password, ID token, phone, passkey). */
    private static SignInCredential credential(String email, String idToken) {
        try {
            java.lang.reflect.Constructor<SignInCredential> constructor = SignInCredential.class.getDeclaredConstructor(String.class,
                    String.class, String.class, String.class, Uri.class, String.class, String.class, String.class, PublicKeyCredential.class);
            constructor.setAccessible(true);
            return constructor.newInstance(email, null, null, null, null, null, idToken, null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
