/*
 * DataOutputStream whose close does nothing, so closing it leaves the wrapped stream open.
 */
package app.telemetry;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class TaggedDataOutputStream extends DataOutputStream {
    public TaggedDataOutputStream(OutputStream stream) {
        super(stream);
    }

    @Override public final void close() {
    }
}
