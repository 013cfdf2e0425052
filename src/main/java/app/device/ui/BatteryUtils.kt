/*
 * Reads battery state from the battery-changed broadcast and converts temperatures. isCharging
 * reads the intent that createBatteryIntent builds with the lazily obtained context.
 */
package app.device.ui

import analytics.SystemUtils
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import java.text.NumberFormat
import java.util.Locale

object BatteryUtils {
    val contextLazy = lazy(ContextProvider.instance)

    fun createBatteryIntent(): Intent? {
        val appContext = contextLazy.value as Context
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        return SystemUtils.registerReceiverCompat(appContext, null, ifilter)
    }

    fun isCharging(): Boolean {
        val batteryIntent = createBatteryIntent()
        // A missing intent or status gives -1, which matches neither state, so the result is
        // false.
        val status = batteryIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    fun celsiusToFahrenheit(celsiusTemp: Float) : Float {
        val fahrenheitTemp = celsiusTemp * 9.0f / 5 + 32
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        // Rounds to one decimal by formatting and reparsing in the default locale, so 36.6 gives
        // 97.88 and then 97.9. If that fails, it falls back to the truncated 97.0.
        return try {
            val formattedTemp = String.format("%.1f", fahrenheitTemp)
            numberFormat.parse(formattedTemp)?.toFloat() ?: fahrenheitTemp.toInt().toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            fahrenheitTemp.toInt().toFloat()
        }
    }
}
