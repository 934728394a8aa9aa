package apikey;

/**
 * Stand-in for the Flurry SDK's API-key holder (com.flurry.sdk.bi in 13.1.0): {@code apiKey} is
 * the key given at init, {@code id} the key in use.
 */
public final class ApiKeyHolder {
    private static ApiKeyHolder instance;
    public String id;
    public String apiKey;

    private ApiKeyHolder() {
    }

    public static synchronized ApiKeyHolder getInstance() {
        if (instance == null) {
            instance = new ApiKeyHolder();
        }
        return instance;
    }

    public String getId() {
        return id;
    }
}
