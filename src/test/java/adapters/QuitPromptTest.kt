/*
 * Drives the app under Robolectric from launch to exit: a file is placed in storage, home's scan
 * must report a nonzero size, then back opens the quit dialog, and its cancel finishes the
 * activity.
 */
package adapters

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialogs.QuitDialog
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import app.zenbebex.StorageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuitPromptTest {
    /**
     * Back on home shows the quit prompt suggesting a feature, the junk clean among them once junk
     * was found; its cancel lets the user leave.
     */
    @Test
    fun backOnHomePromptsThenLeaves() {
        AppLauncher.makeFile(AppLauncher.grantStorage(), "Download/session.tmp", 300_000)
        AppLauncher.grantAllFilesAccess()
        val activity = AppLauncher.launch() as FragmentActivity
        val home = AppLauncher.mainFragment(activity)
        // Polls through runUntil with a limit of 30 until the empty-folder state is above zero; a
        // null value counts as 0, so a scan that has not reported yet keeps the loop waiting.
        assertTrue(AppLauncher.runUntil(30) { ((home.viewModel.value as StorageViewModel).emptyFolderState.value ?: 0L) > 0L })
        activity.onBackPressedDispatcher.onBackPressed()
        AppLauncher.idle(500)
        // single() fails the test when the fragment manager holds no QuitDialog or more than one.
        val prompt = AppLauncher.mainFragment(activity).parentFragmentManager.fragments.filterIsInstance<QuitDialog>().single()
        assertTrue(prompt.isAdded)
        assertFalse(activity.isFinishing)
        assertEquals(11, (home.cacheCheckDialog.value as QuitDialog).requestCode)
        prompt.requireView().findViewById<View>(R.id.tv_cancel).performClick()
        AppLauncher.idle(500)
        assertTrue(activity.isFinishing)
    }
}
