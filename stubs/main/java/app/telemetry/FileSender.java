package app.telemetry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Stand-in for the Flurry SDK's crash-file sender: sends work on its own thread. */
public class FileSender implements FileChangeListener {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /** Sends one file; by default only logs it. */
    public void send(java.io.File file) {
        diagnostics.Logger.log(3, "File ready to send: " + file.getName());
    }
}
