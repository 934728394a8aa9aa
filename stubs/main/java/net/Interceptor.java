// Stand-in for the HTTP library's interceptor contract (the library is not served).
package net;

import net.garrobex.RealInterceptorChain;

public interface Interceptor {
    Response intercept(RealInterceptorChain chain);
}
