/*
 * Turns a recorded analytics event into an EventRecord, wraps it in an AnalyticsEventFrame and
 * posts it on the EventBus when the task runs. The name and parameters are encoded, and each event
 * takes the next number from a shared counter.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReportEventTask extends SafeRunnable {

  public final String eventName;

  public final int eventCount;

  public final Map params;

  public final boolean timed;

  public final boolean background;

  public final long startTime;

  public final long duration;

  public ReportEventTask(
      String eventName,
      int eventCount,
      HashMap params,
      boolean timed,
      boolean background,
      long startTime,
      long duration) {
    this.eventName = eventName;
    this.eventCount = eventCount;
    this.params = params;
    this.timed = timed;
    this.background = background;
    this.startTime = startTime;
    this.duration = duration;
  }

  @Override
  public final void doWork() {
    String eventName = this.eventName;
    int eventCount = this.eventCount;
    Map params = this.params;
    boolean timed = this.timed;
    boolean background = this.background;
    long startTime = this.startTime;
    long duration = this.duration;

    AtomicInteger counter = AnalyticsEventFrame.counter;

    HashMap defaultEventDetails = null;
    // More than ten parameters drops all of them and sends only their count, so 12 parameters
    // become a single default detail with the value "12"; the clear also empties the map the
    // caller passed in.
    if (params.size() > 10) {
      defaultEventDetails = new HashMap();
      defaultEventDetails.put("fl.parameter.limit.exceeded", String.valueOf(params.size()));
      params.clear();
    }

    eventName = StringEncoder.encode(eventName);

    // incrementAndGet gives each task its own sequence number, even across threads.
    int sequenceNumber = counter.incrementAndGet();

    // Collects the keys rejected while converting both the parameters and the default details.
    ArrayList rejectedKeys = new ArrayList();

    // The already encoded name is encoded once more and then normalized.
    eventName = StringEncoder.normalize(StringEncoder.encode(eventName));

    HashMap encodedParams = EventRecord.toMap(rejectedKeys, params);
    HashMap encodedDefaults = defaultEventDetails != null ? EventRecord.toMap(rejectedKeys, defaultEventDetails) : new HashMap();

    EventRecord record = new EventRecord(eventName, sequenceNumber, eventCount, encodedParams, encodedDefaults, timed, background, startTime, duration, 0L);

    AnalyticsEventFrame frame = new AnalyticsEventFrame(record);
    EventBus.getInstance().post(frame);

    if (this.params.isEmpty()) {
      if (this.timed) {
        boolean bg = this.background;
      }
    } else if (this.timed) {
      boolean bg = this.background;
    }

    synchronized (EventLock.class) {
      // No-op
    }
  }
}
