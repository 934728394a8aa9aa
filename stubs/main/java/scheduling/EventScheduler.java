// Stand-in for Google DataTransport's DefaultScheduler, whose parts are private in the library: the
// registered backends by name and the executor that runs send tasks.
package scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.runtime.backends.TransportBackend;

public class EventScheduler {
    public static final Logger logger = Logger.getLogger("EventScheduler");
    public final Map<String, TransportBackend> backends = new HashMap<>();
    public final Executor executor;

    public EventScheduler(Executor executor) {
        this.executor = executor;
    }
}
