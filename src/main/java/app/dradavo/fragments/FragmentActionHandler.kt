/*
 * Routes a dialog's button result to the owning fragment by kind, where p1 is the dialog and p2
 * the Int choice. Kind 1 handles the scanned screen's back dialog, kind 0 the scan screen's back
 * dialog, and every other kind the result screen's exit dialog. On the back dialogs, choice 1 only
 * dismisses, choice 2 leaves the screen, and any other choice does nothing.
 */
package app.dradavo.fragments

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dialogs.BackDialogFragment
import app.dialogs.ResultExitDialog
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScannedFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import kotlinx.coroutines.launch

class FragmentActionHandler(val kind: Int, val fragment: Fragment) :
  Function2<Any?, Any?, Unit> {
  override fun invoke(p1: Any?, p2: Any?) {
    // Kind 1: choice 2 dismisses the dialog and then jumps straight to the main screen.
    if (kind == 1) {
      val dialog = p1 as BackDialogFragment
      when (p2 as Int) {
        1 -> {
          dialog.dismissSafely()
        }
        2 -> {
          dialog.dismissSafely()
          c_2.h(fragment as EmptyFolderScannedFragment)
            ?.let { NavigationHelper.navigateTo(it, R.id.MainFragment) }
        }
      }
      return
    }
    if (kind != 0) {
      val dialog = p1 as ResultExitDialog
      val fragment = fragment as ResultFragment
      when (p2 as Int) {
        -1 -> {
          dialog.dismissSafely()
          fragment.goHome()
          AnalyticsLogger.logEvent("RES_HOME_CLK")
        }
        else -> {
          // Every choice except -1 first marks the result fragment inactive.
          fragment.setActive(false)
          when (p2) {
            7 -> {
              dialog.dismissSafely()
              ResultFragment.handleSpecialAction(fragment)
            }
            // Choice 0 goes home without dismissing the dialog.
            0 -> {
              fragment.goHome()
            }
            else -> {
              dialog.dismissSafely()
              // Any remaining choice is used directly as a navigation destination id, is passed
              // the dialog's arguments, and is resolved from the dialog rather than from the
              // fragment.
              c_2.h(dialog)
                ?.let { NavigationHelper.navigate(it, p2, dialog.arguments) }
            }
          }
        }
      }
      return
    }
    val dialog = p1 as BackDialogFragment
    val fragment = fragment as EmptyFolderScanFragment
    when (p2 as Int) {
      1 -> {
        dialog.dismissSafely()
      }
      2 -> {
        // The exit runs in a coroutine on the dialog's lifecycle scope rather than inline.
        dialog.lifecycleScope.launch {
          startEmptyFolderScan(dialog, fragment)
        }
      }
    }
  }
}

/**
 * The empty-folder scan's leave dialog was confirmed: closes it and leaves the scan screen, the
 * same as the screen's own back dialog does.
 */
internal fun startEmptyFolderScan(dialog: BackDialogFragment, fragment: EmptyFolderScanFragment) {
    dialog.dismissSafely()
    // The dialog is dismissed first, and then the scan screen is popped from the back stack; if
    // the lookup returns null, only the dismissal happens.
    c_2.h(fragment)?.popBackStack()
}
