// Stand-in for the HTTP library's client core ("Kernel"; the library is not served): holds the
// shared okhttp client, the application interceptors and the body-converter factories.
package net;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public final class Kernel {
    public final OkHttpClient client;
    public final List<Interceptor> interceptors = new ArrayList<>();
    public final List<BodyConverter.Factory> converters = new ArrayList<>();

    public Kernel(OkHttpClient client) {
        this.client = client;
    }

    /** The first converter any factory offers for {@code type}. */
    public BodyConverter<okhttp3.ResponseBody, ?> converter(java.lang.reflect.Type type) {
        for (BodyConverter.Factory factory : converters) {
            BodyConverter<okhttp3.ResponseBody, ?> converter = factory.create(type, this);
            if (converter != null) {
                return converter;
            }
        }
        return BodyConverter.Factory.gson(type);
    }
}
