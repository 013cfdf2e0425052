/*
 * Drives the large-files scan screen from start to navigation. It sets the scanning texts, logs ad
 * chances, prepares ads and makes sure storage access is granted. Then it runs the view model's
 * MediaScanJob and the paced progress walk in parallel. Only after both jobs finish and the back
 * callback has been shown does it record the show time and pick the next screen by whether any
 * files were found.
 */
package app.largefiles

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import analytics.SystemUtils as DialogHelper
import analytics.NavigationHelper
import ads2.NativeAdManager
import app.zenbebex.MediaScanJob
import com.bumptech.glide.c_2 as FragmentHelper
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dispatch2.CallbackWrapper
import prefs.PrefsProvider
import views.ViewFinder

class LargeFilesScanSetup(
    private val fragment: LargeFilesScanFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        fragment.binding?.toolbar?.setTitle(fragment.getString(R.string.large_files_title))
        fragment.binding?.scanView?.tipsTv?.setText(fragment.getString(R.string.scanning_large_files))

        AnalyticsLogger.logEvent("INT_CHANCE")
        AnalyticsLogger.logEvent("NAT_CHANCE")
        if (!FragmentHelper.isFragmentAllowed(fragment)) FragmentHelper.initFragmentAds(fragment)
        if (!NativeAdManager.isAdAvailable()) FragmentHelper.releaseFragmentAds(fragment)

        val context = fragment.requireContext()
        // From API 30 the scan needs all-files access; older versions check the write permission.
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
        }

        // Without storage access, ask for it before scanning
        if (!hasPermission) {
            fragment.requireContext()
            val fragmentManager = fragment.parentFragmentManager
            // Declining the dialog or the permission request (any result other than true,
            // including null) hands off to startScan and skips the scan and navigation below.
            if (!DialogHelper.showDialogAndAwait(fragmentManager)) {
                LargeFilesScanFragment.startScan(fragment)
                return
            }
            if (fragment.requestStoragePermission(null) != true) {
                LargeFilesScanFragment.startScan(fragment)
                return
            }
        }

        ViewFinder.isScanStarted = true
        ViewFinder.scanMode = 3
        val value = fragment.viewModel
        val scanJob = value.viewModelScope.launch(Dispatchers.IO) {
            MediaScanJob(value).run()
        }
        val delayedJob = scope.launch(Dispatchers.IO) {
            LargeFilesScanStarter(fragment).start()
        }
        scanJob.join()
        delayedJob.join()

        // flag is true when the list is null or empty; in that case the user goes to the delete
        // screen with FROM set to 1, otherwise to the large files list.
        fragment.flag = value.files.value.isNullOrEmpty()
        fragment.backCallback.awaitShown()

        // The show time is saved after awaitShown returns and before either navigation, so it is
        // recorded even when no NavController is found.
        PrefsProvider.getPrefs().setLargeFilesShowTime(System.currentTimeMillis())
        if (fragment.flag) {
            FragmentHelper.getNavController(fragment)?.let { navController ->
                NavigationHelper.navigate(
                    navController,
                    R.id.action_LargeFilesScanFragment_to_LargeFilesDeleteFragment,
                    bundleOf("FROM" to 1),
                )
            }
        } else {
            FragmentHelper.getNavController(fragment)?.let { navController ->
                NavigationHelper.navigate(navController, R.id.action_LargeFilesScanFragment_to_LargeFilesFragment)
            }
        }
    }
}
