/*
 * Runs the empty-folder scan screen's main flow as a suspending block. It shows the scanning tip,
 * makes sure storage access is granted, runs two IO jobs side by side and waits for both. It then
 * subscribes to the view model's largeFilesSource, logs success and navigates. If access is
 * missing and either the dialog or the permission request returns false, a retry prompt is
 * launched on the fragment's lifecycle scope and the flow stops before any scan begins.
 */
package app.dradavo.fragments

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.SystemUtils
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dispatch2.CallbackWrapper
import app.zenbebex.StorageViewModel
import app.zenbebex.FileItem
import app.lists.MultiActionLambda
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class EmptyFolderScanCoroutine(val fragment: EmptyFolderScanFragment) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // binding may be null, in which case the tip update is skipped.
    val binding = fragment.binding
    val scanView = binding?.scanView
    val tipsTv = scanView?.tipsTv
    tipsTv?.text = fragment.getString(R.string.scanning_empty_folders)
    val context = fragment.requireContext()
    // API 30 and later need all-files access. Older versions check the write permission.
    val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Environment.isExternalStorageManager()
    } else {
      ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
    }
    if (!hasPermission) {
      fragment.requireContext()
      val fragmentManager = fragment.parentFragmentManager
      // The check short-circuits, so requestPermission is called only when the dialog returned
      // true.
      if (!SystemUtils.showDialogAndAwait(fragmentManager) || !fragment.requestPermission(null)) {
        fragment.lifecycleScope.launch {
          showRetryPrompt(fragment)
        }
        return
      }
    }
    // Both jobs are children of scope and run concurrently on the IO dispatcher, so cancelling
    // scope cancels them.
    val job = scope.launch(Dispatchers.IO, block = JunkItemHolder(fragment))
    val workerJob = scope.launch(Dispatchers.IO, block = EmptyFolderScanWorker(fragment))
    // Joining both jobs first means the observer below is attached only after both have finished.
    job.join()
    workerJob.join()
    (fragment.viewModel as StorageViewModel)
      .largeFilesSource
      .observe(fragment.viewLifecycleOwner, CallbackWrapper(19, MultiActionLambda(fragment, 9) as (List<FileItem>?) -> Unit))
    AnalyticsLogger.logEvent("EMP_SCAN_SUC")
    // Suspends in the back callback's awaitShown before any navigation takes place.
    fragment.backCallback.awaitShown()
    // scanStarted picks the target: the full-cleaning screen with from_type 5 and the toolbar
    // title, or else the scanned-results screen.
    if (fragment.scanStarted) {
      // When the lookup returns null, no navigation happens.
      c_2.h(fragment)?.let { navController ->
        NavigationHelper.navigate(
          navController,
          R.id.action_EmptyFolderScanFragment_to_FullCleaningFragment,
          bundleOf(
            Pair("from_type", 5),
            Pair("from_title", fragment.binding?.toolbar?.title)
          )
        )
      }
    } else {
      c_2.h(fragment)?.let { navController ->
        NavigationHelper.navigate(
          navController,
          R.id.action_EmptyFolderScanFragment_to_EmptyFolderScannedFragment
        )
      }
    }
  }
}
