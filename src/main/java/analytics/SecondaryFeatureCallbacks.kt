/*
 * A second multi-interface callback class built like AdsFeatureCallbacks, where the kind given at
 * construction selects the routine used in createExtractors, e, extract, fromBundle and then. Its
 * e starts feature managers behind BelveRa, which skips ignored classes and reports thrown errors
 * instead of propagating them. Only the else kind acts on false as well as on true.
 * handlePurchaseList either acknowledges purchases or, on an empty list, clears VIP state.
 * onPaidEvent forwards ad revenue for the listeners that AdsFeatureCallbacks.onNativeAdLoaded
 * attaches.
 */
package analytics

import ads2.AdManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.belvera.BelveRa
import attribution.AttributionManager
import attribution.FeatureRunnable
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import app.config.RemoteConfigs
import common.EventGate
import settings.SettingsHolder
import filtering.ParameterFilter
import monitoring.MonitorManager
import suggestion.SuggestionManager
import transport.PayloadTransformer

/**
 * The same kind number can mean different things in different methods; for example, 11 picks its
 * own bundle reader but falls to the default in createExtractors.
 */
class SecondaryFeatureCallbacks(
    @JvmField val kind: Int,
) : com.applovin.exoplayer2.l.p_2.b_2<Any?>,
    com.applovin.exoplayer2.e.l_2,
    com.applovin.exoplayer2.g.e.g_2.a_2,
    com.applovin.exoplayer2.g_2.a_2,
    com.facebook.internal.n_2,
    LibraryVersionComponent.VersionExtractor<Context>,
    PayloadTransformer,
    SuccessContinuation<Any?, Any?>,
    IInvocationCallbackInvoker,
    OnPaidEventListener,
    OnCompleteListener<Any?> {
    override fun a(uri: Uri, map: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2> =
        com.applovin.exoplayer2.e.b0_2.a(this, uri, map)

    /**
     * Kinds 2, 3 and 5 to 8 have their own factories, while kind 4 and every other kind use
     * b0_2.b().
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> = when (kind) {
        2 -> com.applovin.exoplayer2.e.b.b_2.a()
        3 -> com.applovin.exoplayer2.e.e.d_2.a()
        5 -> com.applovin.exoplayer2.e.g.g_2.b()
        6 -> com.applovin.exoplayer2.e.i.a_2.a()
        7 -> com.applovin.exoplayer2.e.i.c_2.a()
        8 -> com.applovin.exoplayer2.e.i.w_2.a()
        else -> com.applovin.exoplayer2.e.b0_2.b()
    }

    override fun e(enabled: Boolean) {
        when (kind) {

            14 -> {
                if (enabled) {
                    // The listener is added to x_2.e before x_2.d() is called. A throwable from
                    // either step is reported under m_2 and does not leave e.
                    if (!BelveRa.isIgnored(com.facebook.appevents.m_2::class.java)) {
                        try {
                            val listener = com.facebook.appevents.l_2()
                            com.facebook.internal.x_2.e.add(listener)
                            com.facebook.internal.x_2.d()
                        } catch (throwable: Throwable) {
                            BelveRa.reportCrash(com.facebook.appevents.m_2::class.java, throwable)
                        }
                    }
                }
            }

            15 -> {
                if (enabled) {
                    // Sets the flag only on true; false leaves it as it was.
                    com.facebook.s_2.m = true
                }
            }

            16 -> {
                if (enabled) {
                    if (!BelveRa.isIgnored(AttributionManager::class.java)) {
                        try {
                            // The inner catch swallows any Exception from scheduling. Only
                            // non-Exception throwables, such as Errors, reach the outer BelveRa
                            // report.
                            try {
                                com.facebook.s_2.c().execute(FeatureRunnable(0))
                            } catch (exception: Exception) {
                                // Failures to schedule the task are ignored.
                            }
                        } catch (throwable: Throwable) {
                            BelveRa.reportCrash(AttributionManager::class.java, throwable)
                        }
                    }
                }
            }

            17 -> {
                if (enabled) {
                    if (!BelveRa.isIgnored(SuggestionManager::class.java)) {
                        try {
                            // A throwable thrown out of j0_2.K is reported under SuggestionManager
                            // instead of propagating.
                            com.facebook.internal.j0_2.K(FeatureRunnable(16))
                        } catch (throwable: Throwable) {
                            BelveRa.reportCrash(SuggestionManager::class.java, throwable)
                        }
                    }
                }
            }

            18 -> {
                if (enabled) {
                    if (!BelveRa.isIgnored(MonitorManager::class.java)) {
                        try {
                            // enabled is turned on before start(), so it stays true even if
                            // start() throws.
                            MonitorManager.enabled.set(true)
                            MonitorManager.start()
                        } catch (throwable: Throwable) {
                            BelveRa.reportCrash(MonitorManager::class.java, throwable)
                        }
                    }
                }
            }

            19 -> {
                if (enabled) {
                    if (!BelveRa.isIgnored(ParameterFilter::class.java)) {
                        try {
                            // The inner check uses the BelveRa overload that takes the
                            // ParameterFilter object rather than its class. If that check skips
                            // the lookup or the lookup throws, rules keeps its earlier value.
                            if (!BelveRa.isIgnored(ParameterFilter)) {
                                try {
                                    val appSettings = com.facebook.internal.x_2.h(com.facebook.s_2.b(), false)
                                    // A null settings result leaves rules untouched, so rules
                                    // stored by an earlier call survive.
                                    if (appSettings != null) {
                                        ParameterFilter.rules = appSettings.o
                                    }
                                } catch (throwable2: Throwable) {
                                    BelveRa.reportCrash(ParameterFilter, throwable2)
                                }
                            }
                            // Filtering is switched on only when rules is non-null at this point.
                            // For example, with no settings and no earlier rules, enabled keeps
                            // its previous value because it is never set to false here.
                            if (ParameterFilter.rules != null) {
                                ParameterFilter.enabled = true
                            }
                        } catch (throwable: Throwable) {
                            BelveRa.reportCrash(ParameterFilter::class.java, throwable)
                        }
                    }
                }
            }

            else -> {
                if (enabled) {
                    // Unlike the numbered kinds, this branch mirrors the argument in both
                    // directions: true sets EventGate.enabled and false clears it, each under the
                    // same BelveRa guard.
                    if (!BelveRa.isIgnored(EventGate::class.java)) {
                        try {
                            EventGate.enabled.set(true)
                        } catch (throwable: Throwable) {
                            BelveRa.reportCrash(EventGate::class.java, throwable)
                        }
                    }
                } else if (!BelveRa.isIgnored(EventGate::class.java)) {
                    try {
                        EventGate.enabled.set(false)
                    } catch (throwable: Throwable) {
                        BelveRa.reportCrash(EventGate::class.java, throwable)
                    }
                }
            }
        }
    }

    override fun evaluate(version: Int, id0: Int, id1: Int, id2: Int, id3: Int) =
        com.applovin.exoplayer2.e.f.d_2.b(version, id0, id1, id2, id3)

    override fun extract(
        context: Context,
    ): String = when (kind) {
        // Kind 20 uses FirebaseCommonRegistrar.c, and every other kind uses d.
        20 -> FirebaseCommonRegistrar.c(context)
        else -> FirebaseCommonRegistrar.d(context)
    }

    override fun fromBundle(
        bundle: Bundle,
    ): com.applovin.exoplayer2.g_2 = when (kind) {
        // Kinds 10 and 11 each pick their own bundle reader, and every other kind falls to the
        // else reader.
        10 -> com.applovin.exoplayer2.i.a_2.a(bundle)
        11 -> com.applovin.exoplayer2.j.c_2.e_2.a(bundle)
        else -> com.applovin.exoplayer2.m.b_2.a(bundle)
    }

    /**
     * The listener must be a b_2 or the cast throws; flags is passed through to a_2.s unchanged.
     */
    override fun invoke(listener: Any?, flags: com.applovin.exoplayer2.l.m_2) {
        com.applovin.exoplayer2.a.a_2.s(listener as com.applovin.exoplayer2.a.b_2, flags)
    }

    override fun invokeCallback(invocation: Invocation) = SharedInstances.a(invocation)

    fun handlePurchaseList(purchases: List<Any?>) {
        // A non-empty list acknowledges every purchase and leaves VIP state alone. An empty list
        // sets VIP status and purchaseSuccessful to false and sends "List Empty" to errorCallback
        // when one is set.
        if (purchases.isNotEmpty()) {
            purchases.forEach {
                (it as Purchase).toString()
                PurchaseHandler.acknowledgePurchase(it)
            }
        } else {
            SettingsHolder.getAppPrefs().setVipStatus(false)
            PurchaseHandler.purchaseSuccessful = false
            PurchaseHandler.errorCallback?.invoke("List Empty")
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Unlike AdsFeatureCallbacks.onComplete, this never checks task.isSuccessful, so the prefs
        // take the config value after a failed task too.
        SettingsHolder.getAppPrefs().taichi = RemoteConfigs.getConfig().getDouble("taichi")
            .toFloat()
    }

    override fun onPaidEvent(adValue: AdValue) {
        // Both branches make the same call, so kind 27, kind 28 and every other kind report
        // revenue the same way.
        when (kind) {
            27 -> {
                AdManager.trackAdRevenue(SettingsHolder.getContext(), adValue)
            }

            else -> {
                AdManager.trackAdRevenue(SettingsHolder.getContext(), adValue)
            }
        }
    }

    override fun then(value: Any?): Task<Any?> = when (kind) {
        // Kind 23 expects a ConfigContainer and every other kind expects a FetchResponse; a value
        // of the wrong type throws ClassCastException.
        23 -> FirebaseRemoteConfig.c(value as ConfigContainer)
        else -> FirebaseRemoteConfig.f(value as ConfigFetchHandler.FetchResponse)
    } as Task<Any?>

    /**
     * The value must be a CrashlyticsReport, and whatever DataTransportCrashlyticsReportSender.a
     * returns is passed back unchanged.
     */
    override fun apply(value: Any?): Any = DataTransportCrashlyticsReportSender.a(value as CrashlyticsReport)
}
