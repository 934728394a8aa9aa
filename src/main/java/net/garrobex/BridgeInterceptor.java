/*
 * Runs the final step of the call chain: turns a ClientRequest into an OkHttp request, runs it on
 * a per-call copy of the kernel's OkHttpClient, and copies the reply into a net.Response.
 * buildRequest builds the URL with query parameters. For methods that allow a body but were given
 * none, it builds a multipart body, and it tags the request with its ClientRequest.
 * CacheInterceptor is added to every per-call client; it reads that tag back to wrap bodies for
 * upload and download progress and to set Cache-Control on 2xx replies. Failures while sending or
 * reading reach the caller as ApiException, while errors raised when setting up the client
 * propagate unchanged.
 */
package net.garrobex;

import app.api.ApiException;
import net.DownloadListener;
import app.api.HttpMethod;
import net.Interceptor;
import net.NamedBody;
import net.ClientRequest;
import net.Response;
import net.UploadListener;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class BridgeInterceptor  implements Interceptor {
    /**
     * Network interceptor that wraps bodies for progress reporting and rewrites caching headers,
     * only for requests tagged with a ClientRequest.
     */
    public static final class CacheInterceptor implements okhttp3.Interceptor {
        /**
         * Shared stateless instance: all per-request data comes from the request tag, so one
         * object serves every call.
         */
        public static final CacheInterceptor INSTANCE = new CacheInterceptor();

        @Override
        public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
            Object pr = chain.request().tag(ClientRequest.class);

            Request request;
            // Requests without a ClientRequest tag pass through unchanged.
            if(pr==null) {
                request = chain.request();
                return chain.proceed(request);
            }
            ClientRequest v = (ClientRequest)pr;
            request = chain.request();

            // Listeners come from the ClientRequest's tag map keyed by class; an absent key yields
            // null, and a value of another type fails the cast with ClassCastException.
            DownloadListener downloadListener = DownloadListener.class.cast(v.tags.get(DownloadListener.class));
            UploadListener uploadListener = UploadListener.class.cast(v.tags.get(UploadListener.class));

            // The upload wrapper must be in place before proceed, since the body is written while
            // the request is sent; bodiless requests such as GET are left alone.
            if( uploadListener != null && request.body()!=null ) {
                 RequestBody orgBody = request.body();
                 kotlin.jvm.internal.Intrinsics.checkNotNull(orgBody);
                 RequestBody b = new ProgressRequestBody(orgBody,uploadListener);
                 Request.Builder requestBuilder = request.newBuilder();
                 requestBuilder.method(request.method(), b);
                 request = requestBuilder.build();
            }

            // Headers and body are rewritten after proceed returns, so caching and download
            // progress apply to the response the caller receives.
            okhttp3.Response orgRes = chain.proceed(request);
            okhttp3.Response  result;
            long maxAge;
            okhttp3.Response.Builder responseBuilder = orgRes.newBuilder();

            // successful responses may be cached for the request's max-age
            if( 200 <= orgRes.code() && 299 >= orgRes.code() ){
                maxAge = v.cacheControl.maxAge;
                if (maxAge > 0){
                    String cacheValue = "max-age=" + maxAge;
                    responseBuilder.removeHeader("Pragma");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheValue, "value");
                    responseBuilder.header("Cache-Control", cacheValue);
                }
            }

            // Progress is not reported here but later, as the caller reads the wrapped body; the
            // body is swapped only when a download listener exists.
            if( downloadListener != null && orgRes.body() != null ) {
                ResponseBody orgBody = orgRes.body();
                kotlin.jvm.internal.Intrinsics.checkNotNull(orgBody);
                responseBuilder.body(new ProgressResponseBody(orgBody,downloadListener));
            }

            result = responseBuilder.build();
            return result;
        }
    }

    /**
     * Never calls chain.proceed, so it must be the last interceptor in the list; RealCall appends
     * it after the kernel's interceptors.
     */
    @Override
    public net.Response intercept(RealInterceptorChain chain) {
        try {
            // Assumes the chain carries a RealCall and a ClientRequest; a ClassCastException here
            // escapes through the outer catch without ApiException wrapping.
            RealCall call = (RealCall)chain.call;
            ClientRequest request = (ClientRequest)chain.request;
            okhttp3.Interceptor interceptor = CacheInterceptor.INSTANCE;
            // newBuilder shares the kernel client's connection pool and dispatcher, so the
            // per-request settings below never change the shared client.
            OkHttpClient.Builder clientBuilder = call.kernel.client.newBuilder();
            clientBuilder.interceptors().add(interceptor);
            // A timeout of 5000 ms bounds both the whole call and each read; a null timeout, or a
            // value of zero or less, keeps the kernel client's settings.
            if (request.timeout != null && request.timeout.millis > 0) {
                clientBuilder.callTimeout(request.timeout.millis, java.util.concurrent.TimeUnit.MILLISECONDS);
                clientBuilder.readTimeout(request.timeout.millis, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            OkHttpClient client = clientBuilder.build();

            try {
                // execute runs synchronously on the calling thread and returns once the response
                // headers arrive, with the body still unread.
                okhttp3.Response response = client.newCall(
                        buildRequest(request)).execute();

                net.Response.Builder responseBuilder = new net.Response.Builder();
                responseBuilder.request = request;
                okhttp3.Protocol protocol = response.protocol();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter( protocol, "protocol" );
                responseBuilder.protocol = protocol;
                responseBuilder.code = response.code();
                responseBuilder.headers = response.headers();
                String message = response.message();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter( message, "message" );
                responseBuilder.message = message;
                // The body is handed over open and unread, so whoever consumes the net.Response
                // must close it.
                responseBuilder.body = response.body();

                return responseBuilder.build();
            } catch (Throwable err) {
                // An ApiException passes through as is; anything else, including errors from
                // buildRequest, is wrapped once.
                throw err instanceof ApiException ? (ApiException) err : new ApiException(err);
            }
        } catch (Throwable err) {
            throw sneakyThrow(err);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Converts a ClientRequest into a request, appending query parameters and building a multipart
     * body when needed.
     */
    public static Request buildRequest(ClientRequest request){
        // Headers are copied wholesale first; the URL, method, body and tag follow.
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.headers(request.headers);
        if (!request.queries.isEmpty()) {
            // Each query entry is appended after any query already in the URL, in map iteration
            // order. Values go through String.valueOf, so {page=2} adds page=2 and a null value
            // becomes the text null.
            HttpUrl.Builder urlBuilder = request.url.newBuilder();

            Iterator<Map.Entry<String,Object>> queries = request.queries.entrySet().iterator();

            while( queries.hasNext() ) {
                Map.Entry<String,Object> query;
                query = queries.next();
                String name = query.getKey();
                Object value = query.getValue();
                urlBuilder.addQueryParameter(name, String.valueOf(value));
            }

            requestBuilder.url(urlBuilder.build());
        } else {
            requestBuilder.url(request.url);
        }

        RequestBody body = null;
        int method = request.method;
        String methodName = HttpMethod.name(method);
        // A body is attached only for methods that permit one; for other methods it stays null
        // whatever the request holds.
        if( HttpMethod.permitsBody(method) ) {
            body = request.body;
            // An explicit body wins; only a missing one triggers the multipart form built from
            // parts and headerParts.
            if(body == null){

                MultipartBody.Builder postBody = new MultipartBody.Builder();
                MediaType type = request.mediaType;
                // With no media type the form defaults to multipart/form-data; a non-multipart
                // type such as application/json fails with the message multipart !=
                // application/json.
                if (type == null) type = MultipartBody.FORM;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
                if (!kotlin.jvm.internal.Intrinsics.areEqual(type.type(),"multipart")) {
                    String message = "multipart != "+type;
                    throw new IllegalArgumentException(message);
                }

                postBody.setType(type);

                Iterator<Map.Entry<String,Object>> parts = request.parts.entrySet().iterator();

                while(parts.hasNext()) {
                    Map.Entry<String,Object> part = parts.next();
                    String name = part.getKey();
                    Object value = part.getValue();
                    // A File part takes its filename from the file and gets no content type of its
                    // own.
                    if (value instanceof File) {
                        File file = (File)value;
                        postBody.addFormDataPart(name, file.getName(), RequestBody.create(file, null));
                    } else if (value instanceof RequestBody) {
                        // A NamedBody supplies the filename for its part; a plain RequestBody is
                        // sent without one.
                        if (value instanceof NamedBody) {
                            postBody.addFormDataPart(name, ((NamedBody) value).name(), (RequestBody) value);
                        } else {
                            postBody.addFormDataPart(name, null, (RequestBody) value);
                        }
                    } else {
                        String text;
                        // Any other value is sent as the UTF-8 text of its toString, and a null
                        // value becomes an empty field.
                        if (value == null || (text = value.toString()) == null) {
                            text = "";
                        }
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
                        byte[] bytes = text.getBytes(kotlin.text.Charsets.UTF_8);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                        int length = bytes.length;
                        long offset = 0;
                        long byteCount = length;
                        if ((offset | byteCount) < 0L || offset > bytes.length || bytes.length - offset < byteCount) {
                            throw new ArrayIndexOutOfBoundsException();
                        }
                        MultipartBody.Part formPart = MultipartBody.Part.createFormData(name, null, RequestBody.create(bytes, null, 0, length));
                        postBody.addPart(formPart);
                    }
                }

                // Header parts come after all named parts, each carrying its own headers; an empty
                // Headers set is sent as no headers.
                Iterator<Map.Entry<Headers,RequestBody>> headerParts = request.headerParts.entrySet().iterator();

                while(headerParts.hasNext()) {
                    Map.Entry<Headers,RequestBody> entry = headerParts.next();
                    Headers headers = entry.getKey();
                    RequestBody partBody = entry.getValue();
                    MultipartBody.Part part;
                    if (headers.size() == 0) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(partBody, "body");
                        part = MultipartBody.Part.create(null, partBody);
                    } else {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(partBody, "body");
                        part = MultipartBody.Part.create(headers, partBody);
                    }
                    postBody.addPart(part);
                }

                // A form with neither named nor header parts is rejected rather than sent empty.
                if (!request.parts.isEmpty() || !request.headerParts.isEmpty()) {
                    body = postBody.build();
                }else {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }
            }
        }

        requestBuilder.method(methodName, body);

        // The tag map is replaced by a mutable map before the ClientRequest tag is stored.
        Object cast = ClientRequest.class.cast(request);
        kotlin.jvm.internal.Intrinsics.checkNotNull(cast);
        // The cache interceptor finds the original ClientRequest through this tag.
        requestBuilder.tag(ClientRequest.class, (ClientRequest) cast);
        return requestBuilder.build();
    }


}
