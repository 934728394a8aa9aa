// Stand-in for Google DataTransport's decorated event handed to a send task (runtime internals).
package transport;

public class RetryPolicy {
    public final Event event;

    public RetryPolicy(Event event) {
        this.event = event;
    }
}
