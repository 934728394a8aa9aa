package settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The channel resolved at start, kept for the process, and the preferences it is saved in. */
public final class ChannelStore {
    /**
     * Null until assigned. It is held only in memory, so each new process starts without it.
     */
    public static String channel;

    private ChannelStore() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("cztchannel", Context.MODE_PRIVATE);
    }
}
