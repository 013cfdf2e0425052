/*
 * Handles the system back button for many screens through one callback class, choosing its
 * behaviour from an integer kind. The caller picks the kind and passes a matching target, such as
 * a fragment, a FragmentManager or a NavController, and handleOnBackPressed casts the target to
 * the type that kind expects. For the home screen (kind 0) it builds a list of quit prompts from
 * permission state and CacheTimeChecks timers, shows one at random, or shows an exit toast and
 * arms a two-second window for a second back press. Most other kinds either navigate with
 * NavigationHelper or show the screen's confirmation sheet with showSafely on the fragment's
 * parent FragmentManager.
 */
package adapters

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.support.v4.media.session.a_2
import android.text.Html
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.dialogs.BackDialogFragment
import app.dialogs.PermissionSheetDialog
import app.dialogs.QuitDialog
import app.zenbebex.StorageViewModel
import analytics.AnalyticsLogger
import analytics.CacheTimeChecks
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.AppMonitorFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.home.MainFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionCompressFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionGuideFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionPairFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionPreviewFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.audio.FCAudioFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.download.FCDownloadFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.empty.FCEmptyDirFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.image.FCImagesFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarScanningFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment
import kotlin.random.Random
import adapters.ExitNavigationAction as UsageHolder
import adapters.MainFragmentResultHandler as JunkItemClickListener
import adapters.ProgressUpdateHandler as ScannedTopHolder

/**
 * Each instance serves one screen; while enabled, the dispatcher gives it the back press and
 * consumes the event, even in branches that then do nothing.
 */
