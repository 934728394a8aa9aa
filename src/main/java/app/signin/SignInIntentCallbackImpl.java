/*
 * Concrete sign-in intent callback; the stub's handler casts itself to this class to reach the
 * callback.
 */
package app.signin;

import tasks.SignInResultCallback;

public final class SignInIntentCallbackImpl extends SignInIntentCallbackStub {
    public final SignInResultCallback callback;

    public SignInIntentCallbackImpl(SignInResultCallback signInResultCallback) {
        callback = signInResultCallback;
    }
}
