package app.telemetry;

import java.util.concurrent.ThreadFactory;

/** Stand-in for the Flurry SDK's thread factory: daemon threads at background priority. */
public final class BackgroundThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "telemetry-tagged");
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
