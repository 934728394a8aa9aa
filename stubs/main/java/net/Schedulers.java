// Stand-in for the HTTP library's schedulers (the library is not served): MAIN posts to the main
// looper, BACKGROUND runs on a shared thread pool.
package net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Schedulers {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "net-background");
        t.setDaemon(true);
        return t;
    });

    public static final Scheduler MAIN = task -> new Handler(Looper.getMainLooper()).post(task);
    public static final Scheduler BACKGROUND = POOL::execute;

    private Schedulers() {
    }
}
