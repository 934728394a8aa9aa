/*
 * Handles an event by submitting a SafeRunnable that forwards it, so forwarding runs through
 * submit instead of inside handle.
 */
package app.telemetry;

public final class ForwardingTask extends BaseRequest {
  public ForwardingTask(ObserverList observerList) {
    super(observerList);
  }

  @Override
  public final void handle(final Event event) {
    submit(
        new SafeRunnable() {
          @Override
          public final void doWork() {
            forward(event);
          }
        });
  }
}
