// Stand-in for the HTTP library's immutable request (the library is not served): URL, method
// (HttpMethod int), headers, query, form parts, optional raw body, tags, cache max-age and timeout.
// RequestOptions is its mutable builder.
package net;

import java.util.LinkedHashMap;
import java.util.Map;

import app.api.ApiException;
import app.api.Callback;
import app.api.HttpMethod;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ClientRequest {
    public final HttpUrl url;
    public final int method;
    public final Headers headers;
    public final Map<String, Object> queries;
    public final Map<String, Object> parts;
    public final Map<Headers, RequestBody> headerParts;
    public final RequestBody body;
    public final MediaType mediaType;
    public final Map<Class<?>, Object> tags;
    public final CacheControl cacheControl;
    public final Timeout timeout;
    public final Callback<ApiException> errorCallback;

    ClientRequest(RequestOptions o) {
        this.url = o.url;
        this.method = o.method;
        this.headers = o.headerBuilder.build();
        this.queries = new LinkedHashMap<>(o.query);
        this.parts = new LinkedHashMap<>(o.parts);
        this.headerParts = new LinkedHashMap<>(o.headerParts);
        this.body = o.body;
        this.mediaType = o.mediaType;
        this.tags = new LinkedHashMap<>(o.tags);
        this.cacheControl = new CacheControl(o.maxAge);
        this.timeout = o.timeout;
        this.errorCallback = o.errorCallback;
    }

    public static final class CacheControl {
        /** Seconds; 0 or less leaves the response headers alone. */
        public final long maxAge;

        public CacheControl(long maxAge) {
            this.maxAge = maxAge;
        }
    }

    public static final class RequestOptions {
        public HttpUrl url;
        public int method = HttpMethod.GET;
        public final Map<String, Object> query = new LinkedHashMap<>();
        /** Header fields put by blocks; copied into headerBuilder on build. */
        public final Map<String, Object> headers = new LinkedHashMap<>();
        public final Headers.Builder headerBuilder = new Headers.Builder();
        public final Map<String, Object> parts = new LinkedHashMap<>();
        public final Map<Headers, RequestBody> headerParts = new LinkedHashMap<>();
        public RequestBody body;
        public MediaType mediaType;
        public final Map<Class<?>, Object> tags = new LinkedHashMap<>();
        public long maxAge;
        public Timeout timeout;
        public Callback<ApiException> errorCallback;

        public ClientRequest build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            for (Map.Entry<String, Object> e : headers.entrySet()) {
                headerBuilder.set(e.getKey(), String.valueOf(e.getValue()));
            }
            headers.clear();
            return new ClientRequest(this);
        }
    }
}