class BackPressCallback : OnBackPressedCallback {
    /**
     * Selects the branch in handleOnBackPressed: 0 to 28 have their own cases, and any other value
     * falls to the AppMonitorFragment case.
     */
    val kind: Int
    /**
     * Typed Any because its real type depends on kind; a target that does not match its kind
     * throws ClassCastException on the first back press.
     */
    val target: Any
    private constructor(kind: Int, target: Any, enabled: Boolean) : super(enabled) {
        this.kind = kind
        this.target = target
    }
    /**
     * Starts enabled, so it intercepts back presses as soon as it is registered.
     */
    constructor(kind: Int, fragment: Fragment) : this(kind, fragment, true)
    /**
     * The swapped parameter order picks this overload, which starts disabled; the callback
     * receives no back presses until isEnabled is set to true.
     */
    constructor(target: Any, kind: Int) : this(kind, target, false)
    override fun handleOnBackPressed() {
        val target = this.target
        when (kind) {
            0 -> {
                val f: MainFragment = target as MainFragment
                val tag = f.TAG
                val ff = f.cacheCheckDialog
                // startTime is stamped whenever the exit toast is shown, so a press soon after it
                // counts as a second press: a toast at 10,000 ms and a press at 11,500 ms give
                // 1,500 < 2000, and this callback is handed to MainFragment.disableBackCallback.
                if (System.currentTimeMillis() - f.startTime < 2000) {
                    MainFragment.disableBackCallback(this)
                } else {
                    val context = f.context
                    // With no attached context no strings can be loaded, so the press is consumed
                    // and nothing is shown.
                    if (context != null) {
                        // Quit prompts are offered at most once every three hours
                        if (System.currentTimeMillis() - CacheTimeChecks.getPrefs().cleanCheckTime > 3 * 60 * 60 * 1000L) {
                            // Collects the prompts eligible on this press; each candidate below is
                            // configured in place before being added, so the list holds
                            // ready-to-show dialogs.
                            val cacheDialog = ArrayList<QuitDialog>()

                            // On Android 11 and later all-files access is checked; on older
                            // versions the WRITE_EXTERNAL_STORAGE grant is checked. The result
                            // picks the junk prompt variant: 11 with access, 12 without.
                            if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    Environment.isExternalStorageManager()
                                } else {
                                    androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                }) {
                                // A failed cast of the view model or dialog, or a formatting
                                // failure, is swallowed here, so the junk prompt is just left out
                                // of the list.
                                runCatching {
                                    val junkSize =
                                        (f.viewModel.value as StorageViewModel).emptyFolderState.value as Long?
                                    if (junkSize != null && junkSize > 0 && CacheTimeChecks.isFCacheExpiredOrUnset()) {
                                        val sizeStr =
                                            FileSizeFormatter.format(junkSize).toString()
                                        (ff.value as QuitDialog).apply {
                                            cancelText = context.getString(R.string.cancel)
                                            confirmText = context.getString(R.string.view)
                                            // The formatted size is put into an HTML string
                                            // resource, so the message is set as spanned text
                                            // rather than the plain message field.
                                            spannedMessage = Html.fromHtml(
                                                context.getString(
                                                    R.string.dialog_quit_title_junk_clean_has_permission, sizeStr
                                                )
                                            )
                                            confirmListener = JunkItemClickListener(f, 2)
                                            dismissListener = ScannedTopHolder(f, this@BackPressCallback, 4)
                                            // requestCode identifies the prompt later: it decides
                                            // which analytics event is logged when this dialog is
                                            // chosen.
                                            requestCode = 11
                                        }
                                        cacheDialog.add(ff.value as QuitDialog)
                                    }
                                }
                            } else {
                                // Without storage access this prompt is added unconditionally, so
                                // the list is never empty on this path and the exit toast below is
                                // never reached.
                                val indexedToken = f.proTabIcon
                                (indexedToken.value as QuitDialog).apply {
                                    cancelText = context.getString(R.string.cancel)
                                    confirmText = context.getString(R.string.view)
                                    message = context.getString(R.string.dialog_quit_title_junk_clean_no_permission)
                                    confirmListener = JunkItemClickListener(f, 1)
                                    dismissListener = ScannedTopHolder(f, this@BackPressCallback, 0)
                                    requestCode = 12
                                }
                                cacheDialog.add(indexedToken.value as QuitDialog)
                            }

                            // Each of the following prompts has its own CacheTimeChecks timer, so
                            // any mix of battery, deep-clean and large-file prompts may join the
                            // list on a given press.
                            if (CacheTimeChecks.isShortCacheExpiredOrUnset()) {
                                val flags = f.homeTabLabel
                                (flags.value as QuitDialog).apply {
                                    // Only the string loading is guarded; if it fails, the
                                    // listeners and request code are still set and the dialog is
                                    // still added.
                                    runCatching {
                                        cancelText = context.getString(R.string.cancel)
                                        confirmText = context.getString(R.string.view)
                                        message = context.getString(R.string.dialog_quit_title_battery_info)
                                    }
                                    // Unlike the junk prompts, the confirm actions here are shared
                                    // listeners from UsageHolder rather than new objects bound to
                                    // this fragment.
                                    confirmListener = UsageHolder.batteryListener
                                    // The last argument differs per prompt (0 to 4), letting the
                                    // dismiss handler tell which prompt was closed; it also
                                    // receives this callback.
                                    dismissListener = ScannedTopHolder(f, this@BackPressCallback, 1)
                                    requestCode = 16
                                }
                                cacheDialog.add(flags.value as QuitDialog)
                            }

                            if (CacheTimeChecks.isLongCacheExpired()) {
                                val cacheSize = f.proTabLabel
                                (cacheSize.value as QuitDialog).apply {
                                    runCatching {
                                        cancelText = context.getString(R.string.cancel)
                                        confirmText = context.getString(R.string.view)
                                        message = context.getString(R.string.dialog_quit_title_deep_clean)
                                    }
                                    confirmListener = UsageHolder.deepCleanListener
                                    dismissListener = ScannedTopHolder(f, this@BackPressCallback, 2)
                                    requestCode = 18
                                }
                                cacheDialog.add(cacheSize.value as QuitDialog)
                            }

                            if (CacheTimeChecks.isHLongCacheExpired()) {
                                val id = f.backPressCallback
                                (id.value as QuitDialog).apply {
                                    runCatching {
                                        cancelText = context.getString(R.string.cancel)
                                        confirmText = context.getString(R.string.view)
                                        message = context.getString(R.string.dialog_quit_title_large_file)
                                    }
                                    confirmListener = UsageHolder.largeFileListener
                                    dismissListener = ScannedTopHolder(f, this@BackPressCallback, 3)
                                    requestCode = 19
                                }
                                cacheDialog.add(id.value as QuitDialog)
                            }

                            if (cacheDialog.isNotEmpty()) {
                                // Show one of the eligible prompts, picked at random
                                val random = Random(System.currentTimeMillis())
                                // nextInt's upper bound is exclusive, so with three candidates the
                                // index is 0, 1 or 2 and every candidate can be chosen.
                                val dialog = cacheDialog[random.nextInt(0, cacheDialog.size)]
                                when (dialog.requestCode) {
                                    11 -> AnalyticsLogger.logEvent(
                                        "EXIT_JUNK_POP"
                                    )

                                    12 -> AnalyticsLogger.logEvent(
                                        "EXIT_JUNK_STO_POP"
                                    )

                                    13 -> AnalyticsLogger.logEvent("EXIT_PM_POP")
                                    16 -> AnalyticsLogger.logEvent("EXIT_BAT_POP")
                                    18 -> AnalyticsLogger.logEvent("EXIT_DEEP_POP")
                                    19 -> AnalyticsLogger.logEvent("EXIT_LAR_POP")
                                    else -> {}
                                }
                                val manager = f.parentFragmentManager
                                try {
                                    // isAdded prevents showing the same dialog instance twice; any
                                    // exception from show is printed rather than allowed to crash
                                    // the back press.
                                    if (!dialog.isAdded) dialog.show(manager, dialog.dialogTag)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // The timestamp is written after the show attempt even when show
                                // threw, so the three-hour gate (10,800,000 ms) restarts either
                                // way.
                                CacheTimeChecks.getPrefs().cleanCheckTime =
                                    System.currentTimeMillis()
                            } else {
                                // With no eligible prompt the user gets a toast instead, and
                                // startTime arms the two-second window checked at the top of this
                                // branch.
                                f.showExitToast()
                                f.startTime = System.currentTimeMillis()
                            }

                        } else {
                            // Inside the three-hour window no prompt is built; the toast-and-arm
                            // path is taken directly.
                            f.showExitToast()
                            f.startTime = System.currentTimeMillis()
                        }
                    }
                }
            }
            1 -> {
                val fragmentManager = target as FragmentManager
                // Pops the top back stack entry synchronously; when the stack is empty nothing is
                // popped and the boolean result is ignored.
                fragmentManager.popBackStackImmediate()
            }
            2 -> {
                val navController = target as NavController
                // Pops the current destination, as the controller's own back callback does.
                navController.popBackStack()
            }
            3 -> {
                val fragment = target as ImageCompressionCleanFragment
                // The confirmation sheet appears only while the clean is running; otherwise the
                // press is consumed with no visible effect.
                if (fragment.isRunning) {
                    val backDialog = fragment.backPressedCallback
                    val manager = fragment.parentFragmentManager
                    (backDialog.value as BackDialogFragment).showSafely(manager)
                }
            }
            4 -> {
                val fragment = target as ImageCompressionCompressFragment
                // The flag is set before navigating back to the info screen; kind 7 does the same.
                a_2.a_5 = true
                // Navigation happens only when c_2.h returns non-null; otherwise the press is
                // consumed and the screen stays.
                c_2.h(fragment)?.let { NavigationHelper.navigate(it, R.id.ImageCompressionInfoFragment) }
            }
            5 -> {
                val fragment = target as ImageCompressionGuideFragment
                c_2.h(fragment)?.let { NavigationHelper.navigate(it, R.id.MainFragment) }
            }
            6 -> {
                val fragment = target as ImageCompressionInfoFragment
                fragment.handleClick()
            }
            7 -> {
                val fragment = target as ImageCompressionPairFragment
                a_2.a_5 = true
                c_2.h(fragment)?.let { NavigationHelper.navigate(it, R.id.ImageCompressionInfoFragment) }
            }
            8 -> {
                val fragment = target as ImageCompressionPreviewFragment
                // Which screen back returns to depends on the fragment's initialized flag: the
                // pair screen when set, the guide screen when not.
                if (fragment.initialized) {
                    c_2.h(fragment)?.let { NavigationHelper.navigate(it, R.id.ImageCompressionPairFragment) }
                } else {
                    c_2.h(fragment)?.let { NavigationHelper.navigate(it, R.id.ImageCompressionGuideFragment) }
                }
            }
            9 -> {
                val fragment = target as ImageCompressionScanFragment
                // The scanning screens of kinds 9, 10 and 11 always show their confirmation sheet,
                // without checking any running flag.
                val backDialog = fragment.lazyHelper
                val manager = fragment.parentFragmentManager
                (backDialog.value as BackDialogFragment).showSafely(manager)
            }
            10 -> {
                val fragment = target as DorneNixScanFragment
                val backDialog = fragment.scanAnimLazy
                val manager = fragment.parentFragmentManager
                (backDialog.value as BackDialogFragment).showSafely(manager)
            }
            11 -> {
                val fragment = target as DorneNixScannedFragment
                val backDialog = fragment.emptyListLazy
                val manager = fragment.parentFragmentManager
                (backDialog.value as BackDialogFragment).showSafely(manager)
            }
            12 -> {
                val fragment = target as SimilarCleanFragment
                // The sheet is shown only while active is true; here backCallback is used
                // directly, with no lazy value.
                if (fragment.active) {
                    val backDialog = fragment.backCallback
                    val manager = fragment.parentFragmentManager
                    backDialog.showSafely(manager)
                }
            }
            13 -> {
                val fragment = target as SimilarInfoFragment
                // Back toggles the filter panel instead of leaving the screen, so this screen
                // needs another way out.
                fragment.toggleFilterPanel()
            }
            14 -> {
                val fragment = target as SimilarScanningFragment
                // The event is logged before the sheet is shown, once per back press.
                AnalyticsLogger.logEvent("DUP_SCAN_RT")
                val backDialog = fragment.backCallback
                val manager = fragment.parentFragmentManager
                (backDialog.value as BackDialogFragment).showSafely(manager)
            }
            15 -> {
                val fragment = target as AlsaLorScanFragment
                // Back handling is delegated entirely to the fragment; kinds 21, 24 and 25 do the
                // same.
                fragment.handleBack()
            }
            16 -> {
                val fragment = target as FullCleaningFragment
                val backDialog = fragment.adapter
                val manager = fragment.parentFragmentManager
                backDialog.showSafely(manager)
            }
            17 -> {
                val fragment = target as SpeedTestFragment
                val backDialog = fragment.startDialogLazy
                val manager = fragment.parentFragmentManager
                (backDialog.value as BackDialogFragment).showSafely(manager)
            }
            18 -> {
                val fragment = target as FCAudioFragment
                val backDialog = fragment.deleteAction
                // Kinds 18, 19 and 20 show a PermissionSheetDialog rather than a
                // BackDialogFragment, read from each fragment's lazy property.
                val manager = fragment.parentFragmentManager
                (backDialog.value as PermissionSheetDialog).showSafely(manager)
            }
            19 -> {
                val fragment = target as FCDownloadFragment
                val backDialog = fragment.backCallback
                val manager = fragment.parentFragmentManager
                (backDialog.value as PermissionSheetDialog).showSafely(manager)
            }
            20 -> {
                val fragment = target as FCEmptyDirFragment
                val backDialog = fragment.dirAdapter
                val manager = fragment.parentFragmentManager
                (backDialog.value as PermissionSheetDialog).showSafely(manager)
            }
            21 -> {
                val fragment = target as FCImagesFragment
                fragment.handleBack()
            }
            22 -> {
                // Logged on every press, before the cleaning check, so it is recorded even when no
                // dialog follows.
                AnalyticsLogger.logEvent("JUNK_CLEAN_RT")
                val fragment = target as MireRiaFragment
                if (fragment.isCleaning) {
                    val manager = fragment.parentFragmentManager
                    fragment.exitDialog.showSafely(manager)
                }
            }
            23 -> {
                val fragment = target as ZenbeBexFragment
                // Here the event is logged only when autoStart is set, together with showing the
                // scan task's sheet.
                if (fragment.autoStart) {
                    AnalyticsLogger.logEvent("JUNK_SCAN_RT")
                    val manager = fragment.parentFragmentManager
                    fragment.scanTask.showSafely(manager)
                }
            }
            24 -> {
                val fragment = target as AppCleanScanFragment
                fragment.handleBackPress()
            }
            25 -> {
                val fragment = target as AppCleanScannedFragment
                fragment.handleBackPress()
            }
            26 -> {
                val fragment = target as LargeFilesDeleteFragment
                // The sheet is shown only while the delete runs; otherwise the press is consumed
                // and nothing happens.
                if (fragment.running) {
                    val manager = fragment.parentFragmentManager
                    fragment.adHelper.showSafely(manager)
                }
            }
            27 -> {
                val fragment = target as LargeFilesFragment
                // Logged unconditionally, and the sheet is always shown for this screen.
                AnalyticsLogger.logEvent("LAR_MID_RT")
                val manager = fragment.parentFragmentManager
                fragment.backCallback.showSafely(manager)
            }
            28 -> {
                val fragment = target as LargeFilesScanFragment
                // The sheet is shown only after the scan has started; before that the press has no
                // effect.
                if (fragment.started) {
                    val manager = fragment.parentFragmentManager
                    fragment.backCallback.showSafely(manager)
                }
            }
            else -> {
                // Reached for any kind outside 0 to 28, so the target must then be an
                // AppMonitorFragment or the cast throws.
                val fragment = target as AppMonitorFragment
                c_2.h(fragment)?.let { NavigationHelper.navigate(it, R.id.MainFragment) }
            }
        }
    }
}
