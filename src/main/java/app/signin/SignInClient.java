package app.signin;

import android.content.Context;

import com.valtavo.bee.ui.activity.LoginActivity;

import api.ApiClient;
import api.GoogleApi;
import auth.SignInConfig;

/**
 * Client for communicating with the Sign In service.
 */
public final class SignInClient extends ApiClient {
    /**
     * Shared API descriptor; every SignInClient uses this one instance as its key.
     */
    public static final GoogleApi SIGN_IN_API;
    public final String requestId;

    static {
        GoogleApi.NoOptions key = new GoogleApi.NoOptions<>();
        SignInClientFactory factory = new SignInClientFactory();
        SIGN_IN_API = new GoogleApi<>("Auth.Api.Identity.SignIn.API", factory, key);
    }

    /**
     * Activity-bound constructor: the activity is passed as both context and host.
     */
    public SignInClient(LoginActivity activity, SignInConfig settings) {
        super(activity, activity, SIGN_IN_API, settings, ApiClient.Settings.DEFAULT);
        // Each client gets its own random request id, so two clients never share one except by
        // chance.
        requestId = RandomTokens.generateToken();
    }

    public SignInClient(Context context, SignInConfig settings) {
        super(context, SIGN_IN_API, settings, ApiClient.Settings.DEFAULT);
        requestId = RandomTokens.generateToken();
    }
}
