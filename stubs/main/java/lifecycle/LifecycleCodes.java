package lifecycle;

/** Stand-in for the Flurry SDK's lifecycle-code lookup: the index of a code in LifecycleCode. */
public final class LifecycleCodes {
    private LifecycleCodes() {
    }

    public static int of(int code) {
        LifecycleCode[] values = LifecycleCode._values();
        return code >= 0 && code < values.length ? code : 0;
    }
}
