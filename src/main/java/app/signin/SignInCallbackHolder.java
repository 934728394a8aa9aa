/*
 * Wraps a sign-in result callback in a CallbackBase subclass that exposes it as a final field.
 */
package app.signin;

import connection.CallbackBase;
import tasks.SignInResultCallback;

public final class SignInCallbackHolder extends CallbackBase {
    public final SignInResultCallback callback;

    public SignInCallbackHolder(SignInResultCallback callback) {
        this.callback = callback;
    }

}
