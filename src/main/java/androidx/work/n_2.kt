package androidx.work

import android.widget.TextView
import analytics.FileSizeFormatter
import databinding.FragmentJunkBinding
import kotlin.jvm.internal.Lambda
import analytics.AnalyticsLogger
import analytics.safeNavigate
import androidx.lifecycle.lifecycleScope
import app.dialogs.LargeFilesDeleteDialogFragment
import app.ui.similar.SimilarScanningNavigation
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarScanningFragment
import app.ui.profile.ProfileFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile.RestoreFailureTask

/**
 * R8-merged one-argument lambda group (target, kind); not a WorkManager class. Kind 22: a frame of
 * the junk scan's size tween shows the byte count on the scanning panel as number and unit. Kind 28:
 * the screenshot scan's result (the screenshots list) arrived: the scan page gives way to the list.
 */
class n_2(private val target: Any?, private val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            22 -> {
                val binding = target as FragmentJunkBinding
                val bytes = (value as Number).toLong()
                val size = FileSizeFormatter.format(bytes)
                (binding.zenbeBexTop.tvJunkSize as TextView).text = size.number.toString()
                (binding.zenbeBexTop.tvJunkUnit as TextView).text = size.unit
            }
            // Kind 8: a frame of the deep clean scan's size count (bytes) into its scan header.
            8 -> {
                val binding = target as app.view.binding.ScanPageBinding
                val size = FileSizeFormatter.format((value as Number).toLong())
                (binding.adManager.sizeValueText as TextView).text = size.number.toString()
                (binding.adManager.sizeUnitText as TextView).text = size.unit
            }
            28 -> {
                val fragment = target as com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScanFragment
                fragment.isScanning = false
                fragment.navigateTo(com.jallavan.junkfiles.mireria.junk.dradavo.R.id.action_ScreenShotsScanFragment_to_ScreenShotsScannedFragment)
            }
            // Kind 23: the app clean scan's folder walk (StorageViewModel.scanDirectory, on the scan's
            // IO thread) visited a path: the scan page's path line shows it.
            23 -> {
                val fragment = target as com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScanFragment
                val path = value as String
                val scanView = fragment.binding?.scanView as com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView?
                scanView?.pathName?.post { scanView.pathName.text = path }
            }
            6 -> {
                // The similar-photo page's delete dialog confirmed: close it and open the clean page.
                val fragment = target as SimilarInfoFragment
                (value as? LargeFilesDeleteDialogFragment)?.dismissSafely()
                AnalyticsLogger.logEvent("DUP_DEL_OK")
                c_2.h(fragment)?.safeNavigate(R.id.SimilarCleanFragment)
            }
            7 -> {
                // A step of the similar-photo scan: the percentage on the scan panel; at 100 the
                // scan is over and the results open (once, while the page still scans).
                val fragment = target as SimilarScanningFragment
                val progress = (value as Number?)?.toInt() ?: 0
                fragment.binding?.scanView?.setProgress(progress)
                if (progress >= 100 && fragment.scanning) {
                    fragment.scanning = false
                    fragment.lifecycleScope.launchWhenResumed {
                        SimilarScanningNavigation(fragment).navigate()
                    }
                }
            }
            // Kind 2: the profile's restore query answered with an error (no purchase found, or no
            // billing connection): the restore failed, as FragmentActionLambda kind 4 reports it.
            2 -> {
                val fragment = target as ProfileFragment
                AnalyticsLogger.logEvent("RESTORE_FAIL")
                fragment.lifecycleScope.launch(Dispatchers.Main, block = RestoreFailureTask(fragment, null))
            }
            // Kind 9: a frame of the speed test's 0-to-1 tween on a result number (ping, download
            // or upload) that has just replaced its icon: the number fades in.
            9 -> (target as android.view.View).alpha = (value as Number).toFloat()
            else -> throw IllegalArgumentException("n_2 kind $kind")
        }
        return Unit
    }
}
