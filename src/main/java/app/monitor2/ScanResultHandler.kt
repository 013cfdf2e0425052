/*
 * Handles the delete confirmation and the scan result for the APK page. A result with any items
 * fills the adapter's two groups and shows the expanded list. Otherwise the fragment checks
 * storage access to choose between the empty-state view and the permission prompt.
 */
package app.monitor2

import analytics.AnalyticsLogger
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialogs.LargeFilesDeleteDialogFragment
import app.monitor.ApkUiModel
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch

/**
 * Runs from the delete dialog: it logs, dismisses the dialog, then launches deleteSelected in
 * uiScope.
 */
internal fun AppMonitorApkFragment.confirmDelete(): (LargeFilesDeleteDialogFragment) -> Unit = { dialog ->
                AnalyticsLogger.logEvent("AM_CONFIRM_CLK")
                dialog.dismissSafely()
                uiScope.launch { deleteSelected() }
            }

internal fun AppMonitorApkFragment.onScanResult(result: Pair<List<ApkUiModel>?, List<ApkUiModel>?>?) {
    (binding?.f as LottieAnimationView?)?.visibility = View.GONE
    (binding?.f as LottieAnimationView?)?.pauseAnimation()
    // Stays true unless the storage-access check below fails.
    var granted = true
    if (result != null) {
        val fileApk = result.second
        val installedApk = result.first
        // Items in either list are enough to show the list page, while a null result or two empty
        // lists falls through to the permission check.
        if (!installedApk.isNullOrEmpty() || !fileApk.isNullOrEmpty()) {
            AnalyticsLogger.logEvent("AM_APK_PAGE")
            binding?.apply {
                (c as TextView).visibility = View.VISIBLE
                (d as ExpandableListView).visibility = View.VISIBLE
                (h as LinearLayout).visibility = View.GONE
                (i as LinearLayout).visibility = View.GONE
            }
            val installedList = installedApk!!.toMutableList()
            val fileList = fileApk!!.toMutableList()
            // Clearing first makes a repeated result replace the previous one rather than add to
            // it; key 10001 holds installed APKs and 10002 holds file APKs.
            adapter.groups.apply {
                clear()
                put(10001, installedList)
                put(10002, fileList)
            }
            // Every group is expanded so both lists show their items without a tap.
            val groupCount = adapter.groupKeys.size
            for (index in 0 until groupCount) {
                (binding?.d as ExpandableListView?)?.expandGroup(index, true)
            }
            (binding?.d as ExpandableListView?)?.smoothScrollToPosition(0)
            adapter.notifyDataSetChanged()
            // Button state is recomputed from the new items.
            updateDeleteButton(adapter.getAllItems())
            return
        }
    }
    val context = requireContext()
    // API 30+ needs all-files access; older versions need WRITE_EXTERNAL_STORAGE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        granted = Environment.isExternalStorageManager()
    } else if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
        granted = false
    }
    // With access granted the scan found nothing, so the empty view shows; without access the
    // permission view shows instead.
    if (granted) {
        AnalyticsLogger.logEvent("AM_APK_NULL")
        binding?.apply {
            (c as TextView).visibility = View.GONE
            (d as ExpandableListView).visibility = View.GONE
            (i as LinearLayout).visibility = View.GONE
            (h as LinearLayout).visibility = View.VISIBLE
        }
    } else {
        binding?.apply {
            (c as TextView).visibility = View.GONE
            (d as ExpandableListView).visibility = View.GONE
            (h as LinearLayout).visibility = View.GONE
            (i as LinearLayout).visibility = View.VISIBLE
        }
    }
}
