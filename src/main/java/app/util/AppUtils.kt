/*
 * Process-wide singleton that combines shared mutable state with unrelated static helpers. Its
 * plain boolean flags pick which analytics event the `log` methods send. `storage` is built once
 * with double-checked locking, and `decimalFormat` is built the first time `getSnappedValue` needs
 * it. The other methods are independent of each other: step alignment, building a JavaScript call
 * for a WebView, zoom ordering checks, protocol name parsing, loading config entries from JSON,
 * and closing a resource without hiding a pending error.
 */
package app.util

import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.webkit.WebView
import analytics.AnalyticsLogger
import app.dispatch.MultiHandler
import app.speedtest2.ViewHolderWrapper as SpaceHolder
import app.speedtest2.ViewHolderWrapper
import config.ConfigEntry
import okhttp3.Protocol
import android.view.View as SeekThumb
import java.io.Closeable
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.json.JSONObject

object AppUtils {

    @JvmField
    var cleanerEnabled: Boolean = false
    @JvmField
    var prefs: SharedPreferences? = null
    @JvmField
    var tiktokEnabled: Boolean = false
    @JvmField
    var whatsappEnabled: Boolean = false
    @JvmField
    var facebookEnabled: Boolean = false
    /**
     * `deepEnabled` is checked first by `logCleanClick`, `logFilePage` and `logFileRt`, so it
     * takes priority over the other three flags. `logCleanSuccess` ignores it.
     */
    @JvmField
    var deepEnabled: Boolean = false

    @JvmField
    var uiModeManager: UiModeManager? = null
    /**
     * Volatile, so the read outside the lock in `getStorage` sees a fully constructed object.
     */
    @Volatile
    @JvmField
    var storage: ViewHolderWrapper? = null
    @Volatile
    @JvmField
    var primaryCache: SpaceHolder? = null
    /**
     * Created on first use in `getSnappedValue` and reused afterwards.
     */
    @JvmField
    var decimalFormat: DecimalFormat? = null

    @JvmStatic
    fun getStorage(context: Context): ViewHolderWrapper {
        // Only the application context is passed on, so the shared instance does not keep the
        // caller's Context.
        val appContext = context.applicationContext
        var local = storage

        if (local == null) {
            synchronized(ViewHolderWrapper::class.java) {
                // The value is read again inside the lock, so when two threads both see null, only
                // one of them builds the instance.
                local = storage

                if (local == null) {
                    local = ViewHolderWrapper(
                        MultiHandler(appContext, 0),
                        0
                    )
                    storage = local
                }
            }
        }

        return local!!
    }

    /** Snaps the touch position [value] over [seekThumb] to multiples of [steps] and returns the resulting value. */
    @JvmStatic
    fun getSnappedValue(seekThumb: SeekThumb, steps: Float, value: Float): Float {
        if (decimalFormat == null) {
            // The English locale with a '.' separator makes the formatted text parse back with
            // `toFloat` whatever the device locale.
            val symbols = DecimalFormatSymbols(Locale.ENGLISH)
            symbols.decimalSeparator = '.'
            decimalFormat = DecimalFormat("#.##", symbols)
        }

        val df = decimalFormat!!

        // Example: left 100, width 200, value 160 gives offset 60 and scaled 0.3. With steps 0.25,
        // 0.3/0.25 = 1.2 rounds to 1, giving 0.25 and a normalized value of 0.75. A tag of 2 then
        // returns 1.25.
        val offsetX = value - seekThumb.left
        val offsetXScaled = offsetX / seekThumb.width.toFloat()
        val offsetXFormatted = df.format(offsetXScaled.toDouble()).toFloat()
        val steppedOffset = Math.round(offsetXFormatted / steps) * steps
        val normalizedValue = 1f - steppedOffset
        // The tag must hold an Int; anything else throws.
        val percent = seekThumb.tag as Int
        val rawProgress = percent - normalizedValue
        return df.format(rawProgress.toDouble()).toFloat()
    }

    /** Returns the last value reached when stepping from [startValue] towards [endValue] by [step]. */
    @JvmStatic
    fun alignToStep(startValue: Int, endValue: Int, step: Int): Int {
        // Example: start 3, end 10, step 4 gives mods 2 and 3, and (2-3) mod 4 = 3, so the result
        // is 10-3 = 7, the last value of 3, 7. With start 10, end 3, step -4 the result is 3+3 =
        // 6, the last value of 10, 6. If start has already reached end, end is returned as is.
        if (step > 0) {
            return if (startValue < endValue) {
                endValue - positiveMod(
                    positiveMod(endValue, step) - positiveMod(startValue, step),
                    step
                )
            } else endValue
        } else if (step < 0) {
            return if (startValue > endValue) {
                endValue + positiveMod(
                    positiveMod(startValue, -step) - positiveMod(endValue, -step),
                    -step
                )
            } else endValue
        } else {
            throw IllegalArgumentException("Step is zero.")
        }
    }

    /** Remainder of [value] divided by [modulus], shifted into the range 0 until [modulus]. */
    private fun positiveMod(value: Int, modulus: Int): Int {
        // Kotlin's % keeps the sign of the dividend, so -1 % 4 is -1, which is shifted to 3.
        val remainder = value % modulus
        return if (remainder < 0) remainder + modulus else remainder
    }

    /**
     * Sends at most one event, for the first true flag in the order deep, TikTok, WhatsApp,
     * Facebook. Nothing is sent when all four are false.
     */
    @JvmStatic
    fun logCleanClick() {
        if (deepEnabled) {
            AnalyticsLogger.logEvent("DEEP_CLEAN_CLK")
        } else if (tiktokEnabled) {
            AnalyticsLogger.logEvent("TT_CLEAN_CLK")
        } else if (whatsappEnabled) {
            AnalyticsLogger.logEvent("WA_CLEAN_CLK")
        } else if (facebookEnabled) {
            AnalyticsLogger.logEvent("FB_CLEAN_CLK")
        }
    }

