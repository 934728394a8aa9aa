package net.garrobex;

import net.ApiException;
import net.DownloadListener;
import net.HttpMethod;
import net.Interceptor;
import net.NamedBody;
import net.PlayReview;
import net.Response;
import net.UploadListener;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import la.a0_2;
import la.o_2;
import la.p_2;
import la.q_2;
import la.r_2;
import la.s_2;
import la.t_2;
import la.v_2;
import la.x_2;
import la.y_2;
import la.z_2;

public final class BridgeInterceptor  implements Interceptor {
    /**
     * Network interceptor that wraps bodies for progress reporting and rewrites caching headers,
     * only for requests tagged with a PlayReview.
     */
    public static final class CacheInterceptor implements q_2 {
        public static final CacheInterceptor INSTANCE = new CacheInterceptor();

        @Override
        public z_2 a(qa.f_2 chain) {
            Object pr = PlayReview.class.cast(chain.f.f.get(PlayReview.class));

            v_2 request;
            // Requests without a PlayReview tag pass through unchanged.
            if(pr==null) {
                request = chain.f;
                return chain.b(request);
            }
            PlayReview v = (PlayReview)pr;
            request = chain.f;

            DownloadListener downloadListener = (DownloadListener)(DownloadListener.class.cast(((PlayReview)pr).tags.get(DownloadListener.class)));
            UploadListener uploadListener = (UploadListener)(UploadListener.class.cast(((PlayReview)pr).tags.get(UploadListener.class)));

            // The body is wrapped only when an upload listener exists and the request actually has
            // a body.
            if( uploadListener != null && request.e!=null ) {
                 y_2 orgBody = request.e;
                 y9.Intrinsics.c(orgBody);
                 y_2 b = new ProgressRequestBody(orgBody,uploadListener);
                 v_2.a_2 requestBuilder = new v_2.a_2(request);
                 requestBuilder.c(request.c, b);
                 request = requestBuilder.a();
            }

            z_2 orgRes = chain.b(request);
            z_2  result;
            long maxAge;
            z_2.a_2 responseBuilder = new z_2.a_2(orgRes);
            v = (PlayReview)pr;

            // successful responses may be cached for the request's max-age
            if( 200 <= orgRes.t && 299 >= orgRes.t ){
                maxAge = v.cacheControl.maxAge;
                // A max-age of zero or below leaves the headers untouched; for example 60 yields
                // "max-age=60".
                if (maxAge > 0){
                    String cacheValue = y9.Intrinsics.k(maxAge, "max-age=");
                    responseBuilder.f.f("Pragma");
                    y9.Intrinsics.f(cacheValue, "value");
                    responseBuilder.f.g("Cache-Control", cacheValue);
                }
            }

            if( downloadListener != null && orgRes.w != null ) {
                a0_2 orgBody = orgRes.w;
                y9.Intrinsics.c(orgBody);
                responseBuilder.g = new ProgressResponseBody(orgBody,downloadListener);
            }

            result = responseBuilder.a();
            return result;
        }
    }

