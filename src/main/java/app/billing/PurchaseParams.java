/*
 * Fills a request parameter map from a Play Billing purchase. It parses the purchase's original
 * JSON again and copies each field, using a default when the key is missing. The product list,
 * token and state are normalized along the way. The account identifier is read from the Purchase
 * object rather than from the parsed JSON.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import com.android.billingclient.api.AccountIdentifiers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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

        JSONObject c = json(this.purchase);

        // A purchase JSON without the acknowledged key is treated as acknowledged.
        map.put("isAcknowledged", c.optBoolean("acknowledged", true));

        map.put("packageName", c.optString("packageName"));

        JSONObject json = c;

        // The token key wins over purchaseToken; when neither is present, the value is an empty
        // string.
        map.put("purchaseToken", json.optString("token", json.optString("purchaseToken")));

        // Purchase state 4 is sent as 2, every other state as 1
        map.put("purchaseState", c.optInt("purchaseState", 1) == 4 ? 2 : 1);

        Purchase purchase = this.purchase;

        ArrayList products = new ArrayList<>();

        // A productIds array takes precedence over a single productId. For example, ["a","b"]
        // gives [a, b], only productId "c" gives [c], and neither key gives an empty list.
        if (c.has("productIds")) {

            JSONArray array = c.optJSONArray("productIds");

            if (array != null) {

                for (int i = 0; i < array.length(); i++) {

                    products.add(array.optString(i));

                }

            }

        } else if (c.has("productId")) {

            products.add(c.optString("productId"));

        }

        map.put("products", products);

        // Missing string keys become empty strings, a missing purchaseTime becomes 0 and a missing
        // autoRenewing becomes false.
        map.put("developerPayload", c.optString("developerPayload"));

        map.put("isAutoRenewing", c.optBoolean("autoRenewing"));

        map.put("orderId", c.optString("orderId"));

        map.put("purchaseTime", c.optLong("purchaseTime"));

        map.put("originalJson", this.purchase.getOriginalJson());

        String accountId = c.optString("obfuscatedAccountId");

        String profileId = c.optString("obfuscatedProfileId");

        AccountIdentifiers ids;

        if (accountId == null && profileId == null) {

            ids = null;

        } else {

            // The identifiers come from the Purchase object; if that returns null, null is stored
            // under the account key.
            ids = purchase.getAccountIdentifiers();

        }

        map.put("obfuscatedAccountId", ids != null ? ids.getObfuscatedAccountId() : null);

        return Unit.INSTANCE;
    }

    /**
     * The purchase JSON that Purchase keeps internal, parsed again from its original JSON.
     */
    private static JSONObject json(Purchase purchase) {

        try {

            // If parsing failed, the empty object returned below makes every lookup take its
            // default: isAcknowledged true, purchaseState 1 and an empty product list.
            return new JSONObject(purchase.getOriginalJson());

        } catch (JSONException e) {

            // Purchase parsed the same string when it was built, so this is not reached.
            return new JSONObject();

        }

    }

}
