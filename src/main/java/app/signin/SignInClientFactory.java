/*
 * Builds the connection object behind SIGN_IN_API: the framework calls buildClient, which returns
 * a new SignInServiceClient.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

/**
 * Factory for creating the sign-in service client.
 */
public final class SignInClientFactory extends Api.AbstractClientBuilder<Api.Client, Api.ApiOptions> {
	@Override
	public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings clientConfig, final Api.ApiOptions options, final ConnectionCallbacks connectionCallbacks, final OnConnectionFailedListener onConnectionFailedListener) {
        // The options argument is not passed on; only the context, looper, settings and both
        // connection listeners reach the service client.
        return new SignInServiceClient(context, looper, clientConfig, connectionCallbacks, onConnectionFailedListener);
    }
}
