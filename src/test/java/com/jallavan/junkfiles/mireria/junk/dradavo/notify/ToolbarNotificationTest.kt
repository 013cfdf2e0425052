/*
 * Robolectric test that creating NotificationService puts it in the foreground with notification
 * 1001, then checks the PendingIntent behind each of the four toolbar buttons. Each PendingIntent
 * is looked up with the button's view id as the request code and LoadingActivity as the target.
 * Its saved extra notification_dest_id is then compared with the expected navigation destination.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolbarNotificationTest {
    /** The service posts notification 1001 whose four buttons open their features through LoadingActivity. */
    @Test
    fun serviceShowsToolbarWithFeatureButtons() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        assertEquals(1001, shadowOf(service).lastForegroundNotificationId)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(shadowOf(manager).getNotification(1001))
        val buttons = mapOf(R.id.junk_clean_ll to R.id.JunkFragment, R.id.deep_clean_ll to R.id.LargeFilesScanFragment,
            R.id.phone_boost_ll to R.id.ScreenShotsScanFragment, R.id.device_ll to R.id.DeviceInfoScanFragment)
        for ((button, destination) in buttons) {
            // FLAG_NO_CREATE returns null rather than creating a PendingIntent, so a non-null
            // result means one with this request code and target already exists. The button's
            // resource name serves as the failure message.
            val pending = PendingIntent.getActivity(app, button, Intent(app, LoadingActivity::class.java),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
            assertNotNull(app.resources.getResourceName(button), pending)
            // -1 is the default when the extra is missing, which fails the comparison.
            assertEquals(destination, shadowOf(pending).savedIntent.getIntExtra("notification_dest_id", -1))
        }
    }
}
