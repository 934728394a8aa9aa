// Stand-in for Google Play's billing service, which is absent here: the billing client that
// BillingClient.newBuilder(...).build() hands out (ShadowBillingClientBuilder), answering the calls
// the app makes: the connection is set up, the product details come from
// stubs/billing/catalogue.json, the billing flow ends with a purchase handed to the app's
// PurchasesUpdatedListener, and the purchases query lists the purchases made. It answers unpaid: a
// purchase is pending unless a test called setPaid(true) before the flow. The app calls no other
// member; those throw.
package stubs.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PlayBillingClient extends BillingClient {
    private static final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<>());
    private static volatile boolean paid;
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    PlayBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's own call: the flows that follow end paid (true) or pending (false, the default). */
    public static void setPaid(boolean paid) {
        PlayBillingClient.paid = paid;
    }

    /** The purchases the billing flows made, oldest first. */
    public static List<Purchase> purchases() {
        synchronized (purchases) {
            return new ArrayList<>(purchases);
        }
    }

    /** A new user's start: no purchase, unpaid. */
    public static void reset() {
        purchases.clear();
        paid = false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Setup finishes at once, on the caller's thread and always with OK, whereas the library
        // binds to the Play Store service and reports later; no call here ever reports a failed or
        // dropped connection.
        stateListener.onBillingSetupFinished(ok());
    }

    /** The catalogue's products whose ids were asked (params.zza(), product.zza(): the library's accessors of ids asked). */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        try (InputStream in = PlayBillingClient.class.getResourceAsStream("/stubs/billing/catalogue.json")) {
            JSONArray catalogue = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Constructor<ProductDetails> fromJson = ProductDetails.class.getDeclaredConstructor(String.class);
            fromJson.setAccessible(true);
            for (Object asked : params.zza()) {
                for (int i = 0; i < catalogue.length(); i++) {
                    if (catalogue.getJSONObject(i).getString("productId").equals(((QueryProductDetailsParams.Product) asked).zza())) {
                        found.add(fromJson.newInstance(catalogue.getJSONObject(i).toString()));
                    }
                }
            }
        } catch (Exception e) {
            // A missing or unreadable catalogue throws here, whereas the library reports failures
            // through the BillingResult it passes to the listener.
            throw new IllegalStateException(e);
        }
        detailsListener.onProductDetailsResponse(ok(), found);
    }

    /**
     * The user buys the flow's first product (params.zzh(): the flow's products, zzc(): its account id); the purchase reaches
     * the app's listener once the flow is done, on the main thread.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown: the flow's first product is bought at once, and the
        // activity serves only for its package name.
        ProductDetails product = ((BillingFlowParams.ProductDetailsParams) params.zzh().get(0)).zza();
        Purchase purchase;
        try {
            purchase = new Purchase(new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID())
                    .put("packageName", activity.getPackageName())
                    .put("productIds", new JSONArray().put(product.getProductId()))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", paid ? 0 : 4)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("obfuscatedAccountId", params.zzc())
                    .put("autoRenewing", true)
                    .put("acknowledged", false).toString(), "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        purchases.add(purchase);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(ok(), Collections.singletonList(purchase)));
        return ok();
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        // The product type asked for in params is ignored, so every purchase made so far is
        // listed, whereas the library lists only purchases of the type asked for.
        purchasesListener.onQueryPurchasesResponse(ok(), purchases());
    }

    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
    }

    // ---- not called by the app ----

    @Override public int getConnectionState() { throw new UnsupportedOperationException(); }
    @Override public BillingResult isFeatureSupported(String feature) { throw new UnsupportedOperationException(); }
    @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { throw new UnsupportedOperationException(); }
    @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { throw new UnsupportedOperationException(); }
    @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { throw new UnsupportedOperationException(); }
    @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { throw new UnsupportedOperationException(); }
    @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { throw new UnsupportedOperationException(); }
    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { throw new UnsupportedOperationException(); }
    @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { throw new UnsupportedOperationException(); }
    /**
     * Throws, unlike the library, which closes the connection; isReady here stays true once a
     * connection was started.
     */
    @Override public void endConnection() { throw new UnsupportedOperationException(); }
    @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { throw new UnsupportedOperationException(); }
    @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { throw new UnsupportedOperationException(); }
    @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { throw new UnsupportedOperationException(); }
    @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { throw new UnsupportedOperationException(); }
    @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { throw new UnsupportedOperationException(); }
    @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { throw new UnsupportedOperationException(); }
    @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { throw new UnsupportedOperationException(); }
}
