package app.network;

import network.client.ApiConfig;

import http.HttpRequest;
import http.PlayReview;
import http.RequestSpec;
import http.Timeout;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.HttpUrl;

/**
 * Fills in a request from a base URL and an optional relative URL, then hands it to the
 * dispatcher. A base URL set on this builder takes priority over the dispatcher's.
 */
public final class RequestBuilder implements RequestSpec {
    public final HttpRequest.Factory dispatcher;
    public final PlayReview.RequestOptions requestBuilder;
    public String baseUrl;

    public String relativeUrl;

    public RequestBuilder() {
        this.dispatcher = ApiConfig.INSTANCE;
        this.requestBuilder = new PlayReview.RequestOptions();
    }

    @Override
    public final RequestSpec addQueryParams(Function1<? super Map<String, Object>, Unit> block) {
        block.invoke(requestBuilder.query);
        return this;
    }

    @Override
    public final RequestSpec addTimeout(long timeout) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // The millisecond value is truncated to whole seconds: 1500 ms gives 1 s, and anything
        // under 1000 ms gives 0.
        requestBuilder.timeout = new Timeout(timeUnit.toSeconds(timeout));
        return this;
    }

    @Override
    public final RequestSpec addHeaderFields(Function1<? super Map<String, Object>, Unit> block) {
        block.invoke(requestBuilder.headers);
        return this;
    }

    public final RequestSpec setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public final HttpRequest build() {
        HttpUrl httpUrl = null;
        String baseUrl = this.baseUrl;
        // The dispatcher's base URL is used only when none was set here.
        if (baseUrl == null) {
            baseUrl = dispatcher.getBaseUrl();
        }
        if (baseUrl != null) {
            try {
                HttpUrl.Builder builder = new HttpUrl.Builder();
                // A base that fails to parse leaves httpUrl null, so it is reported the same way
                // as a missing base.
                builder.parse$okhttp(null, baseUrl);
                httpUrl = builder.build();
            } catch (IllegalArgumentException unused) {
            }
        }

        if (httpUrl == null) {
            throw new IllegalArgumentException("BaseUrl == null".toString());
        }

        HttpUrl resolvedUrl = httpUrl;
        String relative = relativeUrl;
        if (relative != null) {
            HttpUrl.Builder builder = null;
            try {
                builder = new HttpUrl.Builder();
                // The relative part is resolved against the base. When relativeUrl is null, the
                // base is used unchanged.
                builder.parse$okhttp(resolvedUrl, relative);
            } catch (IllegalArgumentException e) {
                builder = null;
            }
            resolvedUrl = builder != null ? builder.build() : null;
        }

        if (resolvedUrl == null) {
            throw new IllegalArgumentException("Malformed URL. Base: " + httpUrl + ", Relative: " + relative);
        }

        requestBuilder.url = resolvedUrl;
        return dispatcher.newCall(requestBuilder.build());
    }
}
