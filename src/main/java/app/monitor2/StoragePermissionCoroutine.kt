/*
 * Once storage permission is granted, scans external storage off the main thread for installed and
 * file APKs, then publishes both lists to the view model.
 */
package app.monitor2

import analytics.AnalyticsLogger
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import app.dispatch2.HomeScanCallback
import app.monitor.ApkUiModel
import app.monitor2.AppMonitorApkFragment.Companion.forEachFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AppMonitorApkFragment.storagePermissionCheck(
        binding: com.bumptech.glide.j_2,
    ) {
        // A false or null answer leaves the view untouched.
        if (requestStoragePermission(null) == true) {
            AnalyticsLogger.logEvent("AM_APK_PERM_SUC")

            (binding.i as LinearLayout).visibility = View.GONE
            startLoadingAnimation()

            val context = requireContext()

            // The scan callback fills these lists while walking.
            val installedApk: MutableList<ApkUiModel> = mutableListOf()
            val fileApk: MutableList<ApkUiModel> = mutableListOf()
            // The walk runs off the main thread, so the loading animation keeps playing.
            withContext(Dispatchers.IO) {
                // A failure mid-walk is printed, and whatever the lists gathered so far is still
                // published.
                try {
                    // Start the scan
                    Environment.getExternalStorageDirectory().forEachFile(
                        HomeScanCallback(
                            context,
                            installedApk = installedApk,
                            fileApk = fileApk
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Installed comes first and files second, matching the Pair order that onScanResult
            // reads.
            viewModel.oldFilesLive.value = Pair(installedApk, fileApk)
        }
    }
