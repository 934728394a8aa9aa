/*
 * DataInputStream whose close does nothing, so closing it leaves the wrapped stream open.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.InputStream;

public final class TaggedDataInputStream extends DataInputStream {
    public TaggedDataInputStream(InputStream stream) {
        super(stream);
    }

    @Override public final void close() {
    }
}
