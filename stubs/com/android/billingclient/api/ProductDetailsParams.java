// Stand-in for Google Play Billing (not served here): the client connects, queries find no purchases and no products, a purchase answers "item unavailable".
package com.android.billingclient.api;

/** One product of a purchase flow with the offer chosen. */
public final class ProductDetailsParams {
    private final ProductDetails productDetails;
    private final String offerToken;

    public ProductDetailsParams(ProductParamsBuilder builder) {
        this.productDetails = (ProductDetails) builder.productDetails;
        this.offerToken = (String) builder.offerToken;
    }

    public ProductDetails getProductDetails() { return productDetails; }

    public String getOfferToken() { return offerToken; }
}
