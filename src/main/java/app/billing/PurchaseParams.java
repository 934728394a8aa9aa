package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import n9.Unit;
import w1.AccountIdentifiers;
import x9.Function1;
import y9.Intrinsics;
import y9.Lambda;

/**
 * Builds the request parameter map for one purchase, reading fields straight from the purchase
 * JSON held in c.
 */
public final class PurchaseParams extends Lambda implements Function1 {

    public final Purchase purchase;

    public PurchaseParams(Purchase purchase) {

        super(1);

        this.purchase = purchase;

    }

    @Override
    public final Object invoke(Object obj) {

        Map map = (Map) obj;

        Intrinsics.checkNotNullParameter(map, "$this$params");

        // A missing "acknowledged" field counts as acknowledged, so absent data never looks
        // pending.
        map.put("isAcknowledged", this.purchase.c.optBoolean("acknowledged", true));

        map.put("packageName", this.purchase.c.optString("packageName"));

        JSONObject json = this.purchase.c;

        // Prefers "token" and falls back to "purchaseToken"; if neither exists the value is an
        // empty string.
        map.put("purchaseToken", json.optString("token", json.optString("purchaseToken")));

        // Purchase state 4 is sent as 2, every other state as 1
        map.put("purchaseState", this.purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1);

        Purchase purchase = this.purchase;

        ArrayList products = new ArrayList<>();

        // A "productIds" array wins over a single "productId"; with neither, the list is sent
        // empty.
        if (purchase.c.has("productIds")) {

            JSONArray array = purchase.c.optJSONArray("productIds");

            if (array != null) {

                for (int i = 0; i < array.length(); i++) {

                    products.add(array.optString(i));

                }

            }

        } else if (purchase.c.has("productId")) {

            products.add(purchase.c.optString("productId"));

        }

        map.put("products", products);

        map.put("developerPayload", this.purchase.c.optString("developerPayload"));

        map.put("isAutoRenewing", this.purchase.c.optBoolean("autoRenewing"));

        map.put("orderId", this.purchase.c.optString("orderId"));

        map.put("purchaseTime", this.purchase.c.optLong("purchaseTime"));

        // The raw JSON string is passed along unchanged next to the parsed fields.
        map.put("originalJson", this.purchase.a);

        String accountId = purchase.c.optString("obfuscatedAccountId");

        String profileId = purchase.c.optString("obfuscatedProfileId");

        AccountIdentifiers ids;

        // optString never returns null here, so ids is always built and only the account id is
        // sent.
        if (accountId == null && profileId == null) {

            ids = null;

        } else {

            ids = new AccountIdentifiers(accountId, profileId);

        }

        map.put("obfuscatedAccountId", ids != null ? ids.a : null);

        return Unit.INSTANCE;
    }

}
