/*
 * Sends named events to Firebase Analytics, packing any key-value pairs into a Bundle. Every
 * public entry point forwards to logEvent2, so they differ only in how callers pass parameters.
 */
package analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Firebase analyticsLogger 事件记录工具类。
 * 封装了常见的埋点事件上报方法。
 */
object AnalyticsLogger {
    val initValue = 0

    init {
        AnalyticsLogger::class.simpleName
    }


    @JvmStatic
    fun logEvent2(name: String, vararg pairs: Pair<String, Any?>) {
        // With no pairs, the event is logged with a null parameter bundle rather than an empty
        // one.
        if (pairs.isEmpty()) {
            Firebase.analytics.logEvent(name, null)
        } else {
            // bundleOf throws IllegalArgumentException for any value type a Bundle cannot hold.
            Firebase.analytics.logEvent(name, bundleOf(*pairs))

            val map = HashMap<Any?, String>()
            for (item in pairs) {
                if (item.first.isNotEmpty()) {
                    val value = item.second.toString()
                    map[item.first] = value
                }
            }
            val afEventName = map.toString()

        }

    }




    @JvmStatic
    fun logEvent(name: String, vararg pairs: Pair<String, Any?>) = logEvent2(name, *pairs)

    @JvmStatic
    fun log(name: String) = logEvent2(name)

    @JvmStatic
    fun logEventWithParam(name: String, param: Pair<String, Any?>) = logEvent2(name, param)

    @JvmStatic
    fun logParamEvent(name: String, vararg pairs: Pair<String, Any?>) = logEvent2(name, *pairs)
}
