/*
 * Checks the image compression flow with native graphics, so real JPEGs are encoded and decoded.
 * Two noisy photos with the same file name are written to different folders and handed to
 * FakeMediaStore. The scan's result is then read from the activity-scoped StorageViewModel. The
 * test checks that each compressed copy keeps its own photo's colour, opens and leaves the
 * preview, and keeps one original while replacing the other. Finally it compares the saved size
 * and the files left on disk.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.image

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.zenbebex.StorageViewModel
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.FakeMediaStore
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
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
    /**
     * Writes a 400x300 JPEG at quality 100 to the given path under external storage, creating
     * parent folders first.
     */
    private fun photo(path: String, color: Int) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs()
        // The colour with a little noise, so that a lower JPEG quality really saves bytes.
        val random = java.util.Random(color.toLong())
        // Only the red channel varies, by nextInt(40)-20, which is -20 to 19. For example, red 200
        // becomes 180 to 219 and red 30 becomes 10 to 49, so both stay within 0 to 255.
        val pixels = IntArray(400 * 300) { Color.rgb(Color.red(color) + random.nextInt(40) - 20, Color.green(color), Color.blue(color)) }
        val bitmap = Bitmap.createBitmap(pixels, 400, 300, Bitmap.Config.ARGB_8888)
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /**
     * The image compression card offers the gallery's photos and compresses them, each into its own copy; the
     * preview shows the photo, a kept original stays and the result shows the saved size.
     */
    @Test
    fun scanOffersGalleryPhotos() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Grants the storage and media-image permissions the scan needs before the activity
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        val activity = AppLauncher.launch()
        val blue = photo("DCIM/Camera/IMG_1.jpg", Color.rgb(30, 120, 200))
        // The same name IMG_1.jpg in two folders checks that the two copies do not overwrite each
        // other.
        val red = photo("Pictures/IMG_1.jpg", Color.rgb(200, 40, 30))
        FakeMediaStore.install(blue, red)
        val nav = AppLauncher.navController(activity)
        nav.navigate(R.id.action_NewHomeFragment_to_ImageCompressionScanFragment)
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.ImageCompressionInfoFragment })
        // The ViewModel is scoped to the activity, so the test reads the same instance the
        // fragments use.
        val viewModel = ViewModelProvider(activity as FragmentActivity)[StorageViewModel::class.java]
        assertEquals(setOf(blue.path, red.path), viewModel.scanResult.value!!.map { it.path }.toSet())
        AppLauncher.currentScreen(activity)!!.requireView().findViewById<View>(R.id.fl_btn).performClick()
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.ImageCompressionPairFragment })
        // Same-name photos each get their own compressed copy, of their own colour.
        val pairs = viewModel.compressPairs.toList()
        // Decodes a file and returns the red channel of its centre pixel (200, 150).
        val redOf = { path: String -> File(path).readBytes().let { Color.red(BitmapFactory.decodeByteArray(it, 0, it.size).getPixel(200, 150)) } }
        // Each copy's red must stay within 30 of its original's. Blue is about 30 and red about
        // 200, so copies swapped between the photos would fail.
        pairs.forEach { (original, copy) -> assertEquals(redOf(original.path).toFloat(), redOf(copy.path).toFloat(), 30f) }
        // Two originals and two copies must give four distinct paths, so no copy reuses a path.
        assertEquals(4, pairs.flatMap { listOf(it.first.path, it.second.path) }.toSet().size)
        // The preview shows the photo.
        val rows = AppLauncher.currentScreen(activity)!!.requireView().findViewById<RecyclerView>(R.id.rv_preview_list)
        // Tapping row 0's iv_select opens the preview, which counts as shown once origin_iv has a
        // drawable.
        rows.getChildAt(0).findViewById<View>(R.id.iv_select).performClick()
        assertTrue(AppLauncher.runUntil(10) { AppLauncher.currentScreen(activity)?.view?.findViewById<ImageView>(R.id.origin_iv)?.drawable != null })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppLauncher.runUntil { AppLauncher.currentScreen(activity) is ImageCompressionPairFragment })
        // Keep the red original, replace the blue one: the result shows the blue photo's saving.
        val redRow = pairs.indexOfFirst { it.first.path == red.path }
        val list = AppLauncher.currentScreen(activity)!!.requireView()
        // iv_preload_ori on the red row keeps that original, so only blue is replaced.
        list.findViewById<RecyclerView>(R.id.rv_preview_list).getChildAt(redRow).findViewById<View>(R.id.iv_preload_ori).performClick()
        list.findViewById<View>(R.id.fl_btn).performClick()
        AppLauncher.tapInDialog(activity, R.id.delete_btn)
        assertTrue(AppLauncher.runUntil { AppLauncher.currentScreen(activity) is ResultFragment })
        // The expected saving is the blue original's size minus its copy's size.
        val saved = pairs[1 - redRow].let { it.first.size - it.second.size }
        assertEquals(saved, viewModel.compressedSize)
        AppLauncher.idle(1000)
        assertTrue(app.getString(R.string.compressed_tag) in AppLauncher.visibleTexts(AppLauncher.currentScreen(activity)!!.requireView()))
        // The kept red original remains, while the blue original no longer exists at its path.
        assertEquals(listOf(true, false), listOf(red.exists(), blue.exists()))
    }
}
