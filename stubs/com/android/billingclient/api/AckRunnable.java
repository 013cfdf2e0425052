// Stand-in for Google Play Billing (not served here): the client connects, queries find no purchases and no products, a purchase answers "item unavailable".
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The client's calls to the Play Store service: kind 1 queries the purchases of a product type
 * (there are none here), kind 3 acknowledges a purchase (not owned here).
 */
public final class AckRunnable implements Callable<Object> {
    private final BillingClientImpl client;
    private final Object argument;
    private final Object listener;
    private final int kind;

    public AckRunnable(BillingClientImpl client, Object argument, Object listener, int kind) {
        this.client = client;
        this.argument = argument;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 1) {
            if (listener instanceof PurchasesResponseListener) {
                ((PurchasesResponseListener) listener).onQueryPurchasesResponse(BillingResponses.ok, new ArrayList<>());
            }
        } else if (listener instanceof AcknowledgePurchaseResponseListener) {
            ((AcknowledgePurchaseResponseListener) listener).onAcknowledgePurchaseResponse(BillingResponses.itemNotOwned);
        }
        return null;
    }
}
