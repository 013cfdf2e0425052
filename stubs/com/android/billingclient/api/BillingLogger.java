// Stand-in for Google Play Billing (not served here): the client connects, queries find no purchases and no products, a purchase answers "item unavailable".
package com.android.billingclient.api;

/** One failure record: the reason, the operation and the result (also imported as BillingLogs). */
public final class BillingLogger {
    public final int reason;
    public final int operation;
    public final BillingResult result;

    private BillingLogger(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static BillingLogger create(int reason, int operation, BillingResult result) {
        return new BillingLogger(reason, operation, result);
    }

    public static BillingLogger failure(int reason, int operation, BillingResult result) {
        return create(reason, operation, result);
    }

    @Override
    public String toString() { return "reason " + reason + ", operation " + operation + ": " + result; }
}
