package app.telemetry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the Flurry SDK's frame-pipeline stage: a frame handed to a stage is delivered to
 * it and then dispatched to its parent stage; stages run their work in order on one thread.
 */
public class BaseRequest {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "telemetry-frames");
        thread.setDaemon(true);
        return thread;
    });

    public final BaseRequest parent;

    public BaseRequest(BaseRequest parent) {
        this.parent = parent;
    }

    public void enqueue(Runnable task) {
        EXECUTOR.execute(task);
    }

    public Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }

    /** Takes a frame in at this stage. */
    public void handle(Event event) {
        deliver(event);
    }

    /** Passes a frame on from this stage. */
    public void forward(Event event) {
        deliver(event);
    }

    /** Works on a frame at this stage; by default only passes it on. */
    public void deliver(Event event) {
        dispatch(event);
    }

    /** Hands a frame to the parent stage. */
    public void dispatch(Event event) {
        if (parent != null) {
            parent.deliver(event);
        }
    }

    /** Counts an error frame through the stages; returns the number of stages it passed. */
    public int process(ErrorEvent errorEvent) {
        return parent == null ? 0 : parent.process(errorEvent) + 1;
    }
}
