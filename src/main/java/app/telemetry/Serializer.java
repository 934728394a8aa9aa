/*
 * Converts one object to and from a stream; only read declares IOException.
 */
package app.telemetry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer<ObjectType> {
    void write(OutputStream stream, ObjectType obj);

    ObjectType read(InputStream stream) throws IOException;
}
