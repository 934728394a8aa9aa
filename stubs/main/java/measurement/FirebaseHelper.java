/*
 * Stand-in for a Firebase analytics helper object that app/utils/AppHelper.kt creates (an internal
 * of the Firebase measurement SDK, not served as such); only the members AppHelper uses.
 */
package measurement;

public final class FirebaseHelper {
    public FirebaseHelper() {
    }
}
