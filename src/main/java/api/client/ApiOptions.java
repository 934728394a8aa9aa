/*
 * Options type passed with the Play services Api that ApiClientBuilder builds clients for.
 */
package api.client;

public final class ApiOptions implements com.google.android.gms.common.api.Api.ApiOptions {

    @Override
    public final boolean equals(final Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
