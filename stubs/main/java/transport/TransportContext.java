// Stand-in for Google DataTransport's TransportContext (runtime internals): names the backend.
package transport;

public class TransportContext {
    private final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }

    public String getBackendName() {
        return backendName;
    }
}
