/*
 * Makes sure the app has storage access before a scan starts. On API 30 and later this means
 * all-files access; on older versions it means WRITE_EXTERNAL_STORAGE. If access is missing, it
 * awaits an explanatory dialog and then a permission request. If either is refused, it navigates
 * to MainFragment and stops. Once access is granted, it sets ViewFinder's scanRunning flag and
 * scanType to 4, then starts ScanFlowCoordinator when the fragment is started.
 */
package dornenix

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import analytics.NavigationHelper
import analytics.SystemUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScanFragment
import views.ViewFinder

suspend fun checkStoragePermission(fragment: DorneNixScanFragment) {
    val context = fragment.requireContext()
    // API 30 and later needs all-files access. Older versions check WRITE_EXTERNAL_STORAGE.
    var granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
    else ContextCompat.checkSelfPermission(
        context, "android.permission.WRITE_EXTERNAL_STORAGE"
    ) == PackageManager.PERMISSION_GRANTED
    if (!granted) {
        fragment.requireContext()
        // The && short-circuits, so the permission request runs only after the dialog returns
        // true; a null request result counts as denied because of == true.
        granted = SystemUtils.showDialogAndAwait(fragment.parentFragmentManager) &&
                fragment.requestStoragePermission(null) == true
        if (!granted) {
            // 跳转到Main Fragment
            com.bumptech.glide.c_2.h(fragment)?.run {
                NavigationHelper.navigateTo(this, R.id.MainFragment)
            }
            return
        }
    }
    // The shared scan flags are set only after access is confirmed and before the coordinator
    // launches.
    ViewFinder.scanRunning = true
    ViewFinder.scanType = 4
    // launchWhenStarted suspends the coordinator until the fragment's lifecycle is at least
    // STARTED.
    fragment.lifecycleScope
        .launchWhenStarted { ScanFlowCoordinator(fragment).run(this) }
}
