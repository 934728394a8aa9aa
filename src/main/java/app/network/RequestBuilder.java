/*
 * Collects everything needed for one HTTP request and produces it through the configured factory.
 * Headers, query, timeout and cache age go straight into requestOptions, while method, parameters
 * and a raw body go through a small set of fields: options, bodyType, params and rawBody. build
 * first runs prepare to move those fields into requestOptions. It then resolves relativeUrl
 * against the explicit or factory base URL and asks the factory for a new call. The callback,
 * retry-policy and path accessors only store and return values.
 */
package app.network;

import app.api.ApiConfig;
import app.api.Callback;
import app.api.HttpMethod;

import net.HttpRequest;
import net.ClientRequest;
import net.RequestSpec;
import net.Timeout;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RequestBuilder implements RequestSpec {
    /**
     * Supplies the default base URL and turns the finished options into an HttpRequest.
     */
    public final HttpRequest.Factory dispatcher;
    public final ClientRequest.RequestOptions requestOptions;
    /**
     * When null, build falls back to dispatcher.getBaseUrl().
     */
    public String baseUrl;

    public String relativeUrl;

    public RequestBuilder() {
        this.dispatcher = ApiConfig.INSTANCE;
        this.requestOptions = new ClientRequest.RequestOptions();
    }

    @Override
    public final RequestSpec addQueryParams(Function1<? super Map<String, Object>, Unit> block) {
        block.invoke(requestOptions.query);
        return this;
    }

    @Override
    public final RequestSpec addTimeout(long timeout) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Timeout holds milliseconds.
        requestOptions.timeout = new Timeout(timeUnit.toMillis(timeout));
        return this;
    }

    @Override
    public final RequestSpec addHeaderFields(Function1<? super Map<String, Object>, Unit> block) {
        block.invoke(requestOptions.headers);
        return this;
    }

    public final RequestSpec setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public final HttpRequest build() {
        // Runs before the URL checks, so params are moved into requestOptions and cleared even
        // when build then throws.
        prepare();
        HttpUrl httpUrl = null;
        String baseUrl = this.baseUrl;
        if (baseUrl == null) {
            baseUrl = dispatcher.getBaseUrl();
        }
        if (baseUrl != null) {
            // A base that fails to parse is treated like a missing one and reported as 'BaseUrl ==
            // null'.
            try {
                HttpUrl.Builder builder = new HttpUrl.Builder();
                builder.parse$okhttp(null, baseUrl);
                httpUrl = builder.build();
            } catch (IllegalArgumentException unused) {
            }
        }

        if (httpUrl == null) {
            throw new IllegalArgumentException("BaseUrl == null");
        }

        HttpUrl resolvedUrl = httpUrl;
        String relative = relativeUrl;
        if (relative != null) {
            HttpUrl.Builder builder = null;
            try {
                builder = new HttpUrl.Builder();
                // The relative value is resolved against the parsed base; if it fails to parse,
                // build throws the malformed URL exception below, which names both parts.
                builder.parse$okhttp(resolvedUrl, relative);
            } catch (IllegalArgumentException e) {
                builder = null;
            }
            resolvedUrl = builder != null ? builder.build() : null;
        }

        if (resolvedUrl == null) {
            throw new IllegalArgumentException("Malformed URL. Base: " + httpUrl + ", Relative: " + relative);
        }

        requestOptions.url = resolvedUrl;
        return dispatcher.newCall(requestOptions.build());
    }

    // ---- request DSL used by the app's request blocks ----

    /** Host group and method; service "api" means the API domains. */
    public static final class Options {
        public String service = "api";
        public int method = HttpMethod.GET;
    }

    /** Raw-body kind: "string" sends body(String) as text. */
    public static final class BodyType {
        /**
         * Any value other than 'string', including this default, makes a raw body go out as JSON.
         */
        public String name = "form";
    }

    public final Options options = new Options();
    public final BodyType bodyType = new BodyType();
    /** Parameters: the query of a GET, form parts of a POST. */
    public final Map<String, Object> params = new LinkedHashMap<>();
    public String rawBody;
    /**
     * Held for getRetryPolicy and setRetryPolicy; build does not read it.
     */
    public Object retryPolicy;
    public Callback<?> successCallback;
    public Callback<?> errorCallback;
    public Callback<?> completeCallback;

    @SuppressWarnings("unchecked")
    public final RequestBuilder params(Function1<?, ?> block) {
        ((Function1<Object, Object>) block).invoke(params);
        return this;
    }

    public final RequestBuilder body(Function1<?, ?> block) {
        // A block body is stored as ordinary params, so its placement (form parts or query)
        // depends on the method.
        return params(block);
    }

    public final RequestBuilder body(String body) {
        this.rawBody = body;
        return this;
    }

    /** Adds query parameters whatever the method. */
    @SuppressWarnings("unchecked")
    public final RequestBuilder setParams(Function1<?, ?> block) {
        ((Function1<Object, Object>) block).invoke(requestOptions.query);
        return this;
    }

    /** Successful responses may be cached for {@code ms}. */
    public final RequestBuilder setCacheTime(long ms) {
        // Truncates to whole seconds: 1500 ms becomes 1, and anything under 1000 ms becomes 0.
        requestOptions.maxAge = TimeUnit.MILLISECONDS.toSeconds(ms);
        return this;
    }

    public final RequestBuilder success(Callback<?> callback) {
        this.successCallback = callback;
        return this;
    }

    public final RequestBuilder onSuccess(Callback<?> callback) {
        return success(callback);
    }

    public final RequestBuilder onResponse(Callback<?> callback) {
        return success(callback);
    }

    public final RequestBuilder error(Callback<?> callback) {
        this.errorCallback = callback;
        return this;
    }

    public final RequestBuilder onError(Callback<?> callback) {
        return error(callback);
    }

    public final RequestBuilder onFailure(Callback<?> callback) {
        return error(callback);
    }

    /** Runs after success or error. */
    public final RequestBuilder onComplete(Callback<?> callback) {
        this.completeCallback = callback;
        return this;
    }

    public final RequestBuilder api() {
        options.service = "api";
        return this;
    }

    public final RequestBuilder post() {
        options.method = HttpMethod.POST;
        return this;
    }

    public final RequestBuilder path(String path) {
        // path, setPath and setUrl all write the same relativeUrl, so the last call wins.
        this.relativeUrl = path;
        return this;
    }

    public final String getPath() {
        return relativeUrl;
    }

    public final void setPath(String path) {
        this.relativeUrl = path;
    }

    public final String getUrl() {
        return relativeUrl;
    }

    public final void setUrl(String url) {
        this.relativeUrl = url;
    }

    public final int getMethod() {
        return options.method;
    }

    public final void setMethod(int method) {
        options.method = method;
    }

    /** Milliseconds; 0 = the client's defaults. */
    public final long getTimeout() {
        return requestOptions.timeout == null ? 0L : requestOptions.timeout.millis;
    }

    public final void setTimeout(long ms) {
        // Goes through addTimeout, so the value is kept as a millisecond Timeout that getTimeout
        // reads back.
        addTimeout(ms);
    }

    public final Object getRetryPolicy() {
        return retryPolicy;
    }

    public final void setRetryPolicy(Object retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    /** Moves method, parameters and raw body into the request options. */
    private void prepare() {
        // Copied on every build, so a method changed after an earlier build still takes effect.
        requestOptions.method = options.method;
        if (rawBody != null) {
            // rawBody takes priority: params then go neither into the body nor into the query, yet
            // are still cleared below.
            String type = "string".equals(bodyType.name) ? "text/plain; charset=utf-8" : "application/json; charset=utf-8";
            requestOptions.body = RequestBody.create(rawBody.getBytes(StandardCharsets.UTF_8), MediaType.get(type));
        } else if (HttpMethod.permitsBody(options.method)) {
            // Methods that permit a body send params as form parts, merged into any parts already
            // present.
            requestOptions.parts.putAll(params);
            if (requestOptions.parts.isEmpty() && requestOptions.headerParts.isEmpty()) {
                // a bodied request without parameters still sends an (empty) form body
                requestOptions.body = RequestBody.create(new byte[0], MediaType.get("application/x-www-form-urlencoded"));
            }
        } else {
            // Other methods add params to the query, overwriting any same-named key set through
            // addQueryParams or setParams.
            requestOptions.query.putAll(params);
        }
        // Clearing means each params entry is applied to requestOptions only once.
        params.clear();
    }
}
