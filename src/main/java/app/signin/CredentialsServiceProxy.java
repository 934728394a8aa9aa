/*
 * Proxy for the credentials service interface, wrapping a remote IBinder under its descriptor.
 */
package app.signin;

import android.os.IBinder;

import ipc.BaseProxy;

public final class CredentialsServiceProxy extends BaseProxy {
    public CredentialsServiceProxy(IBinder base) {
        super(base, "com.google.android.gms.auth.api.credentials.internal.ICredentialsService",1);
    }
}
