package app.telemetry;

import java.io.File;
import java.util.List;

/** Stand-in for the Flurry SDK task that sends the files a FileChangeObserver saw. */
public final class FileSendTask extends SafeRunnable {
    public final FileSender sender;
    public final List files;

    public FileSendTask(FileSender sender, List files) {
        this.sender = sender;
        this.files = files;
    }

    @Override
    public void doWork() {
        for (Object file : files) {
            sender.send((File) file);
        }
    }
}
