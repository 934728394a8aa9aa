/*
 * Fluent wrapper around one RequestBuilder that also holds the response converter, the callbacks
 * and two schedulers. Header, query and timeout calls are forwarded to the builder. enqueue builds
 * the request and submits a kind-0 CallbackTask to taskExecutor. That task reads and converts the
 * response there and reports to the callbacks through scheduler.
 */
package app.network;

import app.share.InviteCodeCallback;

import app.telemetry.ResourceCodec;

import app.api.ApiException;
import net.CallSpec;
import app.api.Callback;
import net.Converter;
import net.HttpRequest;
import net.ClientRequest;
import net.RequestSpec;
import net.Scheduler;
import net.Schedulers;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.ParamsBlock;

public final class ServiceCall<T> implements CallSpec<T> {
    public final RequestBuilder builder = new RequestBuilder();

    /**
     * CallbackTask dispatches callbacks on scheduler, while the response is read on taskExecutor.
     */
    public Scheduler scheduler = Schedulers.MAIN;
    public Scheduler taskExecutor = Schedulers.BACKGROUND;

    public Converter<T> converter;
    public Callback<T> successCallback;
    public Callback<ApiException> errorCallback;
    public Callback<Unit> completeCallback;

    @Override
    public final ServiceCall<T> addHeaders(Function1<? super Map<String, Object>, Unit> block) {
        builder.addHeaderFields(block);
        return this;
    }

    @Override
    public final RequestSpec addQueryParams(Function1<? super Map<String, Object>, Unit> block) {
        builder.addQueryParams(block);
        return this;
    }

    @Override
    public final ServiceCall<T> addQuery(Function1<? super Map<String, Object>, Unit> block) {
        builder.addQueryParams(block);
        return this;
    }

    @Override
    public final ServiceCall<T> addHeaderValues(ParamsBlock block) {
        RequestBuilder requestBuilder = builder;
        LinkedHashMap map = new LinkedHashMap<>();
        block.invoke(map);
        // Each value is turned into text with toString, and null becomes an empty string, so a
        // null entry still produces a header with an empty value.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            ClientRequest.RequestOptions options = requestBuilder.requestOptions;
            String text;
            if (value == null || (text = value.toString()) == null) {
                text = "";
            }
            options.headerBuilder.add(key, text);
        }
        return this;
    }

    @Override
    public final RequestSpec addHeaderFields(Function1<? super Map<String, Object>, Unit> block) {
        addHeaders(block);
        return this;
    }

    @Override
    public final ServiceCall<T> addTimeout(long timeout) {
        builder.addTimeout(timeout);
        return this;
    }

    @Override
    public final ServiceCall<T> addCallbackExecutor(final Callback task) {
        // Stores completeCallback, which CallbackTask notifies after either success or error.
        this.completeCallback = task;
        return this;
    }

    @Override
    public final ServiceCall<T> useDefaultConverter() {
        // Replaces any converter set earlier.
        this.converter = ResourceCodec.decoderInstance;
        return this;
    }

    @Override
    public final ServiceCall<T> setSuccessCallback(Callback<T> success) {
        this.successCallback = success;
        return this;
    }

    @Override
    public final ServiceCall<T> setErrorCallback(Callback<ApiException> error) {
        this.errorCallback = error;
        return this;
    }

    public final HttpRequest enqueue(Type returnType) {
        HttpRequest future = build();
        // The error callback handed to CallbackTask comes from the built request, not from this
        // call's errorCallback field; CallbackTask sends errors to both.
        Callback<ApiException> errorCallback = future.getRequest().errorCallback;
        taskExecutor.execute(new CallbackTask(this, errorCallback, future, returnType, 0));
        // Returns without waiting; the response is read later on taskExecutor.
        return future;
    }

    public final HttpRequest build() {
        // Each build runs the builder's prepare, which clears its pending params.
        return builder.build();
    }
}
