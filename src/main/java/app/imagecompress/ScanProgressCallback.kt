/*
 * Takes three untyped arguments and acts by type on the fragment it was built with. Type 0 takes a
 * photo pair, stores it as the view model's preview item and opens the preview page. The other
 * types turn a current and total count into a whole percentage. They show it with the current path
 * on the scan view of an app, large-file, screenshot or empty-folder scan fragment, and schedule
 * two one-time delayed actions as the percentage passes 33 and 66. The fragment must be of the
 * type the chosen branch casts to.
 */
package app.imagecompress

import android.widget.TextView
import androidx.fragment.app.Fragment
import analytics.NavigationHelper
import app.clean.scan.ScanBackgroundLambda
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionPairFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView
import app.dradavo.fragments.BackgroundColorSetter
import app.largefiles.ScanBindingColorSetter
import app.mireria.scan.ThemeColorApplier

class ScanProgressCallback(
    private val type: Int,
    private val fragment: Fragment
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (type) {
            0 -> {
                // p1 must be a Pair; p2 and p3 are not used here.
                val item = p1 as Pair<*, *>
                val fragment = fragment as ImageCompressionPairFragment
                fragment.viewModel.previewBean = item
                fragment.viewModel
                fragment.viewModel
                c_2.h(fragment)?.let {
                    NavigationHelper.navigate(
                        it,
                        R.id.action_ImageCompressionPairFragment_to_ImageCompressionPreviewFragment,
                        null,
                        14
                    )
                }
            }

            1 -> {
                val fileName = p1 as String
                val current = (p2 as Number).toInt()
                val total = (p3 as Number).toInt()
                // The count is divided as a float and then truncated: current 5 of total 12 gives
                // 41.67, shown as 41. A total of 0 gives Infinity and so Int.MAX_VALUE, or NaN and
                // so 0 when current is also 0.
                val progress = (current * 1.0f / total * 100).toInt()
                val fragment = fragment as AppCleanScanFragment
                val binding = fragment.binding
                // A null binding means there is no view to update, so the update is skipped and no
                // stage is scheduled.
                if (binding != null) {
                    val text = "$progress%"
                    val scanView = binding.scanView as ScanView
                    scanView.pathName.setText(fileName)
                    scanView.progressBar.setProgress(progress)
                    scanView.proTv.setText(text)
                    (binding.statusText as TextView).setText(text)
                    // Each stage fires once, guarded by its pending flag, which is cleared before
                    // scheduling. The checks are exclusive: above 66 only the second stage is
                    // tried, so a jump from 30 straight to 70 never runs the first.
                    if (progress > 66) {
                        if (fragment.secondStagePending) {
                            fragment.secondStagePending = false
                            // Both stages wait 1200 ms through NavigationHelper; the second uses
                            // runAfterDelay and the first uses postAfterDelay.
                            NavigationHelper.runAfterDelay(fragment, 1200L, ScanBackgroundLambda(binding, 0))
                        }
                    } else if (progress > 33 && fragment.firstStagePending) {
                        fragment.firstStagePending = false
                        NavigationHelper.postAfterDelay(fragment, 1200L, ScanBackgroundLambda(binding, 1))
                    }
                }
            }

            2 -> {
                val path = p1 as String
                val current = (p2 as Number).toInt()
                val total = (p3 as Number).toInt()
                // Same percentage as type 1, but here the stages are checked before the views
                // update.
                val progress = (current * 1.0f / total * 100).toInt()
                val fragment = fragment as LargeFilesScanFragment
                val binding = fragment.binding
                if (binding != null) {
                    if (progress > 66) {
                        if (fragment.secondStagePending) {
                            fragment.secondStagePending = false
                            NavigationHelper.runAfterDelay(fragment, 1200L, ScanBindingColorSetter(binding, 0))
                        }
                    } else if (progress > 33 && fragment.firstStagePending) {
                        fragment.firstStagePending = false
                        NavigationHelper.postAfterDelay(fragment, 1200L, ScanBindingColorSetter(binding, 1))
                    }
                    // scanView is nullable in this binding, so path and progress are shown only
                    // when it exists.
                    binding.scanView?.let { scanView ->
                        scanView.pathName.setText(path)
                        scanView.progressBar.setProgress(progress)
                        scanView.proTv.setText("$progress%")
                    }
                }
            }

            3 -> {
                val path = p1 as String
                val current = (p2 as Number).toInt()
                val total = (p3 as Number).toInt()
                val progress = (current * 1.0f / total * 100).toInt()
                val fragment = fragment as ScreenShotsScanFragment
                val binding = fragment.binding
                if (binding != null) {
                    // Only paths under the DCIM prefix, matched ignoring case, replace the shown
                    // path; progress updates for every path.
                    val isDcim = path.startsWith("/storage/emulated/0/DCIM/", ignoreCase = true)
                    if (isDcim) {
                        binding.scanView.pathName.setText(path)
                    }
                    binding.scanView.progressBar.setProgress(progress)
                    binding.scanView.proTv.setText("$progress%")
                    // Same two-stage rule as type 1: the second stage above 66 and the first above
                    // 33, each once.
                    if (progress > 66) {
                        if (fragment.secondStagePending) {
                            fragment.secondStagePending = false
                            NavigationHelper.runAfterDelay(fragment, 1200L, ThemeColorApplier(binding, 0))
                        }
                    } else if (progress > 33 && fragment.firstStagePending) {
                        fragment.firstStagePending = false
                        NavigationHelper.postAfterDelay(fragment, 1200L, ThemeColorApplier(binding, 1))
                    }
                }
            }

            else -> {
                val path = p1 as String
                val current = (p2 as Number).toInt()
                val total = (p3 as Number).toInt()
                // Every type not matched above is treated as an empty-folder scan, with the same
                // percentage and stage rule, and then shows path and progress.
                val progress = (current * 1.0f / total * 100).toInt()
                val fragment = fragment as EmptyFolderScanFragment
                val binding = fragment.binding
                if (binding != null) {
                    if (progress > 66) {
                        if (fragment.secondStagePending) {
                            fragment.secondStagePending = false
                            NavigationHelper.runAfterDelay(fragment, 1200L, BackgroundColorSetter(binding, 0))
                        }
                    } else if (progress > 33 && fragment.firstStagePending) {
                        fragment.firstStagePending = false
                        NavigationHelper.postAfterDelay(fragment, 1200L, BackgroundColorSetter(binding, 1))
                    }
                    binding.scanView.pathName.setText(path)
                    binding.scanView.progressBar.setProgress(progress)
                    binding.scanView.proTv.setText("$progress%")
                }
            }
        }
    }

}
