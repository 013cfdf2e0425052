/*
 * Starts the app-usage load on the view model, then walks external storage into two lists through
 * ScanResultLambda and posts both as a pair to oldFilesLive.
 */
package app.monitor2

import android.os.Environment
import androidx.navigation.ScanResultLambda
import app.monitor.ApkUiModel
import app.lists.MultiActionLambda
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment.Companion.walkFiles
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment

internal fun AppMonitorScanFragment.scanFiles() {
    val vm = viewModel.value
    vm.loadAppUsage(MultiActionLambda(this, 2)::invoke)
    // A detached fragment skips the walk and posts nothing, since requireContext would throw.
    if (isAdded) {
        val ctx = requireContext()
        val images = mutableListOf<ApkUiModel>()
        val videos = mutableListOf<ApkUiModel>()
        // If the walk throws, the error is printed and the lists are still posted with whatever
        // they gathered.
        try {
            walkFiles(Environment.getExternalStorageDirectory()!!, ScanResultLambda(ctx, images, videos, this, 4))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        vm.oldFilesLive.postValue(Pair(images, videos))
    }
}
