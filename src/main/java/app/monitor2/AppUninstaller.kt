package app.monitor2

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.monitor.AppData

/**
 * Opens the system uninstall screen for this app's package. When the screen returns, a package
 * that is gone is taken off AppMonitorSp's cleaning paths, then [onResult] runs; a package still
 * installed stays there, so [onResult] sees the uninstall as failed.
 */
fun AppData.unInstall(activity: FragmentActivity, requestCode: Int, onResult: () -> Unit) {
    val packageName = packageName
    var launcher: ActivityResultLauncher<Intent>? = null
    // Registered straight on the registry (no lifecycle owner), so it can be launched after the
    // activity has started; it is unregistered once its result has arrived.
    launcher = activity.activityResultRegistry.register(
        "app_monitor_uninstall_${requestCode}_$packageName",
        ActivityResultContracts.StartActivityForResult()
    ) {
        launcher?.unregister()
        if (!isInstalled(activity, packageName)) {
            AppMonitorSp.removeCleaningPath(path)
        }
        onResult()
    }
    val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName"))
        .putExtra(Intent.EXTRA_RETURN_RESULT, true)
    try {
        launcher.launch(intent)
    } catch (e: Exception) {
        // No uninstall screen: the result callback reports it as failed.
        e.printStackTrace()
        launcher.unregister()
        onResult()
    }
}

private fun isInstalled(activity: FragmentActivity, packageName: String): Boolean =
    try {
        activity.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
