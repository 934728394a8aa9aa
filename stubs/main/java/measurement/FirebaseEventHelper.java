/*
 * STUB: stands in for a Firebase analytics event-name helper object, a library internal that the
 * renamed build merged into app/utils/AppHelper.kt (Firebase measurement). Not served as such;
 * only the members AppHelper uses.
 */
package measurement;

public final class FirebaseEventHelper {
    public FirebaseEventHelper() {
    }
}
