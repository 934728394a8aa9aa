package settings;

import com.valtavo.bee.BuildConfig;

/** The distribution channel the app was resolved to at start, and the installed version name. */
public final class ChannelConfig {
    public final String channel;
    public final String version;

    public ChannelConfig(String channel) {
        this.channel = channel;
        // Taken from the build at construction, whatever channel is passed in.
        this.version = BuildConfig.VERSION_NAME;
    }
}
