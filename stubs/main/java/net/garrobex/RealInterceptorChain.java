// Stand-in for the HTTP library's interceptor chain (the library is not served): runs the
// interceptors in order; the last one (BridgeInterceptor) performs the network call.
package net.garrobex;

import java.util.List;

import net.HttpRequest;
import net.Interceptor;
import net.ClientRequest;
import net.Response;

public final class RealInterceptorChain {
    public final HttpRequest call;
    public final List<Interceptor> interceptors;
    public final int index;
    public final ClientRequest request;

    public RealInterceptorChain(HttpRequest call, List<Interceptor> interceptors, int index, ClientRequest request) {
        this.call = call;
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    public ClientRequest request() {
        return request;
    }

    public Response proceed(ClientRequest request) {
        if (index >= interceptors.size()) {
            throw new IllegalStateException("no interceptor performs the call");
        }
        RealInterceptorChain next = new RealInterceptorChain(call, interceptors, index + 1, request);
        return interceptors.get(index).intercept(next);
    }
}
