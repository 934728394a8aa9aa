/*
 * Stand-in for a Firebase analytics event-name helper object that app/utils/AppHelper.kt creates
 * (an internal of the Firebase measurement SDK, not served as such); only the members AppHelper
 * uses.
 */
package measurement;

public final class FirebaseEventHelper {
    public FirebaseEventHelper() {
    }
}
