package app.telemetry;

import java.util.HashMap;
import java.util.List;

/** Stand-in for the Flurry SDK's tag-to-tasks index. */
public final class TagIndex<K, V> {
    public final HashMap<K, List<V>> entries = new HashMap<>();
}
