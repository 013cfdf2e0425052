// Stand-in for Google Play Billing (not served here): the client connects, queries find no purchases and no products, a purchase answers "item unavailable".
package com.android.billingclient.api;

import android.os.Bundle;
import java.util.concurrent.Callable;

/** Asks the store for the buy intent with extra parameters; the answer here is "item unavailable". */
public final class ExtraParamsBuyIntentTask implements Callable<Bundle> {
    private final BuyIntentTask task;

    public ExtraParamsBuyIntentTask(BillingClientImpl client, int apiVersion, String productId, String productType,
                                    BillingFlowParams params, Bundle extraParams) {
        this.task = new BuyIntentTask(client, productId, productType, apiVersion);
    }

    @Override
    public Bundle call() {
        return task.call();
    }
}
