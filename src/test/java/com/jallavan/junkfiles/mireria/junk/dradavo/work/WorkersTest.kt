package com.jallavan.junkfiles.mireria.junk.dradavo.work

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.bumptech.glide.d_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    /** J33: once the awaited storage permission is granted, MonitorWork brings the app back to the given screen. */
    @Test
    fun monitorWorkReturnsToAppWhenPermissionGranted() {
        ShadowEnvironment.addExternalDir("emulated/0")
        val app = ApplicationProvider.getApplicationContext<App>()
        d_2.scheduleWorkers(10053, MainActivity::class.java)
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag("CancelWork").get().size)
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE")
        var started: android.content.Intent? = null
        for (step in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            if (started != null) break
            Thread.sleep(50)
        }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
    }
}
