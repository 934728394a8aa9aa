package app.api;

import java.io.IOException;

import app.node.AccountManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in account's token to every backend request as the {@code X-Token} header (the
 * server also accepts a {@code token} parameter).
 */
public final class TokenInterceptor implements Interceptor {
    public static final String HEADER = "X-Token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = null;
        // Any failure while reading the account leaves the request unchanged.
        try {
            token = AccountManager.getUserId();
        } catch (Throwable ignored) {
            // no account store yet (early start)
        }
        // A header the caller already set wins, and a null or empty token sends the request
        // without one.
        if (token != null && !token.isEmpty() && request.header(HEADER) == null) {
            request = request.newBuilder().header(HEADER, token).build();
        }
        return chain.proceed(request);
    }
}
