package device;

/** Device details added to analytics texts. */
public final class DeviceInfo {
    /**
     * Private constructor, so the class only offers static members.
     */
    private DeviceInfo() {
    }

    /** Tag put before the request path in network-error texts; this build adds none. */
    public static String getSuffix() {
        return "";
    }
}
