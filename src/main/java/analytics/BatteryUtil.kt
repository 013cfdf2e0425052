/*
 * Returns the battery charge as a whole percentage from the system capacity property, falling back
 * to the battery-changed broadcast when that property reads as Int.MIN_VALUE or 0.
 */
package analytics

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.jallavan.junkfiles.mireria.junk.dradavo.App

object BatteryUtil {
    val batteryManager =
        App.appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    @JvmStatic
    fun getBatteryLevel(): Int {
        val context = App.appContext

        // Try to get battery level using BatteryManager first
        var level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

        // Check if level is invalid or zero
        if (level == Int.MIN_VALUE || level == 0) {
            val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            val batteryStatus = SystemUtils.registerReceiverCompat(context, null, intentFilter)
            // The scale is turned into a Double before dividing, so the level is not cut off by
            // integer division; e.g. level 45 and scale 100 give 45 / 100.0 * 100 = 45.0, stored
            // as 45.
            val batteryPercentage =
                ((batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1)
                        / (batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1)
                        .toDouble() * 100)
            level = batteryPercentage.toInt()
        }

        return level
    }
}
