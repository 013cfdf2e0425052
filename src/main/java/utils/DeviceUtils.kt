package utils

import android.content.Context
import android.provider.Settings

/** Device settings the safety scan rates. */
object DeviceUtils {
    /**
     * Whether the developer options are switched on (Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
     * the safety scan counts that as one risk. False when the setting cannot be read.
     */
    @JvmStatic
    fun isDeveloperModeEnabled(context: Context): Boolean = try {
        Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
    } catch (e: Exception) {
        false
    }
}
