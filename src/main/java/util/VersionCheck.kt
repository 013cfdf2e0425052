package util

import android.os.Build

/** Checks of the running Android version. */
object VersionCheck {
    /** Android 11 (R, API 30) or later: all-files access is a separate permission screen. */
    @JvmStatic
    fun isAtLeastR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
