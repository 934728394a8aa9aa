/*
 * Connection to the sign-in service: the framework binds using the start action and descriptor
 * given here, then wraps the returned binder through createServiceInterface. The features, minimum
 * version, extras and dynamic lookup flag it reports go with that request.
 */
package app.signin;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class SignInServiceClient extends GmsClient {
    /**
     * getGetServiceRequestExtraArgs returns this same Bundle object each time, so anything put
     * into it shows up in every later call.
     */
    public final Bundle extras = new Bundle();

    public SignInServiceClient(final Context context, final Looper looper, final ClientSettings clientSettings, final ConnectionCallbacks connectionCallbacks, final OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 212, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
	public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final IInterface createServiceInterface(final IBinder binder) {
        // A null binder yields null instead of a proxy.
        if (binder == null) return null;

        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
        // A binder whose local interface is already a SignInServiceProxy is reused as is; any
        // other binder is wrapped in a new proxy. This descriptor must match getServiceDescriptor
        // and the one the proxy uses.
        return (queryLocalInterface instanceof SignInServiceProxy) ? (SignInServiceProxy) queryLocalInterface : new SignInServiceProxy(binder);
    }

    @Override
    public final Feature[] getApiFeatures() {
		return SignInFeatures.ALL;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        return extras;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
