package app.telemetry;

/** Stand-in for the Flurry SDK's versioned serializer factory. */
public interface SerializerFactory<T> {
    Serializer<T> create(int version);
}
