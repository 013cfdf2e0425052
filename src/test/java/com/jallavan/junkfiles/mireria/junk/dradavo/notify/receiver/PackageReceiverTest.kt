package com.jallavan.junkfiles.mireria.junk.dradavo.notify.receiver

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.AppCore
import app.junk.JunkCacheScanner
import cache.ScanResultHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PackageReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun installPackage() {
        ScanResultHolder.result = null
        // As the system delivers the broadcast to the manifest receiver.
        NotificationReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        for (step in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ScanResultHolder.result != null) return
            Thread.sleep(50)
        }
    }

    /** An installed package, with much junk measured before, rescans the junk and stores the result. */
    @Test
    fun installRescansJunk() {
        ShadowEnvironment.addExternalDir("emulated/0")
        // The scanner keeps the shared storage root it first saw in this process.
        val log = File(JunkCacheScanner.storageRoot, "Download/game.log")
        log.parentFile!!.mkdirs()
        log.writeBytes(ByteArray(5000))
        AppCore.lazyInstance.value.junkSize = 200_000_000L
        installPackage()
        assertTrue("result " + ScanResultHolder.result, ScanResultHolder.result!!.junkSize >= 5000L)
    }

    /** With little junk measured, an install starts no scan. */
    @Test
    fun installWithLittleJunkDoesNotScan() {
        AppCore.lazyInstance.value.junkSize = 1000L
        installPackage()
        assertNull(ScanResultHolder.result)
    }
}
