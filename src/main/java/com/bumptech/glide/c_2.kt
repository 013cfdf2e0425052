/*
 * Gathers unrelated static helpers (checks, formatting, platform lookups, ad and toast helpers) in
 * the companion of an abstract class that has no members of its own. The one shared mutable state
 * is lastToastTime with lastToastMessage, which showToast reads and writes to drop a repeated
 * message within one second. validateBiddingIds calls validateAdUnitIds first and returns its
 * error before looking at the bidding signal. The short-named members at the end only forward to
 * the named helpers, with r adding a null-context check.
 */
package com.bumptech.glide

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.webkit.WebView
import android.widget.Toast
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.l_2
import androidx.core.provider.FontRequest
import c1.e_2
import com.google.android.gms.ads.AdError
import app.similar.SimilarScanner
import ga.SignatureFetcher
import flags.DebugFlags
import app.zenbebex.LaunchCallbackAction
import app.zenbebex.StoragePermissionFragment
import ads2.InterstitialManager
import ads2.NativeAdManager
import kotlin.Function0
import analytics.AnalyticsLogger
import rg.LogMessage
import rg.LogPrefix
import rg.Logs
import app.core.AppCore
import xf.ToastTask
import ya.MainHandler
import kotlin.Unit
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections

abstract class c_2 {


