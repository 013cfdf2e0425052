package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import app.device.ui.BatteryUtils
import app.junk.JunkCacheScanner
import app.zenbebex.scanFiles
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.CleanSessionState

/**
 * The app's junk repository. It measures the device's junk with JunkCacheScanner (other apps'
 * caches, ad caches, and the APK, .tmp/.temp and .log/.logs files that scanFiles finds on external
 * storage) and hands the total to the home screen; it also estimates how long the battery lasts
 * and how long charging takes.
 */
class AppCore {
    /** The last measured junk size in bytes; null until a scan has finished. */
    var junkSize: Long? = null

    /** The scan in progress, if any. */
    var scanJob: Job? = null

    /**
     * The home screen's junk size receiver. Only the latest one is kept, so a destroyed home
     * fragment is not held after a new one has asked.
     */
    private var homeCallback: ((Any?) -> Unit)? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Delivers the current junk result to callback: the last measured size at once if there is
     * one, then the fresh size when the scan started here finishes. Without storage access there is
     * nothing to measure and callback gets null. Must be called on the main thread.
     */
    fun updateHome(callback: (Any?) -> Unit) {
        homeCallback = callback
        if (!hasStorageAccess(App.appContext)) {
            callback(null)
            return
        }
        junkSize?.let { callback(it) }
        // One scan at a time; a caller arriving during a scan gets its result when it ends.
        if (scanJob?.isActive == true) {
            return
        }
        scanJob = scope.launch {
            val size = scanJunkSize(App.appContext)
            withContext(Dispatchers.Main) {
                junkSize = size
                homeCallback?.invoke(size)
            }
        }
    }

    /**
     * Sums the junk the junk scan lists: app caches, ad caches, APK files and residual files.
     */
    suspend fun scanJunkSize(context: Context): Long {
        // A closed junk page may have left the shared stop flag set; this scan starts afresh.
        CleanSessionState.cancelled = false
        val appCacheSize = JunkCacheScanner.getOtherAppsCacheSize(context)
        val adCacheSize = JunkCacheScanner.getAppCachesSize()
        val files = scanFiles()
        var fileSize = 0L
        for (list in listOf(files.apkJunkList, files.logJunkList, files.tempJunkList)) {
            for (junkInfo in list) {
                fileSize += junkInfo.size
            }
        }
        return appCacheSize + adCacheSize + fileSize
    }

    /** Estimated time until the battery is full, while charging. */
    fun b(): TimeLeft = chargeTimeLeft()

    /** Estimated time the battery lasts at its present level. */
    fun c(): TimeLeft = useTimeLeft()

    fun chargeTimeLeft(): TimeLeft {
        val manager = App.appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && manager != null) {
            // -1 when the system cannot tell, e.g. not charging or not enough history.
            val millis = manager.computeChargeTimeRemaining()
            if (millis > 0L) {
                return TimeLeft.ofMinutes(millis / 60000L)
            }
        }
        val intent = BatteryUtils.createBatteryIntent()
        val level = batteryPercent(intent)
        // Time for a full charge from empty: about 2 h on AC, 3 h wireless, 4 h on USB.
        val fullChargeMinutes = when (intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
            BatteryManager.BATTERY_PLUGGED_USB -> 240L
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> 180L
            else -> 120L
        }
        return TimeLeft.ofMinutes(fullChargeMinutes * (100 - level) / 100)
    }

    fun useTimeLeft(): TimeLeft {
        val intent = BatteryUtils.createBatteryIntent()
        val level = batteryPercent(intent)
        val manager = App.appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        if (manager != null) {
            // Remaining charge in µAh over the average draw in µA (negative while discharging).
            val charge = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
            val current = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)
            if (charge > 0 && current < 0 && current != Int.MIN_VALUE) {
                val minutes = charge.toLong() * 60L / -current.toLong()
                // Readings that give less than a minute or more than three days are not trusted.
                if (minutes in 1L..MAX_USE_MINUTES) {
                    return TimeLeft.ofMinutes(minutes)
                }
            }
        }
        return TimeLeft.ofMinutes(FULL_USE_MINUTES * level / 100)
    }

    private fun batteryPercent(intent: Intent?): Long {
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        if (level < 0 || scale <= 0) {
            return 50L
        }
        return (level * 100L / scale).coerceIn(0L, 100L)
    }

    private fun hasStorageAccess(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    companion object {
        /** Typical use of a full battery, in minutes (one day). */
        private const val FULL_USE_MINUTES = 24L * 60L

        private const val MAX_USE_MINUTES = 3L * 24L * 60L

        @JvmField
        val lazyInstance: Lazy<AppCore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppCore() }
    }
}