    @JvmStatic
    fun logCleanSuccess() {
        if (tiktokEnabled) {
            AnalyticsLogger.logEvent("TT_CLEAN_SUC")
        } else if (whatsappEnabled) {
            AnalyticsLogger.logEvent("WA_CLEAN_SUC")
        } else if (facebookEnabled) {
            AnalyticsLogger.logEvent("FB_CLEAN_SUC")
        }
    }

    @JvmStatic
    fun logFilePage() {
        if (deepEnabled) {
            AnalyticsLogger.logEvent("DEEP_FILE_PAGE")
        } else if (tiktokEnabled) {
            AnalyticsLogger.logEvent("TT_FILE_PAGE")
        } else if (whatsappEnabled) {
            AnalyticsLogger.logEvent("WA_FILE_PAGE")
        } else if (facebookEnabled) {
            AnalyticsLogger.logEvent("FB_FILE_PAGE")
        }
    }

    @JvmStatic
    fun logFileRt() {
        if (deepEnabled) {
            AnalyticsLogger.logEvent("DEEP_FILE_RT")
        } else if (tiktokEnabled) {
            AnalyticsLogger.logEvent("TT_FILE_RT")
        } else if (whatsappEnabled) {
            AnalyticsLogger.logEvent("WA_FILE_RT")
        } else if (facebookEnabled) {
            AnalyticsLogger.logEvent("FB_FILE_RT")
        }
    }

    /**
     * Does nothing for a null WebView. Otherwise it builds a `javascript:` URL that calls the
     * named `omidBridge` function only if the bridge exists. Example: name `x` with arguments "a",
     * 5, null gives `omidBridge.x("a",5,"")`.
     */
    @JvmStatic
    fun evaluateOmid(webView: WebView?, pFunctionName: String?, vararg pArgs: Any?) {
        if (webView != null) {
            val jsString = StringBuilder(128)

            jsString.append("javascript: if(window.omidBridge!==undefined){omidBridge.")
                .append(pFunctionName)
                .append("(")

            if (pArgs.isNotEmpty()) {
                for (obj in pArgs) {
                    if (obj == null) {
                        jsString.append("\"\"");
                    } else if (obj is String) {
                        val objStr: String = obj
                        // A String that starts with "{" is inserted without quotes, as an object
                        // literal.
                        if (objStr.startsWith("{")) {
                            jsString.append(obj)
                        } else {
                            jsString.append("\"").append(obj).append("\"")
                        }
                    } else {
                        jsString.append(obj)
                    }

                    jsString.append(",")
                }

                // Drops the trailing comma. With no arguments the call keeps empty parentheses.
                jsString.setLength(jsString.length - 1)
            }

            jsString.append(")}")

            val handler = webView.handler
            // When the view has a handler and the caller is on another looper, the load is posted
            // to the view's thread; otherwise it runs right away.
            if (handler != null && Looper.myLooper() != handler.looper) {
                val runnable = Runnable {
                    webView.loadUrl(jsString.toString())
                }
                handler.post(runnable)
            } else {
                webView.loadUrl(jsString.toString())
            }
        }
    }

    @JvmStatic
    fun validateZoomLevels(minZoom: Float, midZoom: Float, maxZoom: Float) {
        // Requires strictly increasing values, so equal levels are rejected too.
        if (minZoom >= midZoom) {
            throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. " +
                    "Call setMinimumZoom() with a more appropriate value")
        } else if (midZoom >= maxZoom) {
            throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. " +
                    "Call setMaximumZoom() with a more appropriate value")
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseProtocol(protocol: String?): Protocol {
        // Matches exact, case-sensitive names only; null and any other text throw IOException.
        if (protocol == "http/1.0") {
            return Protocol.HTTP_1_0
        } else if (protocol == "http/1.1") {
            return Protocol.HTTP_1_1
        } else if (protocol == "h2_prior_knowledge") {
            return Protocol.H2_PRIOR_KNOWLEDGE
        } else if (protocol == "h2") {
            return Protocol.HTTP_2
        } else if (protocol == "spdy/3.1") {
            return Protocol.SPDY_3
        } else if (protocol == "quic") {
            return Protocol.QUIC
        } else {
            throw IOException("Unexpected protocol: " + protocol)
        }
    }

    @JvmStatic
    fun parseConfigEntries(configMap: JSONObject) {
        var keys: Iterator<String> = configMap.keys()

        while (keys.hasNext()) {
            val key: String = keys.next()
            val value = configMap.optJSONObject(key)

            // Values that are not JSON objects are skipped.
            if (value == null) {
                continue
            }

            val k = value.optString("k")
            // `optString` returns an empty string for a missing field, so a missing "k" skips the
            // entry and a missing "v" is stored as empty.
            val v = value.optString("v")

            if (k.isEmpty()) {
                continue
            }

            val suffixes = ConfigEntry.getEntries()

            // Empty segments are kept, so "a,,b" gives three segments.
            val segments = k.split(",")

            suffixes.add(ConfigEntry(key, segments, v))
        }
    }

    /**
     * A null closeable does nothing. Without a pending throwable, an exception from `close`
     * propagates. With one, the close failure is attached as suppressed so the original error is
     * not replaced.
     */
    @JvmStatic
    fun closeWithSuppressed(closeable: Closeable?, throwable: Throwable?) {
        if (closeable != null) {
            if (throwable == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (suppressed: Throwable) {
                    throwable.addSuppressed(suppressed)
                }
            }
        }
    }
}
