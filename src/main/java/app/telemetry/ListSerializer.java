/*
 * Writes a list as a four-byte count followed by each element through the element serializer, and
 * reads the same layout back into an ArrayList. The element serializer is a StringRecord
 * serializer cast to Serializer<T>, so the elements are expected to be StringRecords. IOExceptions
 * thrown during write are rethrown unchecked.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ListSerializer<T> implements Serializer {
    public Serializer<T> elementSerializer;

    public ListSerializer(final StringRecord.StringRecordSerializer serializer) {
        elementSerializer = (Serializer<T>) serializer;
    }


    @Override public final void write(OutputStream stream, Object obj) {
        try {
            List<T> value = (List<T>) obj;
            DataOutputStream output = new ListDataOutputStream(stream);
            // A null list is written as count 0, so reading it back gives an empty list, not null.
            int count = value != null ? value.size() : 0;
            output.writeInt(count);
            for (int i = 0; i < count; ++i) {
                T val = value.get(i);
                // Elements go straight to the raw stream; DataOutputStream does not buffer, so the
                // count written just before still comes first.
                elementSerializer.write(stream, val);
            }
            output.flush();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }


    @Override public final Object read(InputStream stream) throws IOException {
        DataInputStream input;
        input = new ListDataInputStream(stream);
        // A negative stored count makes the ArrayList constructor throw IllegalArgumentException.
        int size = input.readInt();
        List<T> value = new ArrayList<>(size);
        for (int counter = 0; counter < size; ++counter) {
            T object = elementSerializer.read(stream);
            // A single null element fails the whole read with IOException, and no partial list is
            // returned.
            if (object != null) {
                value.add(object);
            } else {
                throw new IOException("Missing record.");
            }
        }
        return value;
    }

    // rethrows unwrapped, as write declares no checked exceptions
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
