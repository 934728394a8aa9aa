package accounts;

/**
 * Stand-in for the Flurry SDK's API-key holder (com.flurry.sdk.bi in 13.1.0); not purchases.
 * {@code apiKey} is the key given at init, {@code id} the key in use.
 */
public final class PurchaseAccountIds {
    private static PurchaseAccountIds instance;
    public String id;
    public String apiKey;

    private PurchaseAccountIds() {
    }

    public static synchronized PurchaseAccountIds getInstance() {
        if (instance == null) {
            instance = new PurchaseAccountIds();
        }
        return instance;
    }

    public String getId() {
        return id;
    }
}
