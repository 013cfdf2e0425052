package androidx.navigation

import analytics.NavigationHelper
import app.dialogs.BackDialogFragment
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import kotlin.jvm.internal.Lambda
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarScanningFragment

/**
 * R8-merged no-argument lambda group (kind, a, b); not a navigation class. Kind 12: the user quit
 * the junk scan from its dialog (a): the dialog closes and the scan screen (b) returns home.
 */
class l_2(private val kind: Int, private val first: Any?, private val second: Any?) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> {
                (first as BackDialogFragment).dismissSafely()
                val fragment = second as ZenbeBexFragment
                c_2.h(fragment)?.let { NavigationHelper.navigateTo(it, R.id.MainFragment) }
            }
            6, 7 -> {
                // The user left the similar-photo scan (7) or its results (6) from the back
                // dialog (a): the dialog closes, an unfinished scan stops and the notification
                // guide opens from the page (b).
                (first as BackDialogFragment).dismissSafely()
                val scanner = c_2.j()
                if (!scanner.isFinished) {
                    scanner.isScanning = false
                    scanner.scanJob?.cancel()
                }
                if (kind == 6) {
                    (second as SimilarInfoFragment).navigateToNotifyGuide()
                } else {
                    val fragment = second as SimilarScanningFragment
                    c_2.h(fragment)?.let {
                        NavigationHelper.navigateTo(it, R.id.action_SimilarScanningFragment_to_NotifyGuideFragment)
                    }
                }
            }
            19 -> (first as app.monitor2.AppMonitorAppFragment).updateUninstallButton((second as app.monitor.AppMonitorAppAdapter).currentList)
            else -> throw IllegalArgumentException("l_2 kind $kind")
        }
    }
}
