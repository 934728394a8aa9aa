package cookies;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * Stand-in for okhttp's CookieJar in the form ResourceCodec implements it, with no cookies:
 * loadForRequest here returns nothing, saveFromResponse is handed the cookies of a response.
 */
public interface CookieHooks {
    void loadForRequest(HttpUrl url);

    void saveFromResponse(HttpUrl url, List cookies);
}
