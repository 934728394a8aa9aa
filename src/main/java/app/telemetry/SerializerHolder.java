/*
 * Holds a single mutable reference to a serializer.
 */
package app.telemetry;

public final class SerializerHolder<ObjectType> {

  public Serializer<ObjectType> serializer;

  public SerializerHolder(Serializer<ObjectType> serializer) {
    this.serializer = serializer;
  }
}
