/*
 * Drives the scan screen. It styles the screen for the scan type in firstcount and makes sure
 * storage access is granted. It then runs the cache scan and startScan at the same time on the IO
 * dispatcher inside the caller's scope and waits for both. Finally it opens the results screen
 * when temp entries were found, or the full cleaning screen otherwise. If access is refused, it
 * goes to MainFragment and returns without scanning.
 */
package app.clean.scan

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.TextView
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.SystemUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView
import androidx.core.content.ContextCompat as ColorCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import bundles.SafetyRepositoryHolder

internal suspend fun scanUi(scope: CoroutineScope, fragment: AppCleanScanFragment) {
    val binding = fragment.binding
    // A null binding skips only the styling; the permission check and the scanning still run.
    if (binding != null) {
        // Any firstcount other than 0 or 1 picks the fb animation, but the when below styles only
        // 0, 1 and 2, so any other value leaves the views unchanged.
        val animationName = when (fragment.firstcount) {
            0 -> "tk_scan.json"
            1 -> "wa_scan.json"
            else -> "fb_scan.json"
        }
        val lottieView = binding.lottieView as LottieAnimationView
        NavigationHelper.playAnimation(lottieView, animationName, -1)

        val firstcount = fragment.firstcount
        val toolbar = binding.toolbar as AppToolbar
        val scanning = binding.scanningText as TextView
        val warn = binding.warnText as TextView
        val scanView = binding.scanView as ScanView

        when (firstcount) {
            0 -> {
                AnalyticsLogger.logEvent("TT_SCAN_PAGE")

                scanView.visibility = View.GONE
                scanView.tipsTv.text = fragment.getString(R.string.tk_scan)
                warn.visibility = View.VISIBLE
                scanning.visibility = View.VISIBLE
                toolbar.setTitle(fragment.getString(R.string.home_title_tiktok_cleaning_in))
            }
            1 -> {
                AnalyticsLogger.logEvent("WA_SCAN_PAGE")

                // This case is the only one that shows the ScanView and hides the warning and
                // scanning texts.
                scanView.visibility = View.VISIBLE
                scanView.tipsTv.text = fragment.getString(R.string.wa_scan)
                warn.visibility = View.GONE
                scanning.visibility = View.GONE
                toolbar.setTitle(fragment.getString(R.string.home_title_whatsapp_cleaning_in))
            }
            2 -> {
                AnalyticsLogger.logEvent("FB_SCAN_PAGE")

                scanView.visibility = View.GONE
                scanView.tipsTv.text = fragment.getString(R.string.fb_scan)
                warn.visibility = View.VISIBLE
                scanning.visibility = View.VISIBLE
                toolbar.setTitle(fragment.getString(R.string.home_title_fb_cleaning_in))
            }
        }
    }

    val context = fragment.requireContext()
    // From API 30 full file access is required. Older releases check the WRITE_EXTERNAL_STORAGE
    // runtime permission.
    val needsPermission = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
        !Environment.isExternalStorageManager()
    }else {
        ColorCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
    }

    if (needsPermission){
        fragment.requireContext()
        val userAccepted = SystemUtils.showDialogAndAwait(fragment.parentFragmentManager)
        // Without storage access the scan cannot run, so go back to the main screen
        if (!userAccepted || fragment.requestStoragePermission(null) != true){
            // If c_2.h(fragment) gives null, no navigation happens, but the scan is still
            // abandoned by the return below.
            c_2.h(fragment)?.let { nav ->
                NavigationHelper.navigateTo(nav, R.id.MainFragment)
            }
            return
        }
    }

    // Both jobs are children of scope, so cancelling that scope cancels them too. They run at the
    // same time and are joined in turn below.
    val cacheJob = scope.launch(Dispatchers.IO, block = AppCacheScanAction(fragment, null) as suspend CoroutineScope.() -> Unit)

    val mediaJob = scope.launch(Dispatchers.IO) {
        startScan(fragment)
    }

    cacheJob.join()
    mediaJob.join()

    // The scan task's result is awaited only after both jobs have finished.
    fragment.scanTask.value.await()
    fragment.scanTask.value.await()

    // tempList picks the destination. A non-empty list passes the scan type as SCAN_TYPE, and an
    // empty one passes from_type 5 with the toolbar title, which is null once the binding is gone.
    if (fragment.folderData.value.tempList.isNotEmpty()) {
        c_2.h(fragment)?.let { nav ->
            NavigationHelper.navigateWithArgs(
                nav, R.id.action_AppCleanScanFragment_to_AppCleanScannedFragment,
                SafetyRepositoryHolder.bundleOf(Pair("SCAN_TYPE", fragment.firstcount)),
            )
        }
    } else {
        c_2.h(fragment)?.let { nav ->
            NavigationHelper.navigateWithArgs(
                nav,R.id.action_AppCleanScanFragment_to_FullCleaningFragment,
                SafetyRepositoryHolder.bundleOf(Pair("from_type",5),Pair("from_title",(fragment.binding?.toolbar as AppToolbar?)?.getTitle())),
            )
        }
    }
}
