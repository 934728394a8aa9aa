/*
 * Hooks into the Play services Api mechanism as the builder that is handed a context, looper,
 * client settings, ApiOptions and connection callbacks and returns an ApiClient.
 */
package api.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * The type arguments fix ApiClient as the product and ApiOptions as the options type for any Api
 * built with this builder.
 */
public final class ApiClientBuilder extends Api.AbstractClientBuilder<ApiClient, ApiOptions> {

    @Override
    public final ApiClient buildClient(
            final Context context,
            final Looper looper,
            final ClientSettings googleApiClient,
            final ApiOptions googleApiOptions,
            final GoogleApiClient.ConnectionCallbacks callbacks,
            final GoogleApiClient.OnConnectionFailedListener onFailedListener) {
        final ApiOptions safeApiOptions = (ApiOptions) googleApiOptions;

        throw null;
    }
}
