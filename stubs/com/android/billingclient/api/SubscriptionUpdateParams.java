// Stand-in for Google Play Billing (not served here): the client connects, queries find no purchases and no products, a purchase answers "item unavailable".
package com.android.billingclient.api;

/** Replacement of an earlier subscription (kind as built by the caller). */
public final class SubscriptionUpdateParams {
    public final int kind;
    public Object oldPurchaseToken;
    public int prorationMode;
    public Object originalExternalTransactionId;

    public SubscriptionUpdateParams(int kind) { this.kind = kind; }
}
