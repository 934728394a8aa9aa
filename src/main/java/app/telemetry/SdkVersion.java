/*
 * Builds the version label once, lazily, behind a synchronized accessor, from build 339 and
 * version 14.1.0 with two empty suffixes.
 */
package app.telemetry;

import java.util.Locale;

public final class SdkVersion {
    public static SdkVersion instance;
    public String version;

    public SdkVersion() {
        super();
        int sdkBuild = 339;
        version = String.format(Locale.getDefault(), "Flurry_Android_%d_%d.%d.%d%s%s", sdkBuild, 14, 1, 0, "", "");
    }

    public static synchronized SdkVersion getInstance() {
        if (instance == null) {
            instance = new SdkVersion();
        }
        return instance;
    }
}
