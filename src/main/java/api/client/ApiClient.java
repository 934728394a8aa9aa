package api.client;

/**
 * Marker type for this API's client. It adds no members.
 */
public interface ApiClient extends x3.a_2.e_2 {

}
