/*
 * Caches the platform line separator, read once when the class loads.
 */
package app.telemetry;

public final class LineSeparator {
    public static final String lineSeparator;

    static {
        lineSeparator = System.getProperty("line.separator");
    }
}
