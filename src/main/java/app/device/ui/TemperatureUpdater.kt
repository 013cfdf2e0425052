package app.device.ui

import android.content.Context
import android.os.BatteryManager
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The battery info page's sampling loop, launched on Dispatchers.IO: once a second it reads the
 * battery current and hands it to [updateCurrentJob] on the main thread, which adds it to the
 * current chart and refreshes the temperature. It stops when the page's view is gone, so a view
 * created again starts a loop of its own.
 */
class TemperatureUpdater(private val fragment: DeviceInfoFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: DeviceInfoFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val current = readCurrentMilliAmps()
            val shown = withContext(Dispatchers.Main) {
                if (fragment.binding == null) {
                    false
                } else {
                    updateCurrentJob(fragment, current)
                    true
                }
            }
            if (!shown) {
                return
            }
            delay(SAMPLE_INTERVAL_MS)
        }
    }

    /**
     * BATTERY_PROPERTY_CURRENT_NOW is in microamperes (negative while discharging on most
     * devices), shown in milliamperes. A device that doesn't report it gives 0.
     */
    private fun readCurrentMilliAmps(): Int {
        val context = fragment.context ?: return 0
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
            ?: return 0
        val microAmps = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
        if (microAmps == Int.MIN_VALUE) {
            return 0
        }
        return microAmps / 1000
    }

    companion object {
        private const val SAMPLE_INTERVAL_MS = 1000L
    }
}
