package com.jallavan.junkfiles.mireria.junk.dradavo.image

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.zenbebex.StorageViewModel
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.FakeMediaStore
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressionTest {
    /** J20: the image compression card scans the gallery and offers its photos for compression. */
    @Test
    fun scanOffersGalleryPhotos() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        val activity = AppLauncher.launch()
        val photo = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.jpg").apply {
            parentFile!!.mkdirs()
            val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 120, 200)) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        FakeMediaStore.install(photo)
        val nav = AppLauncher.navController(activity)
        nav.navigate(R.id.action_NewHomeFragment_to_ImageCompressionScanFragment)
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.ImageCompressionInfoFragment })
        val found = ViewModelProvider(activity as FragmentActivity)[StorageViewModel::class.java].scanResult.value!!
        assertEquals(listOf(photo.path), found.map { it.path })
    }
}
