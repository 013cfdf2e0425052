/*
 * Gathers many unrelated library callback interfaces into one class. The constructor argument kind
 * picks, inside createExtractors, e, extract and fromBundle, which library routine a call is
 * forwarded to. Methods that never read kind behave the same for every instance. In e, every kind
 * acts only when enabled is true, and kinds 17 to 19 guard their start with BelveRa. Billing
 * results flow from onPurchasesUpdated through handlePurchaseResult into PurchaseHandler. A loaded
 * native ad is stored in NativeAdManager, and a SecondaryFeatureCallbacks(28) is attached to
 * report its revenue.
 */
package analytics

import ads2.AdManager
import ads2.NativeAdManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.applovin.exoplayer2.e.i.ac_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import app.config.RemoteConfigs
import app.belvera.BelveRa
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import settings.SettingsHolder
import errors.ErrorUtils
import filtering.FilterManager
import instrument.ErrorReportCallback
import instrument.ReportCallback
import modeling.ModelManager
import tracking.TrackingManager
import transport.PayloadTransformer
import ui.ScrollListener
import java.io.InputStream
import java.io.ObjectInputStream
import org.json.JSONException

/**
 * Any kind not matched in a method falls to that method's else branch, so one instance can serve
 * as several different callbacks at once; for example, kind 2 picks its own bundle reader but the
 * default extractor factory.
 */
