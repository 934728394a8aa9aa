package lifecycle;

/** Stand-in for the Flurry SDK's application lifecycle codes. */
public enum LifecycleCode {
    UNKNOWN, APP_FOREGROUND, CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED, APP_BACKGROUND, TRIM_MEMORY;

    public static LifecycleCode[] _values() {
        return values();
    }
}
