/*
 * Routes back presses to per-screen behaviour. Each instance pairs an integer kind with the
 * fragment it serves, and handleOnBackPressed switches on kind and casts the fragment to the class
 * tied to that kind. The branch then logs an analytics event, shows a dialog held by the fragment
 * through showSafely on its parent fragment manager, navigates, or hands off to a method on the
 * fragment. The callback is built enabled, so while registered it consumes the press and the
 * default back action never runs; kind and fragment must agree, because every cast is unchecked.
 */
package app.mireria.scan

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import app.dratelix.CleanupAction
import app.dialogs.BackDialogFragment

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.language.LanguageFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyClearFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyGuideFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.app.NotifyAppsFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BoostScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.reminder.ReminderSettingFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyEngineScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyPreparedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyResultFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyWhiteFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCleaningFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressListFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment

// Back-press handler shared by many fragments; kind selects which fragment's behaviour runs.
class FragmentBackCallback(val kind: Int, val fragment: Fragment) : OnBackPressedCallback(true) {
    /**
     * A kind paired with the wrong fragment class throws ClassCastException here at the cast, not
     * when the callback is constructed.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                AnalyticsLogger.logEvent("SC_SCAN_RT")
                val frag = fragment as ScreenShotsScanFragment
                // The dialog is shown only while isAnimated is true; otherwise the press is still
                // consumed and nothing happens.
                if (frag.isAnimated) {
                    // Whatever backCallback.value holds must be a BackDialogFragment at runtime,
                    // or this cast throws.
                    val dialog = frag.backCallback.value as BackDialogFragment
                    dialog.showSafely(frag.getParentFragmentManager())
                }
            }
            1 -> {
                AnalyticsLogger.logEvent("SC_MID_RT")
                (fragment as ScreenShotsScannedFragment).handleBackPress()
            }
            2 -> {
                AnalyticsLogger.logEvent("LANG_PAGE_RT")
                // The result of c_2.h is used only when non-null; on null the press is consumed
                // without navigating.
                val navController = com.bumptech.glide.c_2.h(fragment as LanguageFragment)
                if (navController != null) {
                    // Goes to R.id.MainFragment rather than popping the back stack; kinds 5 and 19
                    // repeat this exact body.
                    NavigationHelper.navigateTo(navController, R.id.MainFragment)
                }
            }
            3 -> {
                // No event and no guard: the object from getScanner is shown on every press.
                val frag = fragment as AppMonitorScanFragment
                val dialog = frag.getScanner()
                dialog.showSafely(frag.getParentFragmentManager())
            }
            4 -> {
                val frag = fragment as NotifyClearFragment
                // Same guard as kind 0, here on the animating flag.
                if (frag.animating) {
                    frag.backCallback.showSafely(frag.getParentFragmentManager())
                }
            }
            5 -> {
                val navController = com.bumptech.glide.c_2.h(fragment as NotifyGuideFragment)
                if (navController != null) {
                    NavigationHelper.navigateTo(navController, R.id.MainFragment)
                }
            }
            6 -> {
                val frag = fragment as VdoCleaningFragment
                // getActivity can be null or a different activity, so the type check lets exitPage
                // run only under a VdoActivity.
                val activity = frag.getActivity()
                val vdoActivity = if (activity is VdoActivity) activity else null
                // Kind 6 passes a CleanupAction built from this fragment and 2, while kind 8
                // passes null.
                if (vdoActivity != null) vdoActivity.exitPage(CleanupAction(frag, 2))
            }
            // Kinds 7, 9, 10, 11, 12, 17, 22 and 23 leave the whole decision to one method on the
            // fragment, with no event logged here.
            7 -> (fragment as VdoCompressListFragment).handleBackPress()
            8 -> {
                val frag = fragment as VdoCompressedFragment
                val activity = frag.getActivity()
                val vdoActivity = if (activity is VdoActivity) activity else null
                if (vdoActivity != null) vdoActivity.exitPage(null)
            }
            9 -> (fragment as VdoListFragment).handleBackPress()
            10 -> (fragment as NotifyAppsFragment).openNotifyPage()
            11 -> (fragment as ClockFragment).reportAndExit()
            12 -> (fragment as NotifyFragment).checkEmptyAndExit()
            13 -> {
                val frag = fragment as BoostScannedFragment
                // Here the cast comes before logging, so a mismatched fragment throws before the
                // event is sent; kinds 0, 1 and 18 log first.
                AnalyticsLogger.logEvent("PM_MID_RT")
                frag.cleanTask.showSafely(frag.getParentFragmentManager())
            }
            14 -> {
                val frag = fragment as BraviRoCleanFragment
                // The job is shown only when autoStart is true; otherwise the press is swallowed.
                if (frag.autoStart) {
                    frag.cleanJob.showSafely(frag.getParentFragmentManager())
                }
            }
            15 -> {
                val frag = fragment as BraviRoScanFragment
                AnalyticsLogger.logEvent("PM_SCAN_RT")
                frag.scanJob.showSafely(frag.getParentFragmentManager())
            }
            16 -> {
                val frag = fragment as DeviceCleanFragment
                // Shown only after initialized is true, the same consume-and-ignore pattern as
                // kinds 0 and 4.
                if (frag.initialized) {
                    frag.pendingTask.showSafely(frag.getParentFragmentManager())
                }
            }
            17 -> (fragment as DeviceInfoFragment).showBatteryDialog()
            18 -> {
                AnalyticsLogger.logEvent("BAT_SCAN_RT")
                val frag = fragment as DeviceInfoScanFragment
                // The viewModel field must hold a BackDialogFragment at runtime for this cast to
                // succeed.
                val dialog = frag.viewModel as BackDialogFragment
                dialog.showSafely(frag.getParentFragmentManager())
            }
            19 -> {
                val navController = com.bumptech.glide.c_2.h(fragment as ReminderSettingFragment)
                if (navController != null) {
                    NavigationHelper.navigateTo(navController, R.id.MainFragment)
                }
            }
            20 -> {
                val frag = fragment as EmptyFolderScanFragment
                if (frag.registered) {
                    frag.backCallback.showSafely(frag.getParentFragmentManager())
                }
            }
            21 -> {
                val frag = fragment as EmptyFolderScannedFragment
                // The emptyViewLazy value is cast to BackDialogFragment, so it must be one at
                // runtime.
                val dialog = frag.emptyViewLazy.value as BackDialogFragment
                dialog.showSafely(frag.getParentFragmentManager())
            }
            22 -> (fragment as ResultFragment).onBackClick()
            23 -> (fragment as SafetyEngineScanFragment).showExitDialog()
            24 -> {
                val frag = fragment as SafetyPreparedFragment
                AnalyticsLogger.logEvent("VIRUS_PAGE_RT")
                frag.promptDialog.showSafely(frag.getParentFragmentManager())
            }
            // Kinds 25 and 26 show the fragment's state field unconditionally and log nothing.
            25 -> (fragment as SafetyResultFragment).state.showSafely(fragment.getParentFragmentManager())
            26 -> (fragment as SafetyScanFragment).state.showSafely(fragment.getParentFragmentManager())
            else -> {
                // else catches every kind outside 0 to 26, negative values included, and assumes a
                // SafetyWhiteFragment.
                val navController = com.bumptech.glide.c_2.h(fragment as SafetyWhiteFragment)
                if (navController != null) {
                    // The only navigation branch that goes back instead of to R.id.MainFragment.
                    NavigationHelper.navigateBack(navController)
                }
            }
        }
    }
}
