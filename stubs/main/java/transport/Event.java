// Stand-in for Google DataTransport's event (runtime internals, not served as named here).
package transport;

public class Event {
}
