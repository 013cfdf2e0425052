// Stand-in for Google Play Billing (not served here): the client connects, queries find no purchases and no products, a purchase answers "item unavailable".
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
