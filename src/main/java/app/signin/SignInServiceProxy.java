/*
 * Proxy that wraps a sign-in service IBinder under its interface descriptor.
 */
package app.signin;

import android.os.IBinder;

import ipc.BaseProxy;

public final class SignInServiceProxy extends BaseProxy {
    public SignInServiceProxy(IBinder base) {
        super(base, "com.google.android.gms.auth.api.identity.internal.ISignInService", 1);
    }
}
