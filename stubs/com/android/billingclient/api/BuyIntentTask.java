// Stand-in for Google Play Billing (not served here): the client connects, queries find no purchases and no products, a purchase answers "item unavailable".
package com.android.billingclient.api;

import android.os.Bundle;
import java.util.concurrent.Callable;

/** Asks the store for the buy intent of a product; the answer here is "item unavailable". */
public final class BuyIntentTask implements Callable<Bundle> {
    private final String productId;

    public BuyIntentTask(BillingClientImpl client, String productId, String productType, int apiVersion) {
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
        bundle.putString("DEBUG_MESSAGE", "Item " + productId + " is not available for purchase.");
        return bundle;
    }
}
