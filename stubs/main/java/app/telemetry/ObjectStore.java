package app.telemetry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for the Flurry SDK's file-backed object store: one object per file, tagged and versioned. */
public final class ObjectStore<T> {
    public final File file;
    public final TaggedSerializer<T> serializer;

    public ObjectStore(File file, String tag, int version, SerializerFactory<T> factory) {
        this.file = file;
        this.serializer = new TaggedSerializer<>(tag, version, factory);
    }

    public T read() {
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return serializer.read(in);
        } catch (IOException e) {
            delete();
            return null;
        }
    }

    public void write(T value) {
        if (value == null) {
            delete();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            serializer.write(out, value);
        } catch (IOException e) {
            delete();
        }
    }

    public boolean delete() {
        return file.delete();
    }
}
