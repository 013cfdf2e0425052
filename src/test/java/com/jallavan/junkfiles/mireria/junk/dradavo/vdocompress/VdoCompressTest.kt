/*
 * A Robolectric test of the video-compress flow across two activities. Home starts VdoActivity for
 * a result. VdoActivity lists the videos from FakeMediaStore, compresses the picked one through
 * the shadowed MediaExtractor and MediaCodec, replaces the original file and finishes. The test
 * then passes that result back to home by hand and checks the saved size on ResultFragment. The
 * file, extractor track and codecs are all set up before the home card is clicked.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress

import android.Manifest
import android.app.Application
import android.os.Environment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.dratelix.VdoViewModel
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.FakeMediaStore
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile
import android.graphics.ImageFormat
import android.media.Image
import android.media.MediaCodec
import android.media.MediaFormat
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.nio.ByteBuffer

/**
 * The device's codecs hand decoded and raw frames over as YUV images; Robolectric's codec keeps
 * plain buffers and has none. This one shows its buffers as square I420 images (the side follows
 * from the buffer size), so that a video can be transcoded here.
 */
@Implements(MediaCodec::class)
class ImageCodecShadow : ShadowMediaCodec() {
    /**
     * Implements MediaCodec's getImage(input, index) under this shadow, over the buffer that
     * ShadowMediaCodec's getBuffer returns for the same side and index.
     */
    @Implementation
    protected fun getImage(input: Boolean, index: Int): Image {
        val buffer = getBuffer(input, index)!!
        // An I420 frame takes side*side*1.5 bytes, so side is sqrt(capacity/1.5). For example,
        // 1536 gives sqrt(1024) = 32, and 384 gives sqrt(256) = 16.
        val side = Math.sqrt(buffer.capacity() / 1.5).toInt()
        // Each plane is tightly packed: the row stride equals its width, and the pixel stride is
        // 1.
        fun plane(start: Int, width: Int) = object : Image.Plane() {
            override fun getRowStride() = width
            override fun getPixelStride() = 1
            // duplicate() gives its own position and limit over the shared content, so setting
            // them leaves the codec's buffer untouched. slice() then makes the plane start at
            // index 0 with width*width bytes.
            override fun getBuffer(): ByteBuffer = buffer.duplicate().apply { position(start); limit(start + width * width) }.slice()
        }
        return object : Image() {
            /**
             * Marks the image as valid through the Image base class's flag.
             */
            init { mIsImageValid = true }
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = side
            override fun getHeight() = side
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            /**
             * The Y, U and V planes are laid out back to back. For side 32, Y covers bytes 0 to
             * 1023, U covers 1024 to 1279 and V covers 1280 to 1535, which is the full 1536.
             */
            override fun getPlanes() = arrayOf(plane(0, side), plane(side * side, side / 2), plane(side * side * 5 / 4, side / 2))
            /**
             * close() does nothing, because the buffer belongs to the codec.
             */
            override fun close() {}
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ImageCodecShadow::class])
class VdoCompressTest {
    /**
     * The home card opens the video list of the media index; the picked video is compressed,
     * replaces its original and the home result shows the saved size.
     */
    @Test
    fun listShowsIndexedVideos() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO)
        val home = AppLauncher.launch()
        val video = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_1.mp4").apply {
            parentFile!!.mkdirs()
            // setLength makes a 5 MiB file (5,242,880 bytes). Its content does not matter, because
            // the extractor track is looked up by path.
            RandomAccessFile(this, "rw").use { it.setLength(5L shl 20) }
        }
        FakeMediaStore.install(video)
        // The device's part: the video's one 32x32 frame and an H.264 decoder and encoder that pass frames through.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path),
            MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 32, 32).apply { setLong(MediaFormat.KEY_DURATION, 1_000_000L) },
            ByteArray(32 * 32 * 3 / 2) { 100 })
        // 1536 bytes is one 32x32 I420 frame (32*32*3/2). Copying from into to passes each frame
        // through unchanged.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(1536, 1536) { from, to -> to.put(from) })
        // 384-byte buffers, which ImageCodecShadow reads as 16x16 I420 images.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(384, 384) { from, to -> to.put(from) })
        home.findViewById<android.view.ViewGroup>(R.id.item_video_compress).getChildAt(0).performClick()
        // generateSequence keeps polling started activities until one targets VdoActivity. first()
        // throws if the sequence reaches null without finding one.
        val started = generateSequence { shadowOf(home).nextStartedActivityForResult }.first { it.intent.component?.className == VdoActivity::class.java.name }
        // Robolectric records the start but does not launch the activity, so it is built here from
        // the same intent.
        val vdo = Robolectric.buildActivity(VdoActivity::class.java, started.intent).setup().get()
        val viewModel = ViewModelProvider(vdo)[VdoViewModel::class.java]
        assertTrue(AppLauncher.runUntil { viewModel.loadedData.isNotEmpty() })
        assertEquals(listOf(video.path), viewModel.loadedData.map { it.path })
        val host = vdo.supportFragmentManager.findFragmentById(R.id.vdo_nav_host) as NavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment as VdoListFragment
        // The test waits until the list adapter shows exactly the one video.
        assertTrue(AppLauncher.runUntil { list.adapter.currentList.map { it.data.path } == listOf(video.path) })
        // Pick it and go on: the compress screen compresses it, the preview page offers to replace it.
        val nav = host.navController
        list.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.check_iv).performClick()
        list.requireView().findViewById<View>(R.id.opt_btn).performClick()
        // The flow passes through the compress list and then reaches VdoCompressedFragment.
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.VdoCompressListFragment })
        assertTrue(AppLauncher.runUntil { host.childFragmentManager.primaryNavigationFragment is VdoCompressedFragment })
        val compressed = viewModel.vdoCompressList.single().compressed!!
        // The saving is worked out before the replacement, since video.length() changes
        // afterwards.
        val saved = video.length() - compressed.size
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.opt_btn).performClick()
        AppLauncher.idle(300)
        // last() takes the most recently added dialog, whose delete_btn confirms replacing the
        // original.
        host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView().findViewById<View>(R.id.delete_btn).performClick()
        // The cleaning page replaces the original and hands the saving to home, whose result shows it.
        assertTrue(AppLauncher.runUntil { vdo.isFinishing })
        // The original path now has the compressed size, so the file was replaced in place.
        assertEquals(compressed.size, video.length())
        // Results are not passed between separately built activities, so VdoActivity's result code
        // and intent are delivered to home by hand.
        shadowOf(home).receiveResult(started.intent, shadowOf(vdo).resultCode, shadowOf(vdo).resultIntent)
        val homeNav = AppLauncher.navController(home)
        assertTrue(AppLauncher.runUntil { AppLauncher.currentScreen(home) is ResultFragment })
        // The expected saving is 5 MiB minus the compressed size.
        assertEquals(saved, (AppLauncher.currentScreen(home) as ResultFragment).spaceSaved)
        assertEquals(R.id.ResultFragment, homeNav.currentDestination?.id)
    }
}
