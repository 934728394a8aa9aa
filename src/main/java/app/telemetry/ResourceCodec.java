/*
 * Implements several unrelated library callbacks on one class with no instance fields: a Glide
 * encoder that writes a GIF drawable's source bytes to a file, a string stream serializer, and a
 * converter that sorts a response's list items. It also serves as a Gson constructor that makes
 * sorted concurrent maps and as a flag supplier, and it decodes packed size values into byte
 * counts.
 */
package app.telemetry;

import android.util.Log;

import com.valtavo.bee.network.model.DataNoWrapper;
import com.valtavo.bee.network.model.ListData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.internal.Symbol;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.google.gson.internal.ObjectConstructor;
import cookies.CookieHooks;
import flags.FlagDefinitions;
import flags.FlagHolder;
import flags.FlagSupplier;
import okhttp3.HttpUrl;
import sorting.ItemComparator;
import com.bumptech.glide.util.ByteBufferUtil;

public final class ResourceCodec implements ResourceEncoder, FlagSupplier, Serializer, CookieHooks, net.Converter, ObjectConstructor, b.v_2, z3.m_2 {
    public static ResourceCodec shared;
    public static final Symbol CONDITION_FALSE_TOKEN = new Symbol("CONDITION_FALSE");
    public static final ResourceCodec encoderInstance = new ResourceCodec();
    public static final ResourceCodec decoderInstance = new ResourceCodec();
    private static final long KB = 1024;

    @Override
    public Object get() {
        List flags = FlagDefinitions.all;
        return FlagHolder.instance.get().value();
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE tells Glide to cache the original encoded data rather than a transformed
        // resource, which matches writing the GIF's raw bytes.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        GifDrawable drawable;
        // data must be a Glide Resource wrapping a GifDrawable; anything else throws
        // ClassCastException instead of returning false.
        drawable = (GifDrawable) ((Resource) data).get();
        boolean success = true;
        try {
            // A read-only view has its own position, so writing it out leaves the drawable's
            // buffer position untouched.
            ByteBufferUtil.toFile(drawable.getBuffer().asReadOnlyBuffer(), file);
        } catch (IOException e) {
            // The failure is logged only when warnings are enabled for this tag.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            success = false;
        }
        return success;
    }

    // The top two bits of the low 32 select the unit; each step multiplies by 1024.
    public static final long toBytes(long value) {
        long type = value >>> 30 & 3L;
        long output = value & 0x3FFFFFFFL;
        // Type 0 leaves the value as is; types 1, 2 and 3 fall through one, two and three
        // multiplications. For example (2 << 30) | 5 gives type 2 and output 5, so the result is 5
        // * 1024 * 1024 = 5242880.
        if (type != 0L) {
            if (type != 1L) {
                if (type != 2L) {
                    if (type == 3L) {
                        output *= KB;
                    } else {
                        throw new IllegalArgumentException("invalid value type " + type);
                    }
                }
                output *= KB;
            }
            output *= KB;
        }
        return output;
    }

    @Override
    public void loadForRequest(HttpUrl url) {
    }

    @Override
    public DataNoWrapper convert(Object info) {
        DataNoWrapper result = (DataNoWrapper) info;
        ListData data = (ListData) result.getData();
        if (data != null) {
            List items = data.getItems();
            if (items != null) {
                // Sorting happens in place on the list the response already holds, so the same
                // object comes back with its items reordered; missing data or a missing item list
                // is left alone.
                CollectionsKt.sortWith(items, new ItemComparator<>());
            }
        }
        return result;
    }

    @Override
    public void d() {
    }

    @Override
    public void saveFromResponse(HttpUrl url, List list) {
    }

    @Override
    public Object read(InputStream inputStream) throws IOException {
        int n;
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        while (true) {
            n = inputStream.read(buffer);
            // read returns -1 only at end of stream, so the loop carries on through short reads of
            // fewer than 1024 bytes.
            if (n < 0) break;
            result.write(buffer, 0, n);
        }

        // The bytes are decoded with the platform default charset.
        return result.toString();
    }

    @Override
    public void write(OutputStream outputStream, Object obj) {
        try {
            String value = (String) obj;
            // A null string writes nothing; any failure, checked or not, is rethrown unchanged.
            if (value != null) {
                byte[] bytes = value.getBytes("utf-8");
                outputStream.write(bytes, 0, bytes.length);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void i(x3.h_2 event) {
    }

    @Override
    public Object construct() {
        // Gson fills this map, which keeps its keys in sorted order and allows concurrent access.
        return new ConcurrentSkipListMap<>();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
