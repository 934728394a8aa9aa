/*
 * Marker type for the Play services client that ApiClientBuilder produces.
 */
package api.client;

public interface ApiClient extends com.google.android.gms.common.api.Api.Client {

}
