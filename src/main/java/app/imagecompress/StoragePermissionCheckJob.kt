/*
 * Checks storage access for the image compression scan page, then starts its scan. Android 11 and
 * later need all-files access; earlier versions need the write-storage permission. When access is
 * missing, a dialog is awaited and the fragment's own permission request runs; any refusal
 * navigates back to the main screen instead of scanning. Once access holds, two ViewFinder fields
 * are set and the scan coroutine is launched in the fragment's lifecycle scope.
 */
package app.imagecompress

import analytics.NavigationHelper
import analytics.SystemUtils
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionScanFragment
import compat.ColorCompat
import views.ViewFinder

private suspend fun checkStoragePermissionJob(fragment: ImageCompressionScanFragment) {
    val ctx = fragment.requireContext()
    val shouldRequest = if (SDK_INT >= Build.VERSION_CODES.R) {
        !Environment.isExternalStorageManager()
    } else {
        ColorCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED
    }
    if (shouldRequest) {
        fragment.requireContext()
        val shown = SystemUtils.showDialogAndAwait(fragment.parentFragmentManager)
        // A null result from the permission request counts as a refusal, the same as false, and a
        // dialog that was not shown skips the request entirely.
        if (!shown || fragment.requestStoragePermission(null) != true) {
            com.bumptech.glide.c_2.h(fragment)
                ?.let { NavigationHelper.navigate(it, R.id.MainFragment) }
            return
        }
    }
    ViewFinder.modelFlag = true
    ViewFinder.type = 7
    fragment.binding?.let { binding ->
        fragment.lifecycleScope.launchWhenStarted {
            ImageCompressionScanCoroutine(binding, fragment)
        }
    }
}

/** The scan page's handle on the storage check: StoragePermissionCheckJob(fragment).run(). */
class StoragePermissionCheckJob(private val fragment: ImageCompressionScanFragment) {
    suspend fun run() = checkStoragePermissionJob(fragment)
}
