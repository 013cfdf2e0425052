/*
 * Handles taps on the subscription screen, picking the handler from the action number given at
 * construction: back, privacy page, restore, or starting a subscription purchase. Restore and
 * purchase both check the network first and report through PurchaseHandler, whose error and
 * success callbacks are set here before a purchase starts. The purchase path takes
 * PurchaseHandler.billingListener as the product, wraps it in ProductDetailsParams and
 * BillingFlowParams, and validates both. It then submits a buy-intent task to the billing client
 * with a 5 s limit and launches the returned pending intent through ProxyBillingActivity. Most
 * failures after the client is reached log a numbered failure, deliver a BillingResults value and
 * return.
 */
package app.subscribe.billing

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.PurchaseHandler
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingLogger as BillingLogs
import com.android.billingclient.api.BillingResponses as BillingResults
import com.android.billingclient.api.BuyIntentTask
import com.android.billingclient.api.ExtraParamsBuyIntentTask
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsParams
import com.android.billingclient.api.ProxyBillingActivity
import com.bumptech.glide.c_2
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zzb
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.subscribe.SubscribeActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.web.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.android.billingclient.api.ProductParamsBuilder
import views.ViewFinder
import com.android.billingclient.api.SubscriptionUpdateParams
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The action selects the handler: 0 is back, 1 is privacy, 2 is restore. Any other value,
 * including negatives, starts the purchase flow.
 */
