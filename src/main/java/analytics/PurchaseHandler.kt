/*
 * Handles Google Play Billing subscriptions through one shared client. querySubscriptions stores
 * the caller's callbacks and starts an asynchronous subscription query. acknowledgePurchase either
 * sends a new purchase for acknowledgement or, for one already acknowledged, records it through
 * applyPurchase and fires the success callback. applyPurchase turns product ids into VIP status
 * and an expiry time in app preferences. The callbacks acknowledgePurchase calls are whichever
 * were last stored by querySubscriptions or the onPurchased setter.
 */
package analytics

import android.text.TextUtils
import androidx.core.app.g_2
import com.android.billingclient.api.AckRunnable
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.ProductDetails as BillingListener
import com.android.billingclient.api.BillingLogger
import com.android.billingclient.api.BillingResponses
import com.android.billingclient.api.AcknowledgePurchaseParams as TokenHolder
import app.dispatch.MultiHandler
import settings.SettingsHolder
import app.social.SdkHelper
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb

object PurchaseHandler {
    var successCallback: (() -> Unit)? = null // 添加购买成功回调
    /**
     * Built when the object is first accessed, and SettingsHolder.context() is read at that
     * moment, so the holder must already have a context before any member here is used.
     */
    val billingClient = BillingClientImpl(SdkHelper(28), SettingsHolder.context(), AdsFeatureCallbacks(0)) // 初始化BillingClient
    var billingListener: BillingListener? = null
    var errorCallback: ((String) -> Unit)? = null


    /**
     * Set true by applyPurchase and false when a pending purchase arrives; no other line in this
     * object changes it.
     */
    var purchaseSuccessful = false
    /**
     * Holds the first product id of an already-acknowledged purchase, or a value set through
     * productId; it stays empty until then.
     */
    var firstProductId = ""



    public fun querySubscriptions(
        errorCallback: ((String) -> Any?)?,
        onSuccessAction: (() -> Any?)?
    ) {
        // Each callback is wrapped so its return value is dropped to fit the stored Unit-returning
        // type; a null argument clears the stored callback.
        this.errorCallback = errorCallback?.let { callback -> fun(message: String) { callback(message) } }
        successCallback = onSuccessAction?.let { callback -> fun() { callback() } }

        // Returns before the client is touched unless connected is true; the callbacks stored
        // above stay in place. No line in this object sets connected.
        if (!connected) {
            errorCallback?.invoke("Service connection is disconnected.")
            return
        }
        // Each failure branch below passes zzai.zzk() straight to this listener, so it gets a
        // result even when no query runs.
        val listener = PurchaseQueryCallback(0)
        // A client that is not ready logs a service-disconnected result instead of querying.
        if (!billingClient.isReady) {
            billingClient.logResult(
                BillingLogger.create(
                    2,
                    9,
                    BillingResponses.serviceDisconnected
                )
            )
            listener.onPurchasesResult(zzai.zzk())
        } else if (TextUtils.isEmpty("subs")) {
            zzb.zzk(
                "BillingClient",
                "Please provide a valid product type."
            )
            billingClient.logResult(
                BillingLogger.create(
                    50,
                    9,
                    BillingResponses.emptyProductType
                )
            )
            listener.onPurchasesResult(zzai.zzk())
        } else if (billingClient.executeAsync(
                AckRunnable(
                    billingClient,
                    "subs",
                    listener, 1
                ),
                30000,
                g_2(
                    19,
                    billingClient, listener
                ),
                billingClient.handler()
            ) == null
        ) {
            // A null return from executeAsync is treated as a failure: the unavailable response is
            // logged and the listener is called.
            billingClient.logResult(
                BillingLogger.create(
                    25,
                    9,
                    billingClient.unavailableResponse()
                )
            )
            listener.onPurchasesResult(zzai.zzk())
        }
    }