class AdsFeatureCallbacks(
    @JvmField val kind: Int,
) : ScrollListener,
    com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.e.l_2,
    com.applovin.exoplayer2.g.e.g_2.a_2,
    com.facebook.internal.n_2,
    LibraryVersionComponent.VersionExtractor<Context>,
    PayloadTransformer,
    SuccessContinuation<Any?, Any?>,
    INativeTokenGeneratorListener,
    com.vungle.ads.internal.util.n_2,
    OnPaidEventListener,
    NativeAd.OnNativeAdLoadedListener,
    OnCompleteListener<Any?>,
    PurchasesUpdatedListener {
    override fun onScrolled(view: NestedScrollView, value: Int) {
    }

    override fun a(uri: Uri, map: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2> =
        com.applovin.exoplayer2.e.b0_2.a(this, uri, map)

    /**
     * Kinds 3 to 8 each map to their own extractor factory, and every other kind, such as 0, 2 or
     * 11, gets the factory in the else branch.
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> = when (kind) {
        3 -> com.applovin.exoplayer2.e.c.b_2.a()
        4 -> com.applovin.exoplayer2.e.f.d_2.a()
        5 -> com.applovin.exoplayer2.e.g.e_2.a()
        6 -> com.applovin.exoplayer2.e.h.c_2.a()
        7 -> ac_2.a()
        8 -> com.applovin.exoplayer2.e.i.e_2.a()
        else -> com.applovin.exoplayer2.e.j.a_2.a()
    }

    /**
     * Passing false never clears the flags set below or stops the managers started below, because
     * each branch does its work only when enabled is true.
     */
    override fun e(enabled: Boolean) {
        when (kind) {

            14 -> {
                // The three handlers are registered together or not at all, and only when enabled
                // is true and the m0_2.c() call also returns true. ReportCallback(0) is paired
                // with CrashReport, ErrorReportCallback with ErrorReport and ReportCallback(1)
                // with AnrReport.
                if (enabled && com.facebook.m0_2.c()) {
                    com.facebook.internal.s_2.c(com.facebook.internal.p_2(
                        ReportCallback(0),
                        com.facebook.internal.o_2.CrashReport
                    ))
                    com.facebook.internal.s_2.c(com.facebook.internal.p_2(
                        ErrorReportCallback(),
                        com.facebook.internal.o_2.ErrorReport
                    ))
                    com.facebook.internal.s_2.c(com.facebook.internal.p_2(
                        ReportCallback(1),
                        com.facebook.internal.o_2.AnrReport
                    ))
                }
            }

            15 -> {
                if (enabled) {
                    // Kinds 15 and 16 each set a single flag to true and never reset it, so
                    // repeated calls change nothing further.
                    com.facebook.s_2.l = true
                }
            }

            16 -> {
                if (enabled) {
                    com.facebook.s_2.n = true
                }
            }

            17 -> {
                if (enabled) {
                    // This is skipped once BelveRa ignores the class. The flag is set before
                    // start(), so it stays true if start() throws, and the throwable is reported
                    // instead of propagating.
                    if (!BelveRa.isIgnored(ModelManager::class.java)) {
                        try {
                            ModelManager.enabled = true
                            ModelManager.start()
                        } catch (throwable: Throwable) {
                            BelveRa.reportCrash(ModelManager::class.java, throwable)
                        }
                    }
                }
            }

            18 -> {
                if (enabled) {
                    // Same enable-then-start sequence as kind 17, with failures reported under
                    // TrackingManager; kind 19 repeats it for FilterManager.
                    if (!BelveRa.isIgnored(TrackingManager::class.java)) {
                        try {
                            TrackingManager.enabled = true
                            TrackingManager.start()
                        } catch (throwable: Throwable) {
                            BelveRa.reportCrash(TrackingManager::class.java, throwable)
                        }
                    }
                }
            }

            19 -> {
                if (enabled) {
                    if (!BelveRa.isIgnored(FilterManager::class.java)) {
                        try {
                            FilterManager.enabled = true
                            FilterManager.start()
                        } catch (throwable: Throwable) {
                            BelveRa.reportCrash(FilterManager::class.java, throwable)
                        }
                    }
                }
            }

            else -> {
                if (enabled) {
                    // Every kind not listed above lands here, for example 0 or 20. The request
                    // path is "/cloudbridge_settings" followed by the string from s_2.b(), and the
                    // request is built with x_2(1) as its callback.
                    val behavior = com.facebook.g0_2.APP_EVENTS
                    try {
                        val callback = com.facebook.x_2(1)
                        val request = com.facebook.b0_2(
                            null,
                            "/cloudbridge_settings" + com.facebook.s_2.b(),
                            null,
                            com.facebook.f0_2.GET,
                            callback
                        )
                        // h gets the same behavior on both the normal path and the JSONException
                        // path, so it runs even when building the request throws; request.d() is
                        // reached only when construction succeeds.
                        com.facebook.s_2.h(behavior)
                        request.d()
                    } catch (e: JSONException) {
                        ErrorUtils.stackTraceString(e)
                        com.facebook.s_2.h(behavior)
                    }
                }
            }
        }
    }

    override fun evaluate(version: Int, id0: Int, id1: Int, id2: Int, id3: Int) =
        com.applovin.exoplayer2.g.e.g_2.d(version, id0, id1, id2, id3)

    override fun extract(
        context: Context,
    ): String = when (kind) {
        // Only kind 21 uses FirebaseCommonRegistrar.b; every other kind, including 20, uses a.
        21 -> FirebaseCommonRegistrar.b(context)
        else -> FirebaseCommonRegistrar.a(context)
    }

    override fun fromBundle(
        bundle: Bundle,
    ): com.applovin.exoplayer2.g_2 = when (kind) {
        // Kinds 2, 11 and 12 each choose their own bundle reader, and any other kind falls to the
        // else reader.
        2 -> com.applovin.exoplayer2.b.d_2.a(bundle)
        11 -> com.applovin.exoplayer2.j.c_2.c_3.b(bundle)
        12 -> com.applovin.exoplayer2.j.i.a(bundle)
        else -> com.applovin.exoplayer2.m.o_2.a(bundle)
    }

    override fun onComplete(task: Task<Any?>) {
        // The prefs are updated only on a successful task, so a failed task keeps the previous
        // taichi value. The config double is narrowed to Float before it is stored.
        if (task.isSuccessful) {
            SettingsHolder.getAppPrefs().taichi = RemoteConfigs.getConfig().getDouble("taichi")
                .toFloat()
        }
    }

    override fun onNativeAdLoaded(primaryNativeAd: NativeAd) {
        // The ad is stored and the loading flag cleared before the paid listener is attached. Kind
        // 28 reaches the else branch of SecondaryFeatureCallbacks.onPaidEvent, which forwards
        // revenue to AdManager.trackAdRevenue.
        NativeAdManager.nativeAd = primaryNativeAd
        NativeAdManager.isLoading = false
        primaryNativeAd.setOnPaidEventListener(SecondaryFeatureCallbacks(28))
    }

    override fun onPaidEvent(adValue: AdValue) {
        AdManager.trackAdRevenue(SettingsHolder.getContext(), adValue)
    }

    override fun onReady(nativeTokenResponse: String) {
        InMemoryTokenStorage.a(nativeTokenResponse)
    }

    override fun provideObjectInputStream(stream: InputStream): ObjectInputStream =
        com.vungle.ads.internal.util.o_2.a(stream)

    /** Play Billing's purchase updates, as given to the billing client by PurchaseHandler. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) =
        handlePurchaseResult(billingResult, purchases)

    /**
     * There are three outcomes. OK with a non-null list acknowledges each purchase; USER_CANCELED
     * reports "Cancel"; anything else reports "Other", including OK with a null list. OK with an
     * empty list acknowledges nothing and reports nothing. A null errorCallback skips both
     * reports.
     */
    fun handlePurchaseResult(billingResult: BillingResult, purchases: List<Any?>?) {
        val responseCode = billingResult.responseCode
        when {
            responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                for (purchase in purchases as List<Purchase>) {
                    PurchaseHandler.acknowledgePurchase(purchase)
                }
            }

            responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                PurchaseHandler.errorCallback?.invoke("Cancel")
            }

            else -> {
                PurchaseHandler.errorCallback?.invoke("Other")
            }
        }
    }

    /**
     * A response that is not a FetchResponse fails the cast with ClassCastException before
     * FirebaseRemoteConfig.e is reached.
     */
    override fun then(response: Any?): Task<Any?> =
        FirebaseRemoteConfig.e(response as ConfigFetchHandler.FetchResponse) as Task<Any?>

    /**
     * Returns the PerfMetric's protobuf bytes; a value of any other type throws
     * ClassCastException.
     */
    override fun apply(value: Any?): Any = (value as PerfMetric).toByteArray()
}
