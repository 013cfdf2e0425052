package app.util

import android.os.Build

/** Checks of the running Android version. */
object SdkVersion {
    /** Android 10 (Q, API 29) or later. */
    @JvmStatic
    fun isAtLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