    @Override
    public Response intercept(RealInterceptorChain chain) {
        try {
            RealCall call = (RealCall)chain.call;
            PlayReview request = (PlayReview)chain.request;
            q_2 cacheInterceptor = CacheInterceptor.INSTANCE;
            q_2 interceptor = cacheInterceptor;
            t_2.a_2 clientBuilder = call.kernel.client.b();
            // The interceptor is added to a builder derived from the shared client, so each call
            // builds its own client instance.
            clientBuilder.c.add(interceptor);
            t_2 client = new t_2(clientBuilder);

            try {
                z_2 response = (new pa.d_2(client,
                        buildRequest(request),false)).d();

                Response.Builder responseBuilder = new Response.Builder();
                responseBuilder.request = request;
                la.u_2 protocol = response.r;
                y9.Intrinsics.f( protocol, "protocol" );
                responseBuilder.protocol = protocol;
                responseBuilder.code = response.t;
                responseBuilder.headers = response.v.h();
                String message = response.s;
                y9.Intrinsics.f( message, "message" );
                responseBuilder.message = message;
                responseBuilder.body = response.w;

                return responseBuilder.build();
            } catch (Throwable err) {
                // Every failure leaves as an ApiException, wrapping it unless it already is one.
                throw err instanceof ApiException ? (ApiException) err : new ApiException(err);
            }
        } catch (Throwable err) {
            throw sneakyThrow(err);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Converts a PlayReview into a request, appending query parameters and building a multipart
     * body when needed.
     */
    public static v_2 buildRequest(PlayReview request){
        v_2.a_2 requestBuilder = new v_2.a_2();
        requestBuilder.c = request.headers.h();
        if (!request.queries.isEmpty()) {
            p_2.a_2 urlBuilder = request.url.f();

            Iterator<Map.Entry<String,Object>> queries = request.queries.entrySet().iterator();

            while( queries.hasNext() ) {
                Map.Entry<String,Object> query;
                query = queries.next();
                String name = query.getKey();
                Object value = query.getValue();
                // Query values are stringified, so a null value becomes the text "null".
                urlBuilder.a(name, String.valueOf(value));
            }

            requestBuilder.a = urlBuilder.b();
        } else {
            requestBuilder.a = request.url;
        }

        y_2 body = null;
        int method = request.method;
        String methodName = HttpMethod.name(method);
        if( HttpMethod.permitsBody(method) ) {
            body = request.body;
            // With no explicit body, a multipart body is assembled from parts and header parts.
            if(body == null){

                s_2.a_2 postBody = new s_2.a_2(0);
                r_2 type = request.mediaType;
                if (type == null) type = s_2.g;
                y9.Intrinsics.f(type, "type");
                // The media type, defaulting when absent, must be multipart or the request is
                // rejected.
                if (!y9.Intrinsics.a(type.b,"multipart")) {
                    String message = "multipart != "+type;
                    throw new IllegalArgumentException(message.toString());
                }

                postBody.b = type;

                Iterator<Map.Entry<String,Object>> parts = request.parts.entrySet().iterator();

                while(parts.hasNext()) {
                    Map.Entry<String,Object> part = parts.next();
                    String name = part.getKey();
                    Object value = part.getValue();
                    // Files are sent with their own name as filename; named bodies carry their
                    // name; other bodies get no filename.
                    if (value instanceof File) {
                        File file = (File)value;
                        postBody.a(name, file.getName(), new la.w_2(file, null));
                    } else if (value instanceof y_2) {
                        if (value instanceof NamedBody) {
                            postBody.a(name, ((NamedBody) value).name(), (y_2) value);
                        } else {
                            postBody.a(name, null, (y_2) value);
                        }
                    } else {
                        String text;
                        // Null values and null toString results are sent as an empty part.
                        if (value == null || (text = value.toString()) == null) {
                            text = "";
                        }
                        y9.Intrinsics.f(name, "name");
                        byte[] bytes = text.getBytes(fa.a_2.b);
                        y9.Intrinsics.e(bytes, "(this as java.lang.String).getBytes(charset)");
                        int length = bytes.length;
                        long offset = 0;
                        long byteCount = length;
                        // Offset is zero and count is the array length, so this bounds check
                        // cannot fail.
                        if ((offset | byteCount) < 0L || offset > bytes.length || bytes.length - offset < byteCount) {
                            throw new ArrayIndexOutOfBoundsException();
                        }
                        s_2.c_2 formPart = s_2.c_2.a_2.b(name, null, new x_2(bytes, null, length, 0));
                        postBody.c.add(formPart);
                    }
                }

                Iterator<Map.Entry<o_2,y_2>> headerParts = request.headerParts.entrySet().iterator();

                while(headerParts.hasNext()) {
                    Map.Entry<o_2,y_2> entry = headerParts.next();
                    o_2 headers = entry.getKey();
                    y_2 partBody = entry.getValue();
                    s_2.c_2 part;
                    // A header set with no name/value pairs is passed as null instead of an empty
                    // header set.
                    if (headers.p.length / 2 == 0) {
                        y9.Intrinsics.f(partBody, "body");
                        part = s_2.c_2.a_2.a(null, partBody);
                    } else {
                        y9.Intrinsics.f(partBody, "body");
                        part = s_2.c_2.a_2.a(headers, partBody);
                    }
                    postBody.c.add(part);
                }

                // A multipart body with no parts at all is an error rather than an empty request.
                if (!postBody.c.isEmpty()) {
                    body = new s_2(postBody.a, postBody.b, ma.c_2.u(postBody.c));
                }else {
                    throw new IllegalStateException("Multipart body must have at least one part.".toString());
                }
            }
        }

        requestBuilder.c(methodName, body);

        // The tag map is replaced by a mutable map before the PlayReview tag is stored.
        if (requestBuilder.e.isEmpty()) {
            requestBuilder.e = new LinkedHashMap();
        }
        Map tags = requestBuilder.e;
        Object cast = PlayReview.class.cast(request);
        y9.Intrinsics.c(cast);
        // The cache interceptor finds the original PlayReview through this tag.
        tags.put(PlayReview.class,cast);
        return requestBuilder.a();
    }


}