class SubscribeClickListener(
    private val activity: SubscribeActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> onBackClick()
            1 -> onPrivacyClick()
            2 -> onRestoreClick()
            else -> onStartPlanClick()
        }
    }

    private fun onBackClick() {
        activity.onBackPressed()
    }

    /**
     * Opens WebViewActivity with the privacy page address passed under the "url" extra.
     */
    private fun onPrivacyClick() {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java).apply {
                putExtra("url", "https://policy.example/privacy")
            }
        )
    }

    /**
     * The order of checks matters. Missing network fails first. If PurchaseHandler already records
     * a successful purchase, the restore is logged as RESTORE_FAIL with the restores_failed text
     * and no query is made. Only otherwise are subscriptions queried.
     */
    private fun onRestoreClick() {
        AnalyticsLogger.logEvent("SETTINGS_RESTORE_CLK")
        if (!FileSizeFormatter.isNetworkAvailable(activity)) {
            AnalyticsLogger.logEvent("RESTORE_FAIL")
            c_2.r(activity, activity.getString(R.string.network_failed))
        } else if (PurchaseHandler.purchaseSuccessful) {
            AnalyticsLogger.logEvent("RESTORE_FAIL")
            c_2.r(activity, activity.getString(R.string.restores_failed))
        } else {
            PurchaseHandler.querySubscriptions(
                { _: String ->
                    AnalyticsLogger.logEvent("RESTORE_FAIL")
                    // Launching on Dispatchers.Main keeps the UI call on the main thread whatever
                    // thread the error callback runs on. lifecycleScope drops the call once the
                    // activity is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        c_2.r(activity, activity.getString(R.string.restores_failed))
                    }
                },
                JunkItemClickListener(activity, 0)
            )
        }
    }

    /**
     * Without network this returns before any billing state or flag is touched.
     */
    private fun onStartPlanClick() {
        if (!FileSizeFormatter.isNetworkAvailable(activity)) {
            c_2.r(activity, activity.getString(R.string.service_failed))
            return
        }

        ViewFinder.billingStarted = true
        AnalyticsLogger.logEvent("VIP_POP_YEAR_CLK")
        // The failure handler logs VIP_YEAR_FAIL and passes the given message to c_2.r on the main
        // thread. It serves as PurchaseHandler's error callback and is also called directly at the
        // end when no product is available.
        val onFailure: (String) -> Unit = { message ->
            AnalyticsLogger.logEvent("VIP_YEAR_FAIL")
            activity.lifecycleScope.launch(Dispatchers.Main) {
                c_2.r(activity, message)
            }
        }
        val onSuccess = JunkItemClickListener(activity, 1)
        // Both callbacks are stored on the shared PurchaseHandler before the connection check.
        // Each tap therefore replaces the previous ones, even when the flow below does not start.
        PurchaseHandler.errorCallback = onFailure
        PurchaseHandler.successCallback = onSuccess

        // When the handler is not connected, or holds no product details, control falls through to
        // onFailure("noDetail").
        if (PurchaseHandler.connected) {
            val productDetails = PurchaseHandler.billingListener
            if (productDetails != null) {
                // The first subscription offer supplies the offer token for the purchase.
                val firstOfferToken = if (productDetails.subscriptionOfferDetails != null &&
                    productDetails.subscriptionOfferDetails.isNotEmpty()
                ) {
                    productDetails.subscriptionOfferDetails?.get(0)?.offerToken
                } else {
                    ""
                }

                val builder = ProductParamsBuilder()
                builder.productDetails = productDetails
                if (productDetails.oneTimePurchaseOfferDetails() != null) {
                    val oneTimeToken = productDetails.oneTimePurchaseOfferDetails()!!.offerToken
                    if (oneTimeToken != null) {
                        builder.offerToken = oneTimeToken
                    }
                }
                // A null or empty subscription offer token throws here. The one-time offer token
                // written just above is always overwritten by the subscription token, so a product
                // without subscription offers cannot be bought through this path.
                val offerToken = firstOfferToken ?: ""
                if (TextUtils.isEmpty(offerToken)) {
                    throw IllegalArgumentException("offerToken can not be empty")
                }
                builder.offerToken = offerToken
                // The product details and, for a product with subscription offers, the offer token
                // are passed to zzaa.zzc with the matching "required" message before the params
                // object is built.
                zzaa.zzc(
                    builder.productDetails as ProductDetails,
                    "ProductDetails is required for constructing ProductDetailsParams."
                )
                if ((builder.productDetails as ProductDetails).subscriptionOfferDetails != null) {
                    zzaa.zzc(
                        builder.offerToken as String,
                        "offerToken is required for constructing ProductDetailsParams for subscriptions."
                    )
                }

                val paramsList = ArrayList<ProductDetailsParams?>(
                    com.facebook.appevents.g_2.k(ProductDetailsParams(builder))
                )
                val hasProducts = paramsList.isNotEmpty()
                if (!hasProducts) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                val first = paramsList[0]
                // Every entry must be non-null. Entries after the first must share the first
                // entry's productType unless they are play_pass_subs; index 0 is only the
                // reference.
                for (i in 0 until paramsList.size) {
                    val params = paramsList[i]
                        ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                    if (i != 0) {
                        val details = params.productDetails
                        if (details.productType != first!!.productDetails.productType &&
                            details.productType != "play_pass_subs"
                        ) {
                            throw IllegalArgumentException("All products should have same ProductType.")
                        }
                    }
                }
                // Package names come from each product's JSON through optString, which returns ""
                // when the key is absent. Two products both lacking the key therefore match. The
                // check is skipped whenever either side is play_pass_subs.
                val packageName = first!!.productDetails.json.optString("packageName")
                for (params in paramsList) {
                    if (first.productDetails.productType != "play_pass_subs" &&
                        params!!.productDetails.productType != "play_pass_subs" &&
                        packageName != params.productDetails.json.optString("packageName")
                    ) {
                        throw IllegalArgumentException("All products must have the same package name.")
                    }
                }

                // This is true only when the first product's JSON carries a non-empty packageName.
                // It later makes extra-params support mandatory.
                val flowParams = BillingFlowParams()
                flowParams.hasSkuPackageName = hasProducts &&
                    paramsList[0]!!.productDetails.json.optString("packageName").isNotEmpty()
                flowParams.obfuscatedAccountId = null
                flowParams.obfuscatedProfileId = null
                val oldSkuProvided = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                val externalIdProvided = !TextUtils.isEmpty(null)
                if (oldSkuProvided && externalIdProvided) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                // The update params carry no old purchase token, proration mode 0 and no external
                // transaction id. As a result, the prorationMode, oldSkuPurchaseToken and
                // originalExternalTransactionId bundle entries stay out.
                val updateParams = SubscriptionUpdateParams(2)
                updateParams.oldPurchaseToken = null
                updateParams.prorationMode = 0
                updateParams.originalExternalTransactionId = null
                flowParams.subscriptionUpdateParams = updateParams
                // The SKU list is left empty, so the later bundle is built by the ProductDetails
                // branch.
                flowParams.skuDetailsList = ArrayList()
                flowParams.isOfferPersonalized = false
                flowParams.productDetailsParamsList = zzai.zzj(paramsList)

                val client = PurchaseHandler.billingClient
                // The purchase continues only when the client's broadcast manager has a purchases
                // listener. Otherwise a failure with code 12 and listenerMissing is logged, but no
                // result is delivered.
                if (client.broadcastManager?.purchasesListener != null) {
                    // Each gate below follows the same pattern: log a failure with its own code (2
                    // here, then 9, 18, 19 and 20), deliver the matching BillingResults value, and
                    // return without launching anything.
                    if (!client.isReady()) {
                        val result = BillingResults.serviceDisconnected
                        client.log(BillingLogs.failure(2, 2, result))
                        client.deliverResult(result)
                        return
                    }
                    val skuDetailsList = ArrayList<Any?>()
                    skuDetailsList.addAll(flowParams.skuDetailsList)
                    val productParamsList = flowParams.productDetailsParamsList
                    com.google.android.gms.measurement.internal.a_2.t(zzan.zza(skuDetailsList, null))
                    // These params supply the productId and productType sent with either
                    // buy-intent task, and the packageName read later for the bundle.
                    val firstParams = zzan.zza(productParamsList, null) as ProductDetailsParams
                    val firstDetails = firstParams.productDetails
                    val productId = firstDetails.productId
                    val productType = firstDetails.productType
                    // Only the "subs" type needs subscription support; other product types pass
                    // this gate.
                    if (productType == "subs" && !client.subscriptionsSupported) {
                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                        val result = BillingResults.subscriptionsNotSupported
                        client.log(BillingLogs.failure(9, 2, result))
                        client.deliverResult(result)
                        return
                    }
                    val flowUpdateParams = flowParams.subscriptionUpdateParams
                    // Any extra field set requires extraParamsSupported. With the values set
                    // above, only hasSkuPackageName can be true here. A product whose JSON has a
                    // packageName therefore fails with code 18 on a client without extra-params
                    // support.
                    if ((flowParams.obfuscatedAccountId != null || flowParams.obfuscatedProfileId != null ||
                            flowUpdateParams.originalExternalTransactionId as String? != null ||
                            flowUpdateParams.prorationMode != 0 || flowParams.hasSkuPackageName ||
                            flowParams.isOfferPersonalized) && !client.extraParamsSupported
                    ) {
                        zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                        val result = BillingResults.extraParamsNotSupported
                        client.log(BillingLogs.failure(18, 2, result))
                        client.deliverResult(result)
                        return
                    }
                    if (skuDetailsList.size > 1 && !client.multiItemSupported) {
                        zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                        val result = BillingResults.multiItemNotSupported
                        client.log(BillingLogs.failure(19, 2, result))
                        client.deliverResult(result)
                        return
                    }
                    // Any purchase built from ProductDetails needs productDetailsSupported; this
                    // flow always builds one.
                    if (productParamsList.isNotEmpty() && !client.productDetailsSupported) {
                        zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                        val result = BillingResults.productDetailsNotSupported
                        client.log(BillingLogs.failure(20, 2, result))
                        client.deliverResult(result)
                        return
                    }

                    val future: Future<*>?
                    val failureReason: Int
                    // There are two request kinds. With extra params, the full bundle is built and
                    // sent through ExtraParamsBuyIntentTask; otherwise BuyIntentTask gets only the
                    // id and type. failureReason (78 or 80) records which path ran, for the log
                    // when no bundle comes back.
                    if (client.extraParamsSupported) {
                        val pendingPurchases = client.pendingPurchasesEnabled
                        val alternativeBilling = client.alternativeBillingEnabled
                        val libraryVersion = client.libraryVersion
                        val bundle = Bundle()
                        // Each optional key below is added only when its source value is
                        // non-empty, non-zero or true. The library version is always sent.
                        bundle.putString("playBillingLibraryVersion", libraryVersion)
                        val prorationMode = flowParams.subscriptionUpdateParams.prorationMode
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode)
                        }
                        if (!TextUtils.isEmpty(flowParams.obfuscatedAccountId)) {
                            bundle.putString("accountId", flowParams.obfuscatedAccountId)
                        }
                        if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                            bundle.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId)
                        }
                        if (flowParams.isOfferPersonalized) {
                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace", arrayListOf<String?>(null))
                        }
                        if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.oldPurchaseToken as String?)) {
                            bundle.putString(
                                "oldSkuPurchaseToken",
                                flowParams.subscriptionUpdateParams.oldPurchaseToken as String?
                            )
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null)
                        }
                        if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.originalExternalTransactionId as String?)) {
                            bundle.putString(
                                "originalExternalTransactionId",
                                flowParams.subscriptionUpdateParams.originalExternalTransactionId as String?
                            )
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null)
                        }
                        // Pending purchases and alternative billing are copied from the client's
                        // own settings, not from the flow params.
                        if (pendingPurchases) {
                            bundle.putBoolean("enablePendingPurchases", true)
                        }
                        if (alternativeBilling) {
                            bundle.putBoolean("enableAlternativeBilling", true)
                        }
                        // This starts true and is cleared only when the first product has no
                        // packageName. It feeds the API version choice below.
                        var hasSkuPackage = true
                        if (skuDetailsList.isNotEmpty()) {
                            val skuTokens = ArrayList<String>()
                            ArrayList<String>()
                            ArrayList<String>()
                            ArrayList<String>()
                            ArrayList<String>()
                            val iterator = skuDetailsList.iterator()
                            if (iterator.hasNext()) {
                                com.google.android.gms.measurement.internal.a_2.t(iterator.next())
                                throw NullPointerException()
                            }
                            if (skuTokens.isNotEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuTokens)
                            }
                            if (skuDetailsList.size > 1) {
                                val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                if (1 < skuDetailsList.size) {
                                    com.google.android.gms.measurement.internal.a_2.t(skuDetailsList[1])
                                    throw NullPointerException()
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                            }
                        } else {
                            // Capacity is one less than the product count: index 0 is the main
                            // item, and only later items are listed as additional.
                            val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                            val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                            val skuTokens = ArrayList<String>()
                            val offerTokens = ArrayList<String>()
                            val docIds = ArrayList<String>()
                            // For each product, its skuDetailsToken and serialized doc id are kept
                            // only when non-empty, but an offer token is added for every product.
                            // Example: two products give two offer tokens, plus one additional SKU
                            // and one type taken from the second product.
                            for (i in 0 until productParamsList.size) {
                                val params = productParamsList[i] as ProductDetailsParams
                                val details = params.productDetails
                                if (details.skuDetailsToken.isNotEmpty()) {
                                    skuTokens.add(details.skuDetailsToken)
                                }
                                offerTokens.add(params.offerToken)
                                if (!TextUtils.isEmpty(details.serializedDocId)) {
                                    docIds.add(details.serializedDocId)
                                }
                                if (i > 0) {
                                    additionalSkus.add((productParamsList[i] as ProductDetailsParams).productDetails.productId)
                                    additionalSkuTypes.add((productParamsList[i] as ProductDetailsParams).productDetails.productType)
                                }
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                            if (skuTokens.isNotEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuTokens)
                            }
                            if (docIds.isNotEmpty()) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds)
                            }
                            if (additionalSkus.isNotEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                            }
                        }
                        // The ProductDetails branch always adds the offer token list, so a client
                        // without offerTokenSupported fails here with code 21.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokenSupported) {
                            val result = BillingResults.offerTokenNotSupported
                            client.log(BillingLogs.failure(21, 2, result))
                            client.deliverResult(result)
                            return
                        }
                        // The package name is sent only when the first product's JSON has one;
                        // otherwise hasSkuPackage turns false and version 15 can no longer be
                        // chosen.
                        if (!TextUtils.isEmpty(firstParams.productDetails.json.optString("packageName"))) {
                            bundle.putString("skuPackageName", firstParams.productDetails.json.optString("packageName"))
                        } else {
                            hasSkuPackage = false
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null)
                        }
                        // When the activity was started with a PROXY_PACKAGE extra, that package
                        // name and its installed versionName are forwarded. An uninstalled package
                        // is recorded as "package not found" instead of failing. A null intent is
                        // only logged.
                        val intent = activity.intent
                        if (intent == null) {
                            zzb.zzk("BillingClient", "Activity's intent is null.")
                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                            val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                            bundle.putString("proxyPackage", proxyPackage)
                            try {
                                bundle.putString(
                                    "proxyPackageVersion",
                                    client.context.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                )
                            } catch (e: PackageManager.NameNotFoundException) {
                                bundle.putString("proxyPackageVersion", "package not found")
                            }
                        }
                        // Checked in order, the first match wins. Example: a client with
                        // productDetailsSupported and a non-empty product list gets 17 whatever
                        // its other flags are. Without that support but with package-name support
                        // and a sent packageName, it gets 15.
                        val apiVersion = if (client.productDetailsSupported && productParamsList.isNotEmpty()) {
                            17
                        } else if (client.packageNameSupported && hasSkuPackage) {
                            15
                        } else if (client.pendingPurchasesEnabled) {
                            9
                        } else {
                            6
                        }
                        // The task runs on the client's handler with a 5000 ms limit. A null
                        // Future is treated below as a disconnected service, with code 25.
                        future = client.submit(
                            ExtraParamsBuyIntentTask(client, apiVersion, productId, productType, flowParams, bundle),
                            5000L,
                            null,
                            client.handler
                        )
                        failureReason = 78
                    } else {
                        future = client.submit(
                            BuyIntentTask(client, productId, productType, 2),
                            5000L,
                            null,
                            client.handler
                        )
                        failureReason = 80
                    }

                    try {
                        if (future == null) {
                            val result = BillingResults.serviceDisconnected
                            client.log(BillingLogs.failure(25, 2, result))
                            client.deliverResult(result)
                            return
                        }
                        // get waits up to 5000 ms more. A timeout or cancellation maps to
                        // serviceTimeout (code 4), and any other exception to serviceDisconnected
                        // (code 5).
                        val bundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                        val responseCode = zzb.zzb(bundle, "BillingClient")
                        val debugMessage = zzb.zzg(bundle, "BillingClient")
                        // A non-zero response code delivers a result built from that code and the
                        // bundle's debug message. It is logged as 23 when a bundle came back, or
                        // as 78 or 80 by path when it was null.
                        if (responseCode != 0) {
                            zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                            val result = BillingResults.create(responseCode, debugMessage)
                            client.log(BillingLogs.failure(if (bundle != null) 23 else failureReason, 2, result))
                            client.deliverResult(result)
                            return
                        }
                        // On success, the bundle's BUY_INTENT PendingIntent is handed to
                        // ProxyBillingActivity, which the activity starts. No result is delivered
                        // to the client on this path.
                        val intent = Intent(activity, ProxyBillingActivity::class.java)
                        intent.putExtra("BUY_INTENT", bundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                        activity.startActivity(intent)
                    } catch (e: TimeoutException) {
                        zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                        val result = BillingResults.serviceTimeout
                        client.log(BillingLogs.failure(4, 2, result))
                        client.deliverResult(result)
                        return
                    } catch (e: CancellationException) {
                        zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                        val result = BillingResults.serviceTimeout
                        client.log(BillingLogs.failure(4, 2, result))
                        client.deliverResult(result)
                        return
                    } catch (e: Exception) {
                        zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                        val result = BillingResults.serviceDisconnected
                        client.log(BillingLogs.failure(5, 2, result))
                        client.deliverResult(result)
                        return
                    }
                    val okResult = BillingResults.ok
                    return
                }
                client.log(BillingLogs.failure(12, 2, BillingResults.listenerMissing))
                return
            }
        }
        // Reached when PurchaseHandler is not connected or holds no product details. The stored
        // failure callback logs VIP_YEAR_FAIL and posts "noDetail".
        onFailure("noDetail")
    }
}
