package androidx.core.app

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import views.ViewFinder

/**
 * Watches for a permission the user is granting in the system settings, and brings the activity
 * back to the front once it is granted while the app is in the background. Posted 600 ms after the
 * settings page opens; it checks again every 600 ms, for at most two minutes, and stops when the
 * activity is gone. Kind 1 waits for all-files access (API 30+), kinds 2 and 3 for notifications.
 */
class a_2(private val activity: Activity, private val kind: Int) : Runnable {
    private var checks = 0

    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (isGranted()) {
            if (kind != 1) {
                ViewFinder.state = 0
            }
            if (App.inBackground) {
                try {
                    activity.startActivity(
                        Intent(activity, activity.javaClass)
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }
        checks++
        if (checks < MAX_CHECKS) {
            Handler(Looper.getMainLooper()).postDelayed(this, 600L)
        }
    }

    private fun isGranted(): Boolean {
        return when (kind) {
            1 -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
            else -> NotificationManagerCompat.from(activity).areNotificationsEnabled()
        }
    }

    private companion object {
        const val MAX_CHECKS = 200
    }
}
