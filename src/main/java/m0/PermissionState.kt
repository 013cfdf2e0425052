package m0

import android.os.Build

/** Whether the runtime notification permission (POST_NOTIFICATIONS, API 33+) is in force here. */
object PermissionState {
    @JvmStatic
    fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
