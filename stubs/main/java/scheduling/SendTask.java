// Stand-in for Google DataTransport's scheduling task, which sends a decorated event to its backend,
// and for the schedule callback (complete) that learns whether scheduling failed.
package scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public class SendTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportContext context;
    public final EventInternal event;
    public final int kind;
    public volatile Exception result;

    public SendTask(EventScheduler scheduler, TransportContext context, EventInternal event, int kind) {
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
