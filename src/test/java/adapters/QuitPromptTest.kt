package adapters

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialogs.QuitDialog
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuitPromptTest {
    /** J7: back on home shows the quit prompt suggesting a feature; its cancel lets the user leave. */
    @Test
    fun backOnHomePromptsThenLeaves() {
        val activity = AppLauncher.launch() as FragmentActivity
        activity.onBackPressedDispatcher.onBackPressed()
        AppLauncher.idle(500)
        val prompt = AppLauncher.mainFragment(activity).parentFragmentManager.fragments.filterIsInstance<QuitDialog>().single()
        assertTrue(prompt.isAdded)
        assertFalse(activity.isFinishing)
        prompt.requireView().findViewById<View>(R.id.tv_cancel).performClick()
        AppLauncher.idle(500)
        assertTrue(activity.isFinishing)
    }
}
