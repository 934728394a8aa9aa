// The host's side of the Play billing stand-in: a Robolectric shadow of the billing library's
// BillingClient.Builder (registered in robolectric.properties) whose build() hands out
// PlayBillingClient with the listener the app set. The library's own client cannot be shadowed:
// Robolectric fails to instrument its constructors.
package stubs.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = BillingClient.Builder.class, isInAndroidSdk = false)
public class ShadowBillingClientBuilder {
    @RealObject
    private BillingClient.Builder realBuilder;
    private PurchasesUpdatedListener listener;

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return realBuilder;
    }

    @Implementation
    protected BillingClient build() {
        // Builds without a listener too; the library's build() then throws.
        return new PlayBillingClient(listener);
    }
}
