/*
 * STUB: stands in for the measurement SDK's registry of flags, a library internal that the renamed
 * build merged into app/utils/AppHelper.kt (Firebase measurement). Not served as such; only the
 * members AppHelper uses.
 */
package events;

public final class FlagRegistry {
    public static final java.util.Map<String, Object> flags = new java.util.concurrent.ConcurrentHashMap<>();

    private FlagRegistry() {
    }
}
