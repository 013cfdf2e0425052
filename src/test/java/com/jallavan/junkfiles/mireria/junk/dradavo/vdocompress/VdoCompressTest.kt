package com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress

import android.Manifest
import android.app.Application
import android.content.Intent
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

@RunWith(RobolectricTestRunner::class)
class VdoCompressTest {
    /** J21: the video compression screen (started as the result card starts it) lists the videos of the media index. */
    @Test
    fun listShowsIndexedVideos() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO)
        val home = AppLauncher.launch()
        val video = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_1.mp4").apply {
            parentFile!!.mkdirs()
            RandomAccessFile(this, "rw").use { it.setLength(5L shl 20) }
        }
        FakeMediaStore.install(video)
        val vdo = Robolectric.buildActivity(VdoActivity::class.java, Intent(home, VdoActivity::class.java)).setup().get()
        val viewModel = ViewModelProvider(vdo)[VdoViewModel::class.java]
        assertTrue(AppLauncher.runUntil { viewModel.loadedData.isNotEmpty() })
        assertEquals(listOf(video.path), viewModel.loadedData.map { it.path })
        val host = vdo.supportFragmentManager.findFragmentById(R.id.vdo_nav_host) as NavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment as VdoListFragment
        assertTrue(AppLauncher.runUntil { list.adapter.currentList.map { it.data.path } == listOf(video.path) })
        // Pick it and go on: the compress screen compresses it and the preview page follows.
        val nav = host.navController
        val rows = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        rows.getChildAt(0).findViewById<android.view.View>(R.id.check_iv).performClick()
        list.requireView().findViewById<android.view.View>(R.id.opt_btn).performClick()
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.VdoCompressListFragment })
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.VdoCompressedFragment })
    }
}
