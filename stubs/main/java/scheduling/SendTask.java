// Stand-in for Google DataTransport's schedule callback / send task (runtime internals).
package scheduling;

import transport.RetryPolicy;
import transport.TransportContext;

public class SendTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportContext context;
    public final RetryPolicy event;
    public final int kind;
    public volatile Exception result;

    public SendTask(EventScheduler scheduler, TransportContext context, RetryPolicy event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    /** Records the outcome of scheduling (null = queued). */
    public void complete(Exception e) {
        this.result = e;
    }

    @Override
    public void run() {
    }
}
