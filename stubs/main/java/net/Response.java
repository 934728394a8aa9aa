// Stand-in for the HTTP library's response (the library is not served): the okhttp response's
// status, headers and body, with the ClientRequest that produced it.
package net;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

public final class Response implements java.io.Closeable {
    public final ClientRequest request;
    public final Protocol protocol;
    public final int code;
    public final Headers headers;
    public final String message;
    public final ResponseBody body;

    Response(Builder b) {
        this.request = b.request;
        this.protocol = b.protocol;
        this.code = b.code;
        this.headers = b.headers;
        this.message = b.message;
        this.body = b.body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    @Override
    public void close() {
        if (body != null) {
            body.close();
        }
    }

    public static final class Builder {
        public ClientRequest request;
        public Protocol protocol = Protocol.HTTP_1_1;
        public int code = -1;
        public Headers headers = Headers.of();
        public String message = "";
        public ResponseBody body;

        public Response build() {
            return new Response(this);
        }
    }
}
