// Stand-in for Google DataTransport's TransportBackend (runtime internals).
package backend;

import transport.Event;
import transport.RetryPolicy;

public interface TransportBackend {
    RetryPolicy decorate(Event event);
}