    var connected: Boolean = false
    fun acknowledgePurchase(purchase: Purchase) {
        // 获取 Purchase 的购买状态
        val code = purchase.purchaseState
        // Only non-pending purchases go on; a pending one clears VIP status and reports an error.
        if (code != Purchase.PurchaseState.PENDING) {
            // A purchase that is not yet acknowledged is only sent for acknowledgement here; in
            // this method, applyPurchase and the success callback run only for purchases already
            // acknowledged.
            if (!purchase.isAcknowledged) {
                val token = purchase.purchaseToken
                // A null token throws IllegalArgumentException to the caller, whereas the other
                // failures go to the listener.
                if (token == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }
                val params = TokenHolder()
                params.token = token

                // Each failure branch below reports to this handler's onPurchaseAcknowledged, and
                // the async task is given the same handler.
                val listener: MultiHandler =
                    MultiHandler(
                        purchase, 20
                    )
                if (!billingClient.isReady) {
                   val billingResult = BillingResponses.serviceDisconnected
                    billingClient.logResult(
                        BillingLogger.create(
                            2,
                            3,
                            billingResult
                        )
                    )
                        listener.onPurchaseAcknowledged(billingResult)
                }

                else if (TextUtils.isEmpty(params.token)) {
                    zzb.zzk(
                        "BillingClient",
                        "Please provide a valid purchase token."
                    )
                    val billingResult = BillingResponses.emptyToken
                    billingClient.logResult(
                        BillingLogger.create(
                            26,
                            3,
                            billingResult
                        )
                    )
                            listener.onPurchaseAcknowledged(billingResult)
                }

                else if (!billingClient.acknowledgeSupported) {
                    // A client without acknowledge support logs and reports notSupported.
                    val billingResult = BillingResponses.notSupported
                    billingClient.logResult(
                        BillingLogger.create(
                            27,
                            3,
                            billingResult
                        )
                    )
                        listener.onPurchaseAcknowledged(billingResult)
                } else {
                    if (billingClient.executeAsync(
                            AckRunnable(
                                billingClient,
                                params,
                                listener, 3
                            ),
                            30000,
                            g_2(
                                22,
                                billingClient,listener
                            ),
                           billingClient.handler()
                        ) == null
                    ) {
                        // A null return from executeAsync means the acknowledgement did not start,
                        // so the unavailable response is logged and reported.
                        val serviceTimeoutBillingResult = billingClient.unavailableResponse()
                        billingClient.logResult(
                            BillingLogger.create(
                                25,
                                3,
                                serviceTimeoutBillingResult
                            )
                        )
                        listener.onPurchaseAcknowledged(
                            serviceTimeoutBillingResult
                        )
                    }

                }
            } else {
                // firstProductId keeps its previous value when the purchase lists no products.
                if (!purchase.products.isEmpty()) {
                    firstProductId = purchase.products[0] // 获取购买的商品ID
                }
                // Runs before the callback so VIP status and expiry are already stored when the
                // callback runs.
                applyPurchase(purchase) // 存储转发购买信息
                successCallback?.invoke() // 调用成功回调
            }
        } else {
            purchaseSuccessful = false // 标记购买失败
            SettingsHolder.appPrefs().setVipStatus(false) // 更新VIP状态
            errorCallback?.invoke("No purchase information") // 报错
        }
    }


    // 存储转发购买信息
    public fun applyPurchase(purchase: Purchase) {
        // purchaseTime is in milliseconds since the epoch, so expiry is found by adding fixed
        // millisecond spans to it.
        val currentTime = purchase.purchaseTime
        com.bumptech.glide.e_2.l(currentTime)

        // 更新VIP状态
        SettingsHolder.appPrefs().setVipStatus(true)
        purchaseSuccessful = true // 标记购买成功
        // 遍历产品ID列表，检查每个产品ID
        val productIds = purchase.products
        if (productIds.isNotEmpty()) {
            // With several products, each matching id writes the expiry in turn, so the last match
            // wins; unknown ids leave the stored expiry unchanged.
            for (productId in productIds) {
                when (productId) {
                    "annual_0129" -> { // 年订阅
                        // 365 days = 31,536,000,000 ms; for example, a purchaseTime of 1,000 gives
                        // 31,536,001,000.
                        SettingsHolder.appPrefs().setVipExpTime(currentTime + 1000L * 60 * 60 * 24 * 365) // 设置到期时间为购买时间 + 1年
                    }
                    "month_0129" -> { // 月订阅
                        // 30 days = 2,592,000,000 ms, a fixed span rather than a calendar month.
                        SettingsHolder.appPrefs().setVipExpTime(currentTime + 1000L * 60 * 60 * 24 * 30)  // 设置到期时间为购买时间 + 30天
                    }


                }
            }
        }


        // Receives purchase time plus 30 days no matter which products matched.
        com.bumptech.glide.e_2.l(currentTime + 1000L * 60 * 60 * 24 * 30)
    }

    /** Called form of [firstProductId] (MultiHandler kind 20). */
    var productId: String
        get() = firstProductId
        set(value) {
            firstProductId = value
        }

    /** Called form of [applyPurchase]. */
    fun save(purchase: Purchase) = applyPurchase(purchase)

    /** Called form of [successCallback]. */
    var onPurchased: (() -> Unit)?
        get() = successCallback
        set(value) {
            successCallback = value
        }
}
