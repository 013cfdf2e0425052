package app.braviro

import analytics.AnalyticsLogger
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BoostScannedFragment
import coroutines.CoroutineLauncher

/**
 * Clicks of the boost scanned page: kind 0 the optimize button (logs and opens the clean page),
 * kind 1 the toolbar back button (the same as the back key: the leave dialog).
 */
class ScannedClickHandler(private val fragment: BoostScannedFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> CoroutineLauncher.launch(fragment.lifecycleScope, null, 0, PmButtonClickCoroutine(fragment, null), 3)
            else -> {
                AnalyticsLogger.logEvent("PM_MID_RT")
                fragment.backDialog.showSafely(fragment.parentFragmentManager)
            }
        }
    }
}
