/*
 * Stand-in for the Firebase measurement SDK's registry of flags, which app/utils/AppHelper.kt reads
 * (an internal of the SDK, not served as such); only the members AppHelper uses.
 */
package events;

public final class FlagRegistry {
    public static final java.util.Map<String, Object> flags = new java.util.concurrent.ConcurrentHashMap<>();

    private FlagRegistry() {
    }
}
