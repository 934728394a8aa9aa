// Stand-in for the HTTP library's body converters (the library is not served). A Factory picks a
// converter for a type; the base Factory falls back to Gson, and a parsed CheckedResponse is
// checked (non-zero code -> ApiException carrying the server's message).
package net;

import java.lang.reflect.Type;

import app.api.CheckedResponse;
import okhttp3.ResponseBody;

public interface BodyConverter<F, T> {
    Object convert(F value, Object[] extras) throws Exception;

    abstract class Factory {
        private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

        public BodyConverter<ResponseBody, ?> create(Type type, Kernel kernel) {
            return gson(type);
        }

        public static BodyConverter<ResponseBody, ?> gson(final Type type) {
            return new BodyConverter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value, Object[] extras) throws Exception {
                    String text;
                    try {
                        text = value.string();
                    } finally {
                        value.close();
                    }
                    Object result = GSON.fromJson(text, type);
                    if (result instanceof CheckedResponse) {
                        ((CheckedResponse) result).check();
                    }
                    return result;
                }
            };
        }
    }
}
