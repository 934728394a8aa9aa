/*
 * Wraps one mutable string and nests a serializer that stores it with DataOutputStream.writeUTF
 * and restores it with readUTF. IOExceptions thrown during write are rethrown unchecked.
 */
package app.telemetry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StringRecord {
    public String value;

    public StringRecord() {}

    public StringRecord(final String str) {
        value = str;
    }

    public static final class StringRecordSerializer implements Serializer {
        @Override
        public final void write(OutputStream stream, Object obj) {
            try {
                StringRecord record = (StringRecord) obj;
                // A null record writes no bytes, while read always expects one encoded string.
                if (record != null) {
                    DataOutputStream dataOutputStream;
                    dataOutputStream = new SafeDataOutputStream(stream);
                    // Writes a two-byte length and then modified UTF-8, so "ab" takes four bytes.
                    // A null value throws NullPointerException, and text over 65535 encoded bytes
                    // throws UTFDataFormatException.
                    dataOutputStream.writeUTF(record.value);
                    dataOutputStream.flush();
                }
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public final Object read(InputStream stream) throws IOException {
            DataInputStream dataInputStream;
            dataInputStream = new SafeDataInputStream(stream);
            StringRecord record = new StringRecord();
            // Reaching the end of the stream here throws EOFException.
            record.value = dataInputStream.readUTF();
            return record;
        }

        // rethrows unwrapped, as write declares no checked exceptions
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }
}
