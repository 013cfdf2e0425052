/*
 * invoke simply calls run. run first makes sure storage access exists, or returns to MainFragment.
 * Then it sets the ViewFinder globals and zeroes the counters and lists on the object from
 * c_2.j(). It resets AppComponents and starts a ScanLauncher that reports through a
 * CallbackDispatcher wrapped in ViewHolderWrapper.
 */
package app.ui.similar

import analytics.NavigationHelper
import analytics.SystemUtils
import app.dispatch2.CallbackDispatcher
import settings.SettingsHolder
import views.ViewFinder
import ia.AppComponents
import app.speedtest2.ViewHolderWrapper
import qa.ScanLauncher
import java.lang.ref.WeakReference

// Checks storage access, then resets the scanner state and starts the similar-photo scan.
class StoragePermissionCoroutine(private val fragment: com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarScanningFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarScanningFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()


    suspend fun run() {
        val context = fragment.requireContext()
        // From API 30 only all-files access counts; below that the legacy write permission is
        // checked.
        val isStorageGranted = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            android.os.Environment.isExternalStorageManager()
        else
            androidx.core.content.ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED

        if (!isStorageGranted) {
            fragment.requireContext()
            val dialogShown = SystemUtils.showDialogAndAwait(fragment.parentFragmentManager)
            // requestStoragePermission is called only when the dialog returned true, and a null
            // result counts as refusal, just like false.
            if (!dialogShown || fragment.requestStoragePermission(null) != true) {
                // back to the main screen
                val navController = com.bumptech.glide.c_2.h(fragment)
                navController?.let { NavigationHelper.popTo(it, com.jallavan.junkfiles.mireria.junk.dradavo.R.id.MainFragment) }
                // Returning here skips all scanner setup.
                return
            }
        }
        // These globals are set before the context check, so they stay set even when the fragment
        // has no context and no scan starts.
        ViewFinder.isScanning = true
        ViewFinder.scanMode = 4
        val ctx = fragment.context
        if (ctx != null) {
            val scanner = com.bumptech.glide.c_2.j()
            scanner.started = true
            val progress = scanner.progress
            // progress is zeroed both before and after the counters are reset.
            progress.value = 0
            scanner.isRunning = true
            scanner.isFinished = false
            scanner.scannedSize = 0L
            scanner.groupedFileCount = 0
            scanner.scannedCount = 0
            scanner.selectedBytes = 0L
            scanner.selectedCount = 0
            progress.value = 0
            SettingsHolder.prefs().similarThreshold
            scanner.groups.clear()
            scanner.selectedItems.clear()
            // Throws ClassCastException if the fragment's context is not an Activity.
            val activity = ctx as android.app.Activity
            val activityRef = WeakReference(activity)
            WeakReference<Any>(null)
            val config = AppComponents.getInstance()
            // mode and alternateMode are assigned after reset, so they apply to the reset config.
            config.reset()
            config.mode = 1
            config.alternateMode = false
            val callback = CallbackDispatcher(15, scanner, ctx)
            // ctx still holds the activity strongly, so this reference cannot have been cleared
            // yet.
            val hostActivity = activityRef.get() ?: throw NullPointerException("Activity cannot be null")
            val launcher = if (config.alternateMode) ScanLauncher(1) else ScanLauncher(0)
            launcher.activity = hostActivity
            launcher.config = config
            launcher.start(ViewHolderWrapper(callback, 23))
        }
    }
}
