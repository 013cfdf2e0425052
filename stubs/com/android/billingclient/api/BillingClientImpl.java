// Stand-in for Google Play Billing (not served here): the client connects, queries find no purchases and no products, a purchase answers "item unavailable".
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * startConnection marks the client ready and calls the listener with OK on the caller's thread
 * before it returns, so isReady is true at once. Play Billing instead binds to the Play Store
 * service and reports setup later on the main thread, and a caller that waits for that later
 * callback gets it here during the call itself.
 */
public class BillingClientImpl extends BillingClient {
    /** Holds the listener that hears purchase results. */
    public static final class BroadcastManager {
        public final Object purchasesListener;

        BroadcastManager(Object purchasesListener) {
            this.purchasesListener = purchasesListener;
        }
    }

    public final Context context;
    public final BroadcastManager broadcastManager;
    public final String libraryVersion = "6.0.1";
    public final boolean acknowledgeSupported = true;
    public final boolean subscriptionsSupported = true;
    public final boolean extraParamsSupported = true;
    public final boolean multiItemSupported = true;
    public final boolean productDetailsSupported = true;
    public final boolean offerTokenSupported = true;
    public final boolean packageNameSupported = true;
    public final boolean pendingPurchasesEnabled;
    public final boolean alternativeBillingEnabled = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean ready;

    public BillingClientImpl(Object pendingPurchasesParams, Context context, Object purchasesListener) {
        this.context = context;
        this.pendingPurchasesEnabled = pendingPurchasesParams != null;
        this.broadcastManager = new BroadcastManager(purchasesListener);
    }

    public boolean isReady() {
        return ready;
    }

    /** Connects at once and reports OK. */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(BillingResponses.ok);
    }

    public void endConnection() {
        ready = false;
    }

    public void logResult(Object record) {
        Log.w("BillingClient", String.valueOf(record));
    }

    public void log(Object record) {
        logResult(record);
    }

    public Handler handler() {
        return handler;
    }

    public Handler getHandler() {
        return handler;
    }

    public BillingResult unavailableResponse() {
        return ready ? BillingResponses.serviceTimeout : BillingResponses.serviceDisconnected;
    }

    /** Runs the task off the main thread; onTimeout runs on the handler if it has not finished in time. */
    public Future<?> executeAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler callbackHandler) {
        final Future<?> future = executor.submit(task);
        if (onTimeout != null) {
            Handler target = callbackHandler != null ? callbackHandler : handler;
            target.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeoutMillis * 0.95));
        }
        return future;
    }

    public Future<?> submit(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler callbackHandler) {
        return executeAsync(task, timeoutMillis, onTimeout, callbackHandler);
    }

    /** Hands a purchase result to the purchases listener, on the main thread. */
    public void deliverResult(BillingResult result) {
        Object listener = broadcastManager.purchasesListener;
        if (listener instanceof PurchasesUpdatedListener) {
            handler.post(() -> ((PurchasesUpdatedListener) listener).onPurchasesUpdated(result, null));
        }
    }
}
