package app.telemetry;

/** Stand-in for the Flurry SDK's event-name sanitiser: trims and caps names at 255 characters. */
public final class StringEncoder {
    private StringEncoder() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        return trimmed.length() > 255 ? trimmed.substring(0, 255) : trimmed;
    }

    public static String normalize(String value) {
        return value == null ? "" : value.replace('\n', ' ');
    }
}
