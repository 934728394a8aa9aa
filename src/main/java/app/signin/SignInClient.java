/*
 * Sign-in API entry point: one shared Api description is built when the class loads, and every
 * client instance is tied to it together with the caller's SignInConfig and default settings.
 */
package app.signin;

import android.content.Context;

import com.valtavo.bee.ui.activity.LoginActivity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import auth.SignInConfig;

/**
 * Client for communicating with the Sign In service.
 */
public final class SignInClient extends GoogleApi<SignInConfig> {
    public static final Api SIGN_IN_API;
    public final String requestId;

    static {
        // The key and factory are created once, so every SignInClient shares SIGN_IN_API and gets
        // its connection from SignInClientFactory.
        Api.ClientKey key = new Api.ClientKey<>();
        SignInClientFactory factory = new SignInClientFactory();
        SIGN_IN_API = new Api<>("Auth.Api.Identity.SignIn.API", factory, key);
    }

    public SignInClient(LoginActivity activity, SignInConfig settings) {
        super(activity, SIGN_IN_API, settings, GoogleApi.Settings.DEFAULT_SETTINGS);
        // Each instance draws its own fresh 128-bit random token as requestId.
        requestId = RandomTokens.generateToken();
    }

    public SignInClient(Context context, SignInConfig settings) {
        super(context, SIGN_IN_API, settings, GoogleApi.Settings.DEFAULT_SETTINGS);
        requestId = RandomTokens.generateToken();
    }
}
