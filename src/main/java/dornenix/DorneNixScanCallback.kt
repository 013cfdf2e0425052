/*
 * Handles two-argument callbacks for the scan screen, with the behaviour picked by kind. Kind 0
 * receives a BackDialogFragment and a button code: code 1 dismisses the dialog, and code 2
 * launches BackDialogConfirmTask in the dialog's lifecycleScope. Any other kind receives (current,
 * total) scan counts and scales them to 0..990 for the progress bar and percent label. On the way,
 * it schedules an OptionDialog on the fragment's binding once after the midpoint and once after
 * the late threshold, and each stage fires only while its pending flag is set.
 */
package dornenix

import analytics.NavigationHelper
import app.dialogs.BackDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView
import androidx.lifecycle.lifecycleScope
import coroutines.CoroutineLauncher

class DorneNixScanCallback(
    val fragment: DorneNixScanFragment,
    val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {

                val dialogFragment = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }

                    2 -> {
                        CoroutineLauncher.launch(dialogFragment.lifecycleScope, null, 0, BackDialogConfirmTask(dialogFragment, this.fragment, null), 3
                        )
                    }
                }

            }

            else -> {
                // Example: current 50, total 100 gives 0.5 × 990 = 495, so the bar is set to 495
                // and the label shows 495 / 10 = "49%". The maximum, 990, shows "99%".
                val i = ((((p1 as Number).toInt() * 1.0f) / (p2 as Number).toInt()) * 990).toInt()
                val scanLayoutBinding = fragment.binding
                // A null binding means the fragment has no view, so progress for that tick is
                // dropped.
                if (scanLayoutBinding != null) {
                    // The late stage is tested first and the mid stage sits in the else branch. If
                    // progress jumps past 660 before the mid flag is used, the mid dialog is never
                    // scheduled.
                    if (i > 660) {
                        if (fragment.lateProgressPending) {
                            // The flag is cleared before scheduling, so later progress ticks can't
                            // queue the same dialog again.
                            fragment.lateProgressPending = false
                            NavigationHelper.runAfterDelay(
                                requireFragment = fragment,
                                delayMillis = 1200L,
                                action = OptionDialog(scanLayoutBinding, 1)
                            )
                        }
                    } else if (i > 330) {
                        if (fragment.midProgressPending) {
                            fragment.midProgressPending = false
                            NavigationHelper.scheduleDelayed(
                                requireFragment = fragment,
                                delayMillis = 1200L,
                                action = OptionDialog(scanLayoutBinding, 2)
                            )
                        }
                    }
                    val scanView: ScanView = scanLayoutBinding.scanView
                    scanView.progressBar.progress = i
                    scanView.proTv.text = "${i / 10}%"
                }
            }
        }
    }
}
