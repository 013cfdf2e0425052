/*
 * Handles the storage permission request result by logging STO_PERM_SUC or STO_PERM_FAIL and
 * passing the outcome to the fragment's permissionCallback, if one is set.
 */
package app.zenbebex

import analytics.AnalyticsLogger
import android.os.Environment
import androidx.activity.result.ActivityResultCallback

class PermissionResultCallback(
    private val fragment: StoragePermissionFragment,
    private val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Result of the "all files access" settings screen.
            0 -> {
                when {
                    // The result value is ignored here, and the grant is read from the current
                    // all-files-access state after the screen returns.
                    Environment.isExternalStorageManager() -> {
                        AnalyticsLogger.logEvent("STO_PERM_SUC")
                        fragment.permissionCallback?.invoke(true)
                    }

                    else -> {
                        AnalyticsLogger.logEvent("STO_PERM_FAIL")
                        fragment.permissionCallback?.invoke(false)
                    }
                }
            }

            else -> {
                // For any kind other than 0 the result must be a Boolean. A null or another type
                // throws here, before anything is logged.
                val granted = result as Boolean
                when {
                    granted -> AnalyticsLogger.logEvent("STO_PERM_SUC")

                    else -> AnalyticsLogger.logEvent("STO_PERM_FAIL")
                }
                fragment.permissionCallback?.invoke(granted)
            }
        }
    }
}
