/*
 * Represents one run of a ClientRequest against a Kernel: execute can start only once, builds the
 * interceptor list from the kernel's interceptors plus a final BridgeInterceptor, and walks it
 * from index 0. Cancelling only sets a flag that is checked after the chain returns; if it is set,
 * the response is closed and ApiException thrown. clone gives a fresh, unexecuted call for the
 * same request.
 */
package net.garrobex;

import app.api.ApiException;
import net.HttpRequest;
import net.Interceptor;
import net.Kernel;
import net.ClientRequest;
import net.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

public final class RealCall implements HttpRequest {

    public final Kernel kernel;
    public final ClientRequest originalRequest;
    public final AtomicBoolean executed;

    @Override
    public Response execute() {
        // compareAndSet lets only one caller, even across threads, run the chain; later calls fail
        // even if that first run failed.
        if (!this.executed.compareAndSet(false, true)) {
            throw new IllegalStateException("Already Executed");
        } else {
            return this.executeChain();
        }
    }

    @Override
    public void cancel() {
        // Setting the flag does not stop a request in flight; it only makes executeChain discard
        // the response once the chain returns.
        if (canceled) return;
        canceled = true;
    }

    /**
     * Volatile so that a cancel from another thread is seen by the executing thread.
     */
    public volatile boolean canceled;

    private Response executeChain() {
        try {
            List<Interceptor> interceptors = new ArrayList<>();
            CollectionsKt.toCollection(this.kernel.interceptors, interceptors);
            // The kernel's list is copied first so that appending the bridge leaves it unchanged;
            // the bridge must be last because it sends the request without calling proceed.
            interceptors.add(new BridgeInterceptor());

            try {
                Response response = new RealInterceptorChain(this
                        , interceptors,0, this.originalRequest).proceed(this.originalRequest);

                if (canceled) {
                    okhttp3.internal.Util.closeQuietly(response);
                    throw new ApiException();
                } else {
                    return response;
                }
            } catch (Throwable e) {
                throw e instanceof ApiException ? (ApiException) e : new ApiException(e);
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

    @Override
    public Kernel kernel() {
        return this.kernel;
    }

    @Override
    public ClientRequest getRequest() {
        return this.originalRequest;
    }

    @Override
    public RealCall clone() {
        return new RealCall(this.kernel, this.originalRequest);
    }


    public RealCall(final Kernel kernel, final ClientRequest originalRequest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kernel, "kernel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        this.kernel = kernel;
        this.originalRequest = originalRequest;
        this.executed = new AtomicBoolean();
    }
}
