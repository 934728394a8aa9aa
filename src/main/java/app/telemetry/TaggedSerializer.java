/*
 * Frames a value as a UTF tag, then an int version, then the payload from the serializer the
 * factory creates for that version. Reading checks the tag and then asks the factory for the
 * serializer matching the stored version, not this instance's version.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class TaggedSerializer<T> implements Serializer<T> {
    public final String tag;
    public final int version;
    public final SerializerFactory<T> inner;

    public TaggedSerializer(String tag, int version, SerializerFactory<T> serializerFactory) {
        this.tag = tag;
        this.version = version;
        inner = serializerFactory;
    }


    @Override
    public final void write(OutputStream stream, T value) {
        // With no factory, write emits nothing and read returns null.
        if (inner == null) {
            return;
        }

        try {
            DataOutputStream outputStream = new TaggedDataOutputStream(stream);
            outputStream.writeUTF(tag);
            outputStream.writeInt(version);
            inner.create(version).write(outputStream, value);
            outputStream.flush();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }


    @Override
    public final T read(InputStream stream) throws IOException {
        if (inner == null) {
            return null;
        }

        DataInputStream inputStream = new TaggedDataInputStream(stream);
        String storedTag = inputStream.readUTF();
        // A tag mismatch fails before the version is read. For example, tag "ab" with version 3 is
        // stored as 00 02 61 62 00 00 00 03.
        if (!tag.equals(storedTag)) {
            throw new IOException("Signature: " + storedTag + " is invalid");
        }
        int storedVersion = inputStream.readInt();
        return inner.create(storedVersion).read(inputStream);
    }

    // rethrows unwrapped, as write declares no checked exceptions
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