    companion object {
        /**
         * Unlike d_2.checkNotNull, which throws NullPointerException, a null value here throws
         * IllegalArgumentException carrying message.
         */
        @JvmStatic
        fun requireNonNull(value: Any?, message: String?) {
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Start in ms of the current one-second throttle window. showToast resets it only when a
         * call comes 1000 ms or more after it, not on every toast. Because it starts at 0, the
         * first call opens a window.
         */
        @JvmField
        var lastToastTime: Long = 0

        /**
         * Written only when a toast is shown directly on the main thread; a toast posted from
         * another thread leaves it unchanged here.
         */
        @JvmField
        var lastToastMessage: String? = null

        /**
         * Builds prefix label, a space, module left-justified and padded to 22 characters, then ":
         * " and the message label. A module of "Scan" gets 18 trailing spaces, and a longer module
         * is kept whole, not cut.
         */
        @JvmStatic
        fun logFine(sub: LogMessage, dapp: LogPrefix, module: String) {
            Logs.logger.fine(
                dapp.label + " " + String.format(
                    "%-22s",
                    module
                ) + ": " + sub.label
            )
        }

        const val DEFAULT_VALUE: Int = 0

        /**
         * Converts with the display density and adds 0.5 before the Int conversion truncates, so
         * positive results round to nearest. For example, 3 dp at density 2.625 is 7.875, plus 0.5
         * gives 8.375, so 8 px. With no resources it returns DEFAULT_VALUE.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            val resources = context.resources ?: return DEFAULT_VALUE
            return (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                resources.displayMetrics
            ) + 0.5f).toInt()
        }

        /**
         * Takes the first content provider answering the LOAD_EMOJI_FONT intent that belongs to a
         * system-flagged app, reads that package's signatures and builds a FontRequest from them.
         * Returns null when no such provider exists or its package lookup fails.
         */
        @JvmStatic
        fun createEmojiConfig(context: Context): FontRequestEmojiCompatConfig? {
            val builder: SignatureFetcher = if (Build.VERSION.SDK_INT >= 28) {
                androidx.emoji2.text.c_2(5)
            } else {
                SignatureFetcher(5)
            }
            val pm: PackageManager = context.getPackageManager()
            d_2.checkNotNull(pm, "Package manager required to locate emoji font provider")
            val emojiProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")

            var provider: ProviderInfo? = null
            var providerPackage: String? = null
            var providerAuthority: String? = null
            val emojiProviders = pm.queryIntentContentProviders(emojiProviderIntent, 0)
            for (resolveInfo in emojiProviders) {
                val providerInfo = resolveInfo.providerInfo
                if (providerInfo == null) continue
                if (providerInfo.applicationInfo == null || ((providerInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM)) {
                    continue  // Emoji font providers must live in the system image.
                }
                // The first provider passing the check ends the loop; an entry with no application
                // info is skipped as well.
                provider = providerInfo
                providerAuthority = providerInfo.authority
                providerPackage = providerInfo.packageName
                break
            }
            var request: FontRequest? = null
            if (provider != null) {
                try {
                    val signatures = builder.getSignatures(pm, providerPackage)
                    val byteArrayks = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        byteArrayks.add(signature.toByteArray())
                    }
                    // All signature bytes go into one inner list, and that list is the only entry
                    // of the outer certificate list passed to FontRequest.
                    val signatureks = Collections.singletonList<List<ByteArray>>(
                        byteArrayks
                    )
                    request = FontRequest(
                        providerAuthority!!, providerPackage!!,
                        "emojicompat-emoji-font", signatureks
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                }
            }

            return if (request != null) FontRequestEmojiCompatConfig(context, request) else null
        }

        @JvmStatic
        fun createPangleError(code: Int, message: String?): AdError {
            return AdError(code, message, "com.google.ads.mediation.pangle")
        }

        @JvmStatic
        fun createPangleSdkError(code: Int, message: String?): AdError {
            return AdError(code, message, "com.pangle.ads")
        }

        /**
         * On API 28+ it takes the WebView class loader from the public API; before that it calls
         * WebView's non-public static getFactory by reflection and uses the returned object's
         * class loader. It then loads SupportLibReflectionUtil from that loader without running
         * static initialisers and casts the result of its static createWebViewProviderFactory to
         * InvocationHandler. Reflection errors in the pre-28 branch surface as RuntimeException;
         * those in the final lookup propagate as the declared checked exceptions.
         */
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun getWebViewProviderFactory(): InvocationHandler {
            var classLoader: ClassLoader?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                classLoader = WebView.getWebViewClassLoader()
            } else {
                val factory: Any? = try {
                    val webViewFactoryMethod =
                        WebView::class.java.getDeclaredMethod("getFactory")
                    webViewFactoryMethod.isAccessible = true
                    webViewFactoryMethod.invoke(null)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                }
                classLoader = factory!!.javaClass.classLoader
            }

            @Suppress("deprecation") val rcl =
                Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader)
            val method = rcl.getDeclaredMethod("createWebViewProviderFactory")
            return method.invoke(null) as InvocationHandler
        }

        /**
         * Any exception from the lookup is printed and turned into null, so callers must handle a
         * null controller.
         */
        @JvmStatic
        fun getNavController(fragment: Fragment): NavController? {
            try {
                return DebugFlags.findNavController(fragment)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return null
            }
        }


        /**
         * Picks the unit by magnitude and rounds half away from zero by adding or subtracting half
         * a unit before the truncating division. Thresholds sit at 999.5 of the smaller unit, so a
         * value that would round to 1000 moves up a unit. For example, 999499 ns gives 999 µs,
         * 999500 ns gives 1 ms, and 1500000000 ns gives 2 s.
         */
        @JvmStatic
        fun formatDuration(durationNanos: Long): String {
            val duration: String?

            if (durationNanos <= -999500000L) {
                duration = ((durationNanos - 500000000) / 1000000000).toString() + " s "
            } else if (durationNanos <= -999500L) {
                duration = ((durationNanos - 500000) / 1000000).toString() + " ms"
            } else if (durationNanos <= 0L) {
                duration = ((durationNanos - 500) / 1000).toString() + " µs"
            } else if (durationNanos < 999500L) {
                duration = ((durationNanos + 500) / 1000).toString() + " µs"
            } else if (durationNanos < 999500000L) {
                duration = ((durationNanos + 500000) / 1000000).toString() + " ms"
            } else {
                duration = ((durationNanos + 500000000) / 1000000000).toString() + " s "
            }

            // Every unit string is two characters ("s " has a trailing space), and %6s
            // right-aligns the text. So 0 ns, computed as (0 - 500) / 1000 = 0, becomes "  0 µs",
            // and 12 ms becomes " 12 ms".
            return String.format("%6s", duration)
        }

        @JvmStatic
        fun getRepository(): SimilarScanner {
            return SimilarScanner.getInstance()
        }

        @JvmStatic
        fun getDefaultInstance(): AppCore {
            return AppCore.lazyInstance.value as AppCore
        }


        @JvmStatic
        fun isFragmentAllowed(fragment: Fragment): Boolean {
            return InterstitialManager.isAdAvailable()
        }

        @JvmStatic
        fun isFragmentFeatureEnabled(fragment: Fragment): Boolean {
            return NativeAdManager.isAdAvailable()
        }

        /**
         * Preloads an interstitial only while the fragment has both a context and an activity. Any
         * exception is printed and swallowed, so a failed preload is silent to the caller.
         */
        @JvmStatic
        fun initFragmentAds(fragment: Fragment) {
            try {
                if (fragment.getContext() != null && fragment.getActivity() != null) {
                    InterstitialManager.preload(fragment.getActivity()!!)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Starts NativeAdManager.loadAd with the fragment's context when it has one; exceptions
         * are printed and swallowed.
         */
        @JvmStatic
        fun releaseFragmentAds(fragment: Fragment) {
            try {
                val context = fragment.getContext()
                if (context != null) NativeAdManager.loadAd(context)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Copies in 8 KB chunks until read returns -1, so an empty reader gives "". The reader is
         * left open for the caller to close, and an IOException passes through.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAll(`in`: Reader): String {
            val out = StringWriter()
            val buf = CharArray(1024 * 8)
            var c = `in`.read(buf)
            while (c >= 0) {
                out.write(buf, 0, c)
                c = `in`.read(buf)
            }
            return out.toString()
        }

        /**
         * Does nothing, and never runs action, while the fragment lacks a context or activity.
         * Otherwise, onlyInForeground logs an INT_SHOWN_FAIL event and runs action at once, and
         * the debug flag runs action and returns with no ad. Only the remaining case hands action
         * to InterstitialManager.show, together with objects built from place with fragment and
         * from placePointer.
         */
        @JvmStatic
        fun showInterstitial(fragment: StoragePermissionFragment, action: Function0<Unit>?, place: LaunchCallbackAction, placePointer: Function0<Unit>, onlyInForeground: Boolean) {
            if (fragment.context != null && fragment.activity != null) {
                var activity = fragment.activity
                if (activity != null) {
                    // Stays true only on the onlyInForeground path; the show path sets it false so
                    // action is left to InterstitialManager.show.
                    var onAction = true
                    if (onlyInForeground) {
                        AnalyticsLogger.logEvent2("INT_SHOWN_FAIL", Pair("value", "Background2"))
                        onAction = true
                    } else if (DebugFlags.isDebug) {
                        action?.invoke()
                        return
                    } else {
                        onAction = false
                        InterstitialManager.show(activity, action, l_2(17, place, fragment), e_2(placePointer, 2))
                    }
                    if (onAction && action != null) {
                        action.invoke()
                    }
                }
            }
        }

        /**
         * Drops a call only when it comes within 1000 ms of lastToastTime and its message equals
         * the last one shown; a different message inside the window is shown without moving the
         * window. On the main thread, "A" at 0 ms shows and opens the window, "A" at 500 ms is
         * dropped, and "B" at 600 ms shows. "A" at 900 ms then shows again, because the last
         * message is now "B".
         */
        @JvmStatic
        fun showToast(context: Context, message: String?) {
            val currentTime = System.currentTimeMillis()
            // 防止重复 toast 的逻辑
            if (currentTime - lastToastTime < 1000) {
                if (TextUtils.equals(message, lastToastMessage)) return
            } else {
                lastToastTime = currentTime
            }
            SignatureFetcher.getInstance()
            val appContext = context.applicationContext

            val mainHandler = MainHandler.handler
            // On the main thread the toast uses the application context and the message is
            // recorded. From any other thread, a ToastTask carrying the original context is posted
            // to MainHandler instead, and lastToastMessage is not updated here.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
                lastToastMessage = message // 更新最后一次 toast 的消息
            } else {
                MainHandler.post(
                    ToastTask(
                        7,
                        context,
                        message
                    )
                )
            }
        }

        /**
         * Checks the ad unit ID before the placement ID and returns the first failure, both with
         * code 101. Null and empty strings both fail, and null is returned only when both are
         * non-empty.
         */
        @JvmStatic
        fun validateAdUnitIds(adUnitId: String?, placementId: String?): AdError? {
            if (TextUtils.isEmpty(adUnitId)) {
                val error: AdError = android.support.v4.media.session.a_2.g(
                    101,
                    "Missing or invalid ad Unit ID configured for this ad source instance in the AdMob or Ad Manager UI."
                )
                error.toString()
                return error
            }
            if (TextUtils.isEmpty(placementId)) {
                val error: AdError = android.support.v4.media.session.a_2.g(
                    101,
                    "Missing or invalid Placement ID configured for this ad source instance in the AdMob or Ad Manager UI."
                )
                error.toString()
                return error
            }
            return null
        }

        /**
         * An ID error from validateAdUnitIds wins over a missing bidding signal, which gets code
         * 103; null means all three values are non-empty.
         */
        @JvmStatic
        fun validateBiddingIds(
            adUnitId: String?,
            placementId: String?,
            biddingSignal: String?
        ): AdError? {
            // 验证 ID
            val error: AdError? = validateAdUnitIds(adUnitId, placementId)
            if (error != null) {
                return error
            }
            // 验证参数
            if (TextUtils.isEmpty(biddingSignal)) {
                val error: AdError = android.support.v4.media.session.a_2.g(
                    103,
                    "Missing or invalid Mintegral bidding signal in this ad request."
                )
                error.toString()
                return error
            }
            return null
        }


        // The forms the callers use (R8's short names), each delegating to the member above.

        @JvmStatic
        fun h(fragment: Fragment): NavController? = getNavController(fragment)

        @JvmStatic
        fun j(): SimilarScanner = getRepository()

        @JvmStatic
        fun k(): AppCore = getDefaultInstance()

        @JvmStatic
        fun l(fragment: Fragment): Boolean = isFragmentAllowed(fragment)

        @JvmStatic
        fun m(fragment: Fragment): Boolean = isFragmentFeatureEnabled(fragment)

        @JvmStatic
        fun n(fragment: Fragment) = initFragmentAds(fragment)

        @JvmStatic
        fun o(fragment: Fragment) = releaseFragmentAds(fragment)

        @JvmStatic
        fun q(
            fragment: StoragePermissionFragment,
            action: Function0<Unit>?,
            place: LaunchCallbackAction,
            placePointer: Function0<Unit>,
            onlyInForeground: Boolean
        ) = showInterstitial(fragment, action, place, placePointer, onlyInForeground)

        /** showToast; callers pass a fragment's context, which is null once it is detached: then no toast. */
        @JvmStatic
        fun r(context: Context?, message: String?) {
            if (context != null) showToast(context, message)
        }
    }


}
