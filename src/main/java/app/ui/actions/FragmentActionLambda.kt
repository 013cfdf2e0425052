/*
 * Routes many different two-argument callbacks through one function object. The branch number,
 * fixed at construction, picks which handler runs. receiver carries the object that handler works
 * on, such as a fragment, a coroutine context, a list or a RecyclerView. In most branches p1 is
 * the dialog that fired and p2 is the chosen button: 1 dismisses, 2 continues with navigation, a
 * coroutine or analytics, and other values do nothing. Branch 0 is instead a fold step over a
 * CoroutineContext that checks flow emissions come from the collecting coroutine, with
 * isScopeCoroutine helping it. When DebugFlags.enabled is set, several branches skip their
 * coroutine and navigate at once.
 */
package app.ui.actions

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.monitor.AppData as AppItem
import app.device.ui.BatteryUtils
import app.braviro.BraviRoCleanNavCoroutine as BoostCleanCoroutine
import app.braviro.BoostScannedLaunchCoroutine
import app.braviro.scanTimeout
import com.bumptech.glide.c_2
import com.facebook.internal.j0_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.audio.FCAudioFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.empty.FCEmptyDirFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyGuideFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BoostScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarScanningFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCleaningFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressedFragment
import com.vungle.ads.internal.ui.l_2
import app.zenbebex.FileItem as FileData
import coroutines.CoroutineLauncher as CoroutineBuilders
import kotlinx.coroutines.Job
import kotlinx.coroutines.Job.Key as JobKey
import kotlinx.coroutines.launch
import flags.DebugFlags
import app.dialogs.BackDialogFragment
import app.dialogs.NotiManagerPermissionDialog
import app.dialogs.PermissionSheetDialog
import alsalor.audio.support.FCAudioUIItem as AudioFileItem
import emptydir.FCEmptyDirItem as EmptyDirItem
import fullcleanjobs.AlsaLorScanCoroutine
import app.alsalor.runFullCleaning
import app.util.AppUtils
import app.junk.InterstitialAdCoroutine
import app.junk.MireRiaCoroutine
import app.junk.NavigateCleanCoroutine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import app.largefiles.DeleteLargeFilesCoroutine
import app.largefiles.ScanLargeFilesCoroutine
import notifyjobs.NotifyCoroutine
import settings.SettingsHolder
import app.ui.similar.navigateAfterScanning
import app.ui.similar.SimilarCleanNavigation
import app.ui.similar.scanSimilarInfo
import views.ViewFinder
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.SystemUtils
import app.dratelix.deepIntTimeoutCoroutine
import app.dratelix.VdoCompressItem

/**
 * Each call site builds its own instance with the branch it needs and the object it captures;
 * Lambda<Any?>(2) declares an arity of two, matching invoke. Every branch casts receiver and the
 * arguments to the types it expects, so a mismatch throws ClassCastException. Any branch number
 * outside 0 to 28 falls into the last branch.
 */
