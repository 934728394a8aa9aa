package app.signin;

import android.content.Context;
import android.os.Looper;

import api.GoogleApi;
import client.ClientConfig;
import connection.ConnectionCallbacks;
import connection.OnConnectionFailedListener;

/**
 * Factory for creating the sign-in service client.
 */
public final class SignInClientFactory extends GoogleApi.ClientBuilder {
	/**
	 * Options and settings are not passed on; the sign-in client needs only context, looper,
	 * config and the connection callbacks.
	 */
	@Override
	public final GoogleApi.Client buildClient(final Context context, final Looper looper, final ClientConfig clientConfig, final GoogleApi.ClientSettings options, final ConnectionCallbacks connectionCallbacks, final OnConnectionFailedListener onConnectionFailedListener) {
        return new SignInServiceClient(context, looper, clientConfig, connectionCallbacks, onConnectionFailedListener);
    }
}
