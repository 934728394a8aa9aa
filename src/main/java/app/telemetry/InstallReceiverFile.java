package app.telemetry;

import android.content.Context;

import java.io.File;
import java.util.Objects;

/**
 * Holds the install receiver file in the app's private files.
 */
public final class InstallReceiverFile {
    public final File receiverFile;
    public boolean hasSent;
    public String lastSent;

    /**
     * Default constructor, initializing internal file reference for our file.
     */
    public InstallReceiverFile() {
        // Requires AppContext.context to be set before construction.
        Context context = AppContext.context;
        receiverFile = context.getFileStreamPath(".flurryinstallreceiver.");
        // The result is unused; the call has no effect.
        Objects.toString(receiverFile);
    }
}
