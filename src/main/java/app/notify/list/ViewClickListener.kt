/*
 * Handles clicks for many screens with one listener class, choosing the action from the integer
 * kind and casting target to the type that kind expects. A kind paired with a target of another
 * type throws ClassCastException on click. Most branches show a dialog or job on the fragment's
 * parentFragmentManager, navigate, or invoke an optional callback. Some branches act only when a
 * flag on the fragment is set, and a few log an analytics event.
 */
package app.notify.list

import android.view.View

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockSettingFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.app.NotifyAppsFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoCleanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.reminder.ReminderSettingFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultItemView
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultItemView2
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyEngineScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyWhiteFragment

import analytics.AnalyticsLogger
import analytics.NavigationHelper

import app.dialogs.FileInfoDialogFragment
import app.dialogs.RatingDialog
import app.dialogs.ResultExitDialog

/**
 * Target and kind must match: each branch casts target unchecked, and any kind outside 0 to 15,
 * negatives included, is treated as a SafetyWhiteFragment.
 */
class ViewClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as NotifyAppsFragment
                fragment.openNotifyPage()
            }
            1 -> {
                val fragment = target as ClockSettingFragment
                // Navigation runs only when the call yields a non-null result; otherwise the click
                // does nothing.
                com.bumptech.glide.c_2.h(fragment)?.let { NavigationHelper.navigateUp(it) }
            }
            2 -> {
                // clickCallback is cast to an optional no-argument function, so a null callback
                // makes the click a no-op.
                val holder = target as ScannedTopHolder
                (holder.clickCallback as (() -> Unit)?)?.invoke()
            }
            3 -> {
                val fragment = target as BraviRoCleanFragment
                // The clean job is shown only when autoStart is true; otherwise the click is
                // ignored.
                if (fragment.autoStart) {
                    fragment.cleanJob.show(fragment.parentFragmentManager)
                }
            }
            4 -> {
                val fragment = target as BraviRoScanFragment
                // The event is logged before the scan job is shown, so it is recorded even if
                // showing fails.
                AnalyticsLogger.logEvent2("PM_SCAN_RT")
                fragment.scanJob.show(fragment.parentFragmentManager)
            }
            5 -> {
                val fragment = target as DeviceCleanFragment
                // Until initialized is true, clicks are ignored and pendingTask is not shown.
                if (fragment.initialized) {
                    fragment.pendingTask.show(fragment.parentFragmentManager)
                }
            }
            6 -> {
                val fragment = target as DeviceInfoScanFragment
                AnalyticsLogger.logEvent2("BAT_SCAN_RT")
                fragment.viewModel.show(fragment.parentFragmentManager)
            }
            7 -> {
                (target as FileInfoDialogFragment).dismissAfterClick()
            }
            8 -> {
                val dialog = target as RatingDialog
                dialog.dismissAndNotify()
                // The event is logged after the dialog is dismissed and its listeners notified.
                AnalyticsLogger.logEvent2("RATING_CLS")
            }
            9 -> {
                val dialog = target as ResultExitDialog
                // The listener receives the dialog itself and -1; with no listener set nothing
                // happens.
                dialog.listener?.invoke(dialog, -1)
            }
            10 -> {
                val fragment = target as ReminderSettingFragment
                com.bumptech.glide.c_2.h(fragment)?.let {
                    // Pops the back stack to MainFragment instead of going up one level.
                    NavigationHelper.popBackStackTo(it, R.id.MainFragment)
                }
            }
            11 -> {
                val fragment = target as EmptyFolderScanFragment
                // backCallback is shown only after registered is set.
                if (fragment.registered) {
                    fragment.backCallback.show(fragment.parentFragmentManager)
                }
            }
            12 -> {
                (target as ResultItemView).onItemClick?.invoke()
            }
            13 -> {
                (target as ResultItemView2).onItemClick?.invoke()
            }
            14 -> {
                (target as SafetyEngineScanFragment).showExitDialog()
            }
            15 -> {
                val fragment = target as SafetyScanFragment
                fragment.state.show(fragment.parentFragmentManager)
            }
            else -> {
                val fragment = target as SafetyWhiteFragment
                com.bumptech.glide.c_2.h(fragment)?.let { NavigationHelper.navigateUp(it) }
            }
        }
    }
}
