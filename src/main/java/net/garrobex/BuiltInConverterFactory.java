package net.garrobex;

import net.BodyConverter;
import net.Kernel;

import fa.h_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import la.a0_2;
import la.r_2;

import n9.Unit;

import ya.g_2;
import ya.q_2;

/**
 * Picks a converter by the raw class of the requested body type, falling back to the parent
 * factory otherwise.
 */
public final class BuiltInConverterFactory extends BodyConverter.Factory {
    public static final BuiltInConverterFactory INSTANCE = new BuiltInConverterFactory();

    @Override
    public final BodyConverter<a0_2,?> create(Type type, Kernel kernel ){
        // A null class means the type could not be reduced to a class; the parent is consulted but
        // null is still returned.
        Class<?> c = new b8.a_2<>(type).a;

        if(c == null) {
            super.create(type,kernel);
            return null;
        }
        if( c.equals(String.class) ) return StringConverter.INSTANCE;
        if( c.equals(File.class) ) return FileConverter.INSTANCE;
        if( c.equals(a0_2.class) )return RawConverter.INSTANCE;
        if( c.equals(Void.class) ) return VoidConverter.INSTANCE;
        if( c.equals(Unit.class) ) return UnitConverter.INSTANCE;
        // Any type not listed here defers to the parent and this factory yields null.
        super.create(type,kernel);
        return null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public static final class StringConverter implements BodyConverter<a0_2,String> {
        public static final StringConverter INSTANCE = new StringConverter();

        @Override
        public final Object convert(a0_2 value,Object[]extras) {
            g_2 source = value.e();
            Throwable error = null;

            String res;
            try{
                r_2 mediaType = value.b();
                Charset charset;
                if (mediaType != null) {
                    charset = fa.a_2.b;
                    String c = null;
                    // The parameter array alternates names and values, so index i is a name and i
                    // + 1 its value.
                    String[] pattern = mediaType.c;
                    // parameters are stored as name/value pairs
                    for (int i = 0; i < pattern.length; i += 2) {
                        // Only the first charset parameter is used; later ones are ignored.
                        if( h_2.x0(mediaType.c[i], "charset") ){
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
                        resolved = fa.a_2.b;
                    }

                    charset = resolved;
                } else {
                    charset = fa.a_2.b;
                }

                // The source is read in full using the resolved charset, then closed in the
                // finally block whether or not reading failed.
                res = source.W(ma.c_2.p(source, charset));
            } catch (Throwable e) {
                // The error is recorded so the close in finally can attach it rather than mask it.
                error = e;
                throw e;
            } finally {
                f4.a_2.q(source, error);
            }
            return res;
        }

    }

    public static final class FileConverter implements BodyConverter<a0_2,File> {
        public static final FileConverter INSTANCE = new FileConverter();

        @Override
        public final Object convert(a0_2 value,Object[]extras) throws FileNotFoundException {
            // The destination file must arrive as the first extra; anything else is rejected
            // below.
            Object any = extras[0];
            File dstFile = any instanceof File ? (File)any : null;
            if (dstFile == null) {
                throw new IllegalArgumentException("Your must specify destination file.".toString());
            }
            // write into a temporary file first, then move it into place
            File tempFile = new File(dstFile.getParent(), y9.Intrinsics.k(".bak", dstFile.getName()));
            g_2 source = value.e();
            Throwable error = null;
            try {
                q_2 sink = k6.b_2.z(tempFile);
                Throwable result = null;

                try{
                    // The whole body is copied into the temporary file; sink and source are each
                    // closed even on failure.
                    source.n(sink);
                }catch (Throwable w){
                    result = w;
                    throw w;
                }finally {
                    f4.a_2.q(sink, result);
                }
            } catch (Throwable e) {
                error = e;
                throw sneakyThrow(e);
            }finally {
                f4.a_2.q(source, error);
            }

            // A failed rename leaves the temporary file on disk and reports both paths.
            if (!tempFile.renameTo(dstFile)) {
                String dstPath = dstFile.getPath();
                String tempPath = tempFile.getPath();
                String message = "Can't rename destination[" + dstPath + "] from [" + tempPath + ']';
                throw new IllegalArgumentException(message.toString());
            } else {
                return dstFile;
            }
        }

    }

    public static final class VoidConverter implements BodyConverter<a0_2,Void> {
        public static final VoidConverter INSTANCE = new VoidConverter();

        @Override
        public final Object convert(a0_2 value, Object[]extras) {
            // The body is closed without reading so its connection is released.
            value.close();
            return null;
        }

    }

    public static final class UnitConverter implements BodyConverter<a0_2, Unit> {
        public static final UnitConverter INSTANCE = new UnitConverter();

        @Override
        public final Object convert(a0_2 value,Object[]extras) {
            value.close();
            return Unit.a;
        }

    }

    public static final class RawConverter implements BodyConverter<a0_2, a0_2> {
        public static final RawConverter INSTANCE = new RawConverter();

        @Override
        public final Object convert(a0_2 value,Object[]extras) {
            // The body is handed back unopened; the caller owns it and must close it.
            return value;
        }
    }
}
