// Stand-in for Google Play Billing (not served here): the client connects, queries find no purchases and no products, a purchase answers "item unavailable".
package com.android.billingclient.api;

/** Builder of ProductDetailsParams. */
public final class ProductParamsBuilder {
    public Object productDetails;
    public Object offerToken;
}
