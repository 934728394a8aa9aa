// Stand-in for Google sign-in (Play services' Identity API, absent under Robolectric): a Robolectric
// shadow of Identity.getSignInClient, registered in robolectric.properties, that hands out a
// SignInClient with what the app calls: getSignInIntent gives a PendingIntent for AccountPicker (it
// fails without a server client id, for which Google issues the ID token);
// getSignInCredentialFromIntent reads the picker's result; signOut succeeds.
package stubs.signin;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Both getSignInClient overloads return a fresh, stateless Client for the given context. Its
 * sign-in PendingIntent passes the request's server client id to AccountPicker, and reading the
 * result only deserializes the credential extra the picker set.
 */
@Implements(Identity.class)
public class ShadowIdentity {

    @Implementation
    protected static SignInClient getSignInClient(Activity activity) {
        return new Client(activity);
    }

    @Implementation
    protected static SignInClient getSignInClient(Context context) {
        return new Client(context);
    }

    static final class Client implements SignInClient {
        private final Context context;

        Client(Context context) {
            this.context = context;
        }

        @Override
        public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
            if (TextUtils.isEmpty(request.getServerClientId())) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR)));
            }
            Intent picker = new Intent(context, AccountPicker.class).putExtra(AccountPicker.AUDIENCE, request.getServerClientId());
            return Tasks.forResult(PendingIntent.getActivity(context, 0, picker, PendingIntent.FLAG_IMMUTABLE));
        }

        @Override
        public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
            if (data == null || !data.hasExtra(AccountPicker.CREDENTIAL)) throw new ApiException(Status.RESULT_CANCELED);
            return SafeParcelableSerializer.deserializeFromIntentExtra(data, AccountPicker.CREDENTIAL, SignInCredential.CREATOR);
        }

        @Override
        public Task<Void> signOut() {
            return Tasks.forResult(null);
        }

        @Override
        public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
            // Play services starts a One Tap sign-in here, whereas this stub throws.
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        public String getPhoneNumberFromIntent(Intent data) {
            throw new UnsupportedOperationException("not called by the app");
        }

        @Override
        @SuppressWarnings("rawtypes")
        public ApiKey getApiKey() {
            throw new UnsupportedOperationException("not called by the app");
        }
    }
}
