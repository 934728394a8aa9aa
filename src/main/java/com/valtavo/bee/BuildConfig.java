package com.valtavo.bee;

/** Build constants; VERSION_NAME matches the manifest's versionName. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}