class FragmentActionLambda(
    val receiver: Any?,
    val branch: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * Branch 0 returns the updated Int count; every other branch returns Unit after its side
     * effects.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val ctx = receiver
        return when (branch) {
            0 -> {
                // p1 is the running count and p2 the element being visited; the receiver context
                // is looked up with the same key so the two can be compared.
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (ctx as CoroutineContext)[key]
                // Jobs are not compared by identity, because an emission may come from a nested
                // scope whose job differs from the collector's; the emitting job's ancestry is
                // walked instead.
                if (key === JobKey) {
                    val collectJob = collectElement as Job?
                    // Nearest parent of the emitting job that is not a scoped coroutine
                    var emissionParent: Job? = null
                    // Example: if the element's job is a ScopeCoroutine whose parent is the
                    // collector's job C, the walk skips it and stops at C, so no error. If the job
                    // is a launched child of C, it is not a scope coroutine, so the walk stops on
                    // it at once and it differs from C.
                    var job: Job? = element as Job
                    while (job != null) {
                        if (job === collectJob || !isScopeCoroutine(job)) {
                            emissionParent = job
                            break
                        }
                        job = job.parent
                    }
                    // If every ancestor is a scope coroutine and the chain ends, emissionParent
                    // stays null; this passes only when the collector has no job either.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // The Job element counts as one match only when the collector has a job;
                    // otherwise the count passes through unchanged.
                    if (collectJob != null) count + 1 else count
                } else {
                    // A mismatching element resets the count to Int.MIN_VALUE, and later matches
                    // only add to that. Example: starting at 0, match gives 1, mismatch gives
                    // MIN_VALUE, and a final match gives MIN_VALUE + 1, far below any real element
                    // count.
                    if (element !== collectElement) Int.MIN_VALUE else count + 1
                }
            }
            1 -> {
                val buttonIndex = (p2 as Number).toInt()
                // Only button 1 acts. The preference flag is stored first and kept even when the
                // fragment has no NavController and nothing is opened.
                if (buttonIndex == 1) {
                    val context = App.appContext
                    SettingsHolder.prefs().previousAccessPrivateSpace = true
                    val navController = c_2.h(ctx as NewHomeFragment)
                    if (navController != null) {
                        NavigationHelper.navigate(navController, R.id.action_NewHomeFragment_to_SafetyScanFragment, null, 14)
                    }
                }
                Unit
            }
            2 -> {
                // p1 is not read; the receiver must be a List or null and p2 an Int or null, and
                // both are passed on together with the constant 2.
                val option = p2 as Int?
                j0_2.K(l_2(2, option, ctx as List<*>?))
                Unit
            }
            3 -> {
                // p1 and p2 are not read. The adapter is redrawn first, then the fragment's
                // selection is rebuilt from the adapter's current items.
                val frag = ctx as ImageCompressionInfoFragment
                frag.getAdapter().notifyDataSetChanged()
                frag.updateSelection(frag.getAdapter().getItems())
                Unit
            }
            4 -> {
                val b = p1 as BackDialogFragment
                // Button 2 starts the follow-up navigation in the dialog's lifecycleScope, so it
                // is cancelled if the dialog is destroyed before it finishes. Branches 5 and 6
                // follow the same pattern for their own screens.
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> b.lifecycleScope.launch { SimilarCleanNavigation(ctx as SimilarCleanFragment, b).navigate() }
                }
                Unit
            }
            5 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> b.lifecycleScope.launch { scanSimilarInfo(ctx as SimilarInfoFragment, b) }
                }
                Unit
            }
            6 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> b.lifecycleScope.launch { navigateAfterScanning(ctx as SimilarScanningFragment, b) }
                }
                Unit
            }
            7 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        val isDebug = DebugFlags.enabled
                        val frag = ctx as AlsaLorScanFragment
                        // With DebugFlags.enabled the fragment navigates at once; otherwise
                        // AlsaLorScanCoroutine runs in the dialog's lifecycleScope and receives
                        // both dialog and fragment.
                        if (isDebug) {
                            AlsaLorScanFragment.navigateAfterScan(frag)
                        } else {
                            CoroutineBuilders.launch(b.lifecycleScope, null, 0, AlsaLorScanCoroutine(b, frag, null), 3)
                        }
                    }
                }
                Unit
            }
            8 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        val isDebug = DebugFlags.enabled
                        // In debug mode the dialog's own NavController opens MainFragment.
                        // Otherwise runFullCleaning runs through launchWhenStarted, which holds
                        // the block while the dialog is below the STARTED state.
                        if (isDebug) {
                            val navController = c_2.h(b)
                            if (navController != null) {
                                NavigationHelper.navigateTo(navController, R.id.MainFragment)
                            }
                        } else {
                            b.lifecycleScope.launchWhenStarted { (ctx as FullCleaningFragment).runFullCleaning(b) }
                        }
                    }
                }
                Unit
            }
            9 -> {
                val sheet = p1 as PermissionSheetDialog
                val n = (p2 as Number).toInt()
                val frag = ctx as FCAudioFragment
                when (n) {
                    1 -> {
                        // fromType picks which shared audio list this screen edits: 0 the primary
                        // list, 1 the secondary. Any other value leaves both lists untouched, but
                        // the sheet is still dismissed and the screen still goes back.
                        val liveList = when (frag.fromType) {
                            0 -> frag.viewModel.primaryAudioList
                            1 -> frag.viewModel.secondaryAudioList
                            else -> null
                        }
                        if (liveList != null) {
                            // Button 1 hands the fragment's selectedPaths to the view model to
                            // apply to the chosen list.
                            frag.viewModel.applySelection(frag.selectedPaths, liveList)
                        }
                        sheet.dismissSafely()
                        AppUtils.logFileRt()
                        val navController = c_2.h(frag)
                        if (navController != null) {
                            NavigationHelper.goBack(navController)
                        }
                    }
                    2 -> {
                        val liveList = when (frag.fromType) {
                            0 -> frag.viewModel.primaryAudioList
                            1 -> frag.viewModel.secondaryAudioList
                            else -> null
                        }
                        // Button 2 works from the adapter instead: only items shown unchecked are
                        // collected, and nothing in the shared list is ever set back to checked.
                        val uncheckedItems = frag.adapter.currentList
                            .filter { !(it as AudioFileItem).isChecked }
                        if (liveList != null) {
                            frag.viewModel
                            // toMutableList builds a new list, so the assignment below stores a
                            // fresh list instance, though its FileData objects are the same ones,
                            // changed in place. Example: shared list a, b, c all checked with only
                            // b unchecked in the adapter gives a checked, b unchecked, c checked.
                            val files = (liveList.value as List<FileData>?)?.toMutableList()
                            if (files != null) {
                                // Files left unchecked in the list are unchecked in the shared list too
                                for (file in files) {
                                    // Matching is by filePath, comparing every shared file with
                                    // every unchecked item.
                                    for (item in uncheckedItems) {
                                        if (file.filePath == (item as AudioFileItem).data.filePath) {
                                            file.isChecked = false
                                        }
                                    }
                                }
                            }
                            // The value is written back even when the list held null, in which
                            // case null is stored again.
                            liveList.value = files
                        }
                        sheet.dismissSafely()
                        AppUtils.logFileRt()
                        val navController = c_2.h(frag)
                        if (navController != null) {
                            NavigationHelper.goBack(navController)
                        }
                    }
                }
                Unit
            }
            10 -> {
                val sheet = p1 as PermissionSheetDialog
                val n = (p2 as Number).toInt()
                val frag = ctx as FCEmptyDirFragment
                // Same two buttons as branch 9, but there is no fromType choice: emptyDirList is
                // always the target.
                when (n) {
                    1 -> {
                        // Unlike the audio screen, both options here go to AlsaLorScanFragment
                        // instead of going back.
                        frag.viewModel.applySelection(frag.selectedDirs, frag.viewModel.emptyDirList)
                        sheet.dismissSafely()
                        AppUtils.logFileRt()
                        val navController = c_2.h(frag)
                        if (navController != null) {
                            NavigationHelper.navigateTo(navController, R.id.AlsaLorScanFragment)
                        }
                    }
                    2 -> {
                        // Only directories shown unchecked are collected; entries in emptyDirList
                        // with the same filePath get isChecked false, and all others keep their
                        // state.
                        val uncheckedDirs = frag.adapter.currentList
                            .filter { !(it as EmptyDirItem).isChecked }
                        frag.viewModel
                        val liveDirs = frag.viewModel.emptyDirList
                        val dirs = (liveDirs.value as List<FileData>?)?.toMutableList()
                        if (dirs != null) {
                            // Folders left unchecked in the list are unchecked in the shared list too
                            for (dir in dirs) {
                                for (item in uncheckedDirs) {
                                    if (dir.filePath == (item as EmptyDirItem).data.filePath) {
                                        dir.isChecked = false
                                    }
                                }
                            }
                        }
                        // As in branch 9, this runs even when the list held null.
                        liveDirs.value = dirs
                        sheet.dismissSafely()
                        AppUtils.logFileRt()
                        val navController = c_2.h(frag)
                        if (navController != null) {
                            NavigationHelper.navigateTo(navController, R.id.AlsaLorScanFragment)
                        }
                    }
                }
                Unit
            }
            11 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        // The flag is cleared before either path, so it is false even if the
                        // coroutine never gets to run. In debug mode NavigateCleanCoroutine waits
                        // on the fragment's lifecycle; otherwise MireRiaCoroutine waits on the
                        // dialog's and receives the dialog too.
                        ViewFinder.junkTaskRunning = false
                        val isDebug = DebugFlags.enabled
                        val frag = ctx as MireRiaFragment
                        if (isDebug) {
                            frag.lifecycleScope.launchWhenStarted(NavigateCleanCoroutine(frag, null) as suspend CoroutineScope.() -> Unit)
                        } else {
                            b.lifecycleScope.launchWhenStarted(MireRiaCoroutine(null, frag, b))
                        }
                    }
                }
                Unit
            }
            12 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        // As in branch 11 the flag is cleared first; InterstitialAdCoroutine is
                        // tied to the dialog's lifecycle and waits until the dialog is started.
                        ViewFinder.junkTaskRunning = false
                        b.lifecycleScope.launchWhenStarted(InterstitialAdCoroutine(null, ctx as ZenbeBexFragment, b))
                    }
                }
                Unit
            }
            13 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        // The dialog is dismissed before navigating; if the fragment has no
                        // NavController, the dismissal is all that happens.
                        b.dismissSafely()
                        val navController = c_2.h(ctx as AppCleanScanFragment)
                        if (navController != null) {
                            NavigationHelper.navigateTo(navController, R.id.MainFragment)
                        }
                    }
                }
                Unit
            }
            14 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        b.dismissSafely()
                        val frag = ctx as AppCleanScannedFragment
                        // scanType values 0 to 2 each log their own event before navigating; any
                        // other value logs nothing but still navigates.
                        when (frag.scanType) {
                            0 -> AnalyticsLogger.logEvent("TT_LIST_RT")
                            1 -> AnalyticsLogger.logEvent("WA_LIST_RT")
                            2 -> AnalyticsLogger.logEvent("FB_LIST_RT")
                        }
                        val navController = c_2.h(frag)
                        if (navController != null) {
                            NavigationHelper.navigateTo(navController, R.id.MainFragment)
                        }
                    }
                }
                Unit
            }
            15 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    // The delete coroutine receives both fragment and dialog and waits until the
                    // dialog is started.
                    2 -> b.lifecycleScope.launchWhenStarted(DeleteLargeFilesCoroutine(ctx as LargeFilesDeleteFragment, b))
                }
                Unit
            }
            16 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    // Unlike the sibling branches, this launch uses CoroutineBuilders.scope()
                    // instead of b.lifecycleScope.
                    2 -> CoroutineBuilders.launch(CoroutineBuilders.getScope(), null, 0, ScanLargeFilesCoroutine(ctx as LargeFilesScanFragment, b), 3)
                }
                Unit
            }
            17 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        // The dialog closes first, then NotifyGuideFragment opens through the
                        // navigateTo helper below.
                        b.dismissSafely()
                        (ctx as ScreenShotsScanFragment).navigateTo(R.id.action_ScreenShotsScanFragment_to_NotifyGuideFragment)
                    }
                }
                Unit
            }
            18 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        // Same steps as branch 17, from the scanned-screenshots screen.
                        b.dismissSafely()
                        (ctx as ScreenShotsScannedFragment).navigateTo(R.id.action_ScreenShotsScannedFragment_to_NotifyGuideFragment)
                    }
                }
                Unit
            }
            19 -> {
                val dlg = p1 as NotiManagerPermissionDialog
                // Only 1 counts as cancel; every other value, such as 0 or 3, logs the click and
                // opens notification settings before dismissing. In both paths, dismiss is called
                // only while the dialog is still added, and any exception it throws is printed and
                // swallowed.
                if ((p2 as Number).toInt() == 1) {
                    AnalyticsLogger.logEvent("NC_PERM_POP_CANCEL")
                    try {
                        if (dlg.isAdded) {
                            dlg.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    AnalyticsLogger.logEvent("NC_PERM_POP_CLK")
                    (ctx as NotifyGuideFragment).openNotificationSettings()
                    try {
                        if (dlg.isAdded) {
                            dlg.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
            20 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        val isDebug = DebugFlags.enabled
                        // Same split as branch 8: debug mode uses the dialog's NavController,
                        // otherwise deepIntTimeoutCoroutine runs in the dialog's lifecycleScope.
                        if (isDebug) {
                            val navController = c_2.h(b)
                            if (navController != null) {
                                NavigationHelper.navigateTo(navController, R.id.MainFragment)
                            }
                        } else {
                            b.lifecycleScope.launch { deepIntTimeoutCoroutine(ctx as VdoCleaningFragment, b) }
                        }
                    }
                }
                Unit
            }
            21 -> {
                // Here p1 is the tapped item and p2 its position. Both the item and the adapter
                // index are stored before playVideo and the full refresh run.
                val item = p1 as VdoCompressItem
                val n = (p2 as Number).toInt()
                (ctx as VdoCompressedFragment).apply {
                    currentItem = item
                    getAdapter().currentIndex = n
                    VdoCompressedFragment.playVideo(this)
                    getAdapter().notifyDataSetChanged()
                }
                Unit
            }
            22 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    // This branch calls dismiss() directly rather than dismissSafely();
                    // NotifyCoroutine receives both the dialog and the NotifyFragment.
                    1 -> b.dismiss()
                    2 -> {
                        b.dismiss()
                        b.lifecycleScope.launchWhenStarted(NotifyCoroutine(b, ctx as NotifyFragment, null))
                    }
                }
                Unit
            }
            23 -> {
                // p1 is not read; receiver must be a RecyclerView, whose context resolves and
                // starts the launch intent.
                val item = p2 as AppItem
                val pkg = item.packageName
                // Launching this app itself is skipped
                if (pkg != "com.jallavan.junkfiles.mireria.junk.dradavo") {
                    // The flag is set before the launch attempt and stays set even if no intent is
                    // found or startActivity throws. getLaunchIntentForPackage returns null for a
                    // package with no launcher entry, and then nothing starts.
                    ViewFinder.launchedExternalApp = true
                    val ctxView = (ctx as RecyclerView).context
                    val defaultState = SystemUtils.DEFAULT_STATE
                    try {
                        val intent = ctxView.packageManager.getLaunchIntentForPackage(pkg)
                        if (intent != null) {
                            ctxView.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
            24 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    // BoostScannedLaunchCoroutine runs in the dialog's lifecycleScope and receives
                    // both the dialog and the fragment.
                    2 -> CoroutineBuilders.launch(b.lifecycleScope, null, 0, BoostScannedLaunchCoroutine(b, ctx as BoostScannedFragment, null), 3)
                }
                Unit
            }
            25 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        val isDebug = DebugFlags.enabled
                        val frag = ctx as BraviRoCleanFragment
                        // Debug mode dismisses and opens NotifyGuideFragment directly. Otherwise
                        // the dialog is not dismissed here, and the clean coroutine receives it.
                        if (isDebug) {
                            b.dismissSafely()
                            frag.navigateTo(R.id.action_BraviRoCleanFragment_to_NotifyGuideFragment)
                        } else {
                            CoroutineBuilders.launch(b.lifecycleScope, null, 0, BoostCleanCoroutine(null, frag, b), 3)
                        }
                    }
                }
                Unit
            }
            26 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    // scanTimeout runs as an extension on the fragment, inside the dialog's
                    // lifecycleScope, and receives the dialog.
                    2 -> b.lifecycleScope.launch { (ctx as BraviRoScanFragment).scanTimeout(b) }
                }
                Unit
            }
            27 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        val isDebug = DebugFlags.enabled
                        val frag = ctx as DeviceCleanFragment
                        // Whatever DebugFlags.enabled holds, the dialog is dismissed and
                        // NotifyGuideFragment opens.
                        if (!isDebug) {
                            b.dismissSafely()
                            frag.navigateTo(R.id.action_DeviceCleanFragment_to_NotifyGuideFragment)
                        } else {
                            b.dismissSafely()
                            frag.navigateTo(R.id.action_DeviceCleanFragment_to_NotifyGuideFragment)
                        }
                    }
                }
                Unit
            }
            28 -> {
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        b.dismissSafely()
                        (ctx as DeviceInfoFragment).navigateTo(R.id.action_DeviceInfoFragment_to_NotifyGuideFragment)
                        // The battery state is read after navigating, at the moment of the tap, to
                        // choose which of the two events is logged.
                        if (BatteryUtils.isCharging()) {
                            AnalyticsLogger.logEvent("BAT_CHARGE_PAGE_RT")
                        } else {
                            AnalyticsLogger.logEvent("BAT_UNCHARGE_PAGE_RT")
                        }
                    }
                }
                Unit
            }
            else -> {
                // Any branch value not matched above, such as 29 or a negative number, lands here
                // and treats receiver as DeviceInfoScanFragment.
                val b = p1 as BackDialogFragment
                when ((p2 as Number).toInt()) {
                    1 -> b.dismissSafely()
                    2 -> {
                        b.dismissSafely()
                        (ctx as DeviceInfoScanFragment).navigateTo(R.id.action_DeviceInfoScanFragment_to_NotifyGuideFragment)
                    }
                }
                Unit
            }
        }
    }
}

/** True when the job's class is ScopeCoroutine or extends it. */
private fun isScopeCoroutine(job: Job): Boolean {
    // Class names are compared up the superclass chain, so a subclass matches too. For example, a
    // class that directly extends ScopeCoroutine matches on the second step. Interfaces are not
    // checked, and the loop ends when the superclass becomes null.
    var cls: Class<*>? = job.javaClass
    while (cls != null) {
        if (cls.name == "kotlinx.coroutines.internal.ScopeCoroutine") return true
        cls = cls.superclass
    }
    return false
}

/** Opens navId from this fragment's NavController; nothing happens while it has none. */
private fun androidx.fragment.app.Fragment.navigateTo(navId: Int) {
    // Branches 17, 18, 25, 27, 28 and the last branch navigate through this helper.
    c_2.h(this)?.let { NavigationHelper.navigateTo(it, navId) }
}
