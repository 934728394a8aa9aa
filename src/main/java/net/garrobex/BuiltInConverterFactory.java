/*
 * Chooses how a response body becomes a result, by the raw class of the requested type. String,
 * File, ResponseBody, Void and Unit get one of the shared converters here, and any other type goes
 * to the parent factory. String decoding takes the charset from the Content-Type parameters. The
 * File converter streams the body into a sibling temp file and renames it onto the destination
 * passed in extras. Every converter except RawConverter consumes or closes the body.
 */
package net.garrobex;

import net.BodyConverter;
import net.Kernel;


import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import kotlin.Unit;

import okio.BufferedSource;
import okio.Sink;

public final class BuiltInConverterFactory extends BodyConverter.Factory {
    public static final BuiltInConverterFactory INSTANCE = new BuiltInConverterFactory();

    @Override
    public final BodyConverter<ResponseBody,?> create(Type type, Kernel kernel ){
        // A null class means the type could not be reduced to a class; the parent (Gson) answers.
        Class<?> c = com.google.gson.reflect.TypeToken.get(type).getRawType();

        if(c == null) {
            return super.create(type,kernel);
        }
        if( c.equals(String.class) ) return StringConverter.INSTANCE;
        if( c.equals(File.class) ) return FileConverter.INSTANCE;
        if( c.equals(ResponseBody.class) )return RawConverter.INSTANCE;
        if( c.equals(Void.class) ) return VoidConverter.INSTANCE;
        if( c.equals(Unit.class) ) return UnitConverter.INSTANCE;
        // Any type not listed here defers to the parent (Gson).
        return super.create(type,kernel);
    }

    /** The media type's parameters as alternating names and values. */
    static String[] mediaTypeParameters(MediaType mediaType) {
        // Element 0 of the split is type/subtype. Each later segment with an equals sign after its
        // first character adds a name and a value, so text/plain; charset="utf-8" gives [charset,
        // utf-8]; segments without =, or starting with it, are dropped.
        String[] parts = mediaType.toString().split(";");
        java.util.List<String> pairs = new java.util.ArrayList<>();
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) {
                pairs.add(parts[i].substring(0, eq).trim());
                String v = parts[i].substring(eq + 1).trim();
                // Surrounding double quotes are stripped only when both are present and the value
                // is longer than one character.
                pairs.add(v.length() > 1 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v);
            }
        }
        return pairs.toArray(new String[0]);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Lets FileConverter rethrow checked IO errors even though it declares only
        // FileNotFoundException.
        throw (T) thrown;
    }


    public static final class StringConverter implements BodyConverter<ResponseBody,String> {
        public static final StringConverter INSTANCE = new StringConverter();

        @Override
        public final Object convert(ResponseBody value,Object[]extras) throws Exception {
            BufferedSource source = value.source();
            Throwable error = null;

            String res;
            try{
                MediaType mediaType = value.contentType();
                Charset charset;
                if (mediaType != null) {
                    // UTF-8 is used unless a charset parameter names a charset the JVM knows; an
                    // unrecognised name throws an IllegalArgumentException subclass, which is
                    // caught so UTF-8 stays.
                    charset = kotlin.text.Charsets.UTF_8;
                    String c = null;
                    String[] pattern = mediaTypeParameters(mediaType);
                    // parameters are stored as name/value pairs
                    for (int i = 0; i < pattern.length; i += 2) {
                        if( "charset".equalsIgnoreCase(pattern[i]) ){
                            c = pattern[i+1];
                            break;
                        }
                    }
                    if (c != null) {
                        try {
                            charset = Charset.forName(c);
                        }
                        catch (IllegalArgumentException ignored) {
                        }
                    }
                    Charset resolved = charset;
                    if (resolved == null) {
                        resolved = kotlin.text.Charsets.UTF_8;
                    }

                    charset = resolved;
                } else {
                    charset = kotlin.text.Charsets.UTF_8;
                }

                // A byte order mark at the start overrides the chosen charset and is consumed
                // before decoding.
                res = source.readString(okhttp3.internal.Util.readBomAsCharset(source, charset));
            } catch (Throwable e) {
                error = e;
                throw e;
            } finally {
                kotlin.io.CloseableKt.closeFinally(source, error);
            }
            return res;
        }

    }

    public static final class FileConverter implements BodyConverter<ResponseBody,File> {
        public static final FileConverter INSTANCE = new FileConverter();

        @Override
        public final Object convert(ResponseBody value,Object[]extras) throws FileNotFoundException {
            // extras must hold at least one element, the destination File; an empty array throws
            // ArrayIndexOutOfBoundsException and a non-File first element throws
            // IllegalArgumentException.
            Object any = extras[0];
            File dstFile = any instanceof File ? (File)any : null;
            if (dstFile == null) {
                throw new IllegalArgumentException("Your must specify destination file.");
            }
            // write into a temporary file first, then move it into place
            File tempFile = new File(dstFile.getParent(), dstFile.getName() + ".bak");
            BufferedSource source = value.source();
            Throwable error = null;
            try {
                // Okio.sink creates or truncates the temp file, e.g. dest.zip.bak next to
                // dest.zip; the sink is closed before the source.
                Sink sink = okio.Okio.sink(tempFile);
                Throwable result = null;

                try{
                    source.readAll(sink);
                }catch (Throwable w){
                    result = w;
                    throw w;
                }finally {
                    kotlin.io.CloseableKt.closeFinally(sink, result);
                }
            } catch (Throwable e) {
                error = e;
                throw sneakyThrow(e);
            }finally {
                kotlin.io.CloseableKt.closeFinally(source, error);
            }

            // renameTo returns false when the move fails; the error then names both paths and the
            // temp file is left in place.
            if (!tempFile.renameTo(dstFile)) {
                String dstPath = dstFile.getPath();
                String tempPath = tempFile.getPath();
                String message = "Can't rename destination[" + dstPath + "] from [" + tempPath + ']';
                throw new IllegalArgumentException(message);
            } else {
                return dstFile;
            }
        }

    }

    public static final class VoidConverter implements BodyConverter<ResponseBody,Void> {
        public static final VoidConverter INSTANCE = new VoidConverter();

        @Override
        public final Object convert(ResponseBody value, Object[]extras) {
            // The body is closed unread, which releases the underlying connection; the caller gets
            // null.
            value.close();
            return null;
        }

    }

    public static final class UnitConverter implements BodyConverter<ResponseBody, Unit> {
        public static final UnitConverter INSTANCE = new UnitConverter();

        @Override
        public final Object convert(ResponseBody value,Object[]extras) {
            // Same as VoidConverter, but returns Unit.INSTANCE for Kotlin callers.
            value.close();
            return Unit.INSTANCE;
        }

    }

    public static final class RawConverter implements BodyConverter<ResponseBody, ResponseBody> {
        public static final RawConverter INSTANCE = new RawConverter();

        @Override
        public final Object convert(ResponseBody value,Object[]extras) {
            // The body is returned open; the caller must read and close it.
            return value;
        }
    }
}
