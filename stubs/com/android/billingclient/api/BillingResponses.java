// Stand-in for Google Play Billing (not served here): the client connects, queries find no purchases and no products, a purchase answers "item unavailable".
package com.android.billingclient.api;

/** The results the client hands out (also imported as BillingResults). */
public final class BillingResponses {
    /**
     * Each result is one shared BillingResult, built once when the class loads, that pairs a code
     * from BillingResponseCode with a message; for example, itemUnavailable carries 4.
     * BillingClientImpl.unavailableResponse gives serviceTimeout when the client is ready and
     * serviceDisconnected when it is not.
     */
    public static final BillingResult ok = create(BillingClient.BillingResponseCode.OK, "");
    public static final BillingResult serviceDisconnected = create(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult serviceTimeout = create(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final BillingResult emptyProductType = create(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Product type can't be empty.");
    public static final BillingResult emptyToken = create(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResult notSupported = create(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support this feature.");
    public static final BillingResult subscriptionsNotSupported = create(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final BillingResult extraParamsNotSupported = create(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final BillingResult multiItemNotSupported = create(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    public static final BillingResult productDetailsNotSupported = create(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
    public static final BillingResult offerTokenNotSupported = create(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer_id_token.");
    public static final BillingResult listenerMissing = create(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Please provide a PurchasesUpdatedListener.");
    public static final BillingResult itemUnavailable = create(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
    public static final BillingResult itemNotOwned = create(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");

    public static BillingResult create(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
