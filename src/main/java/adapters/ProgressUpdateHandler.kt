/*
 * Handles QuitDialog result codes for MainFragment. Every mode branch does the same thing, so mode
 * only tells instances apart. Code 1 passes the constructor's back-press callback to
 * MainFragment.disableBackCallback, code 6 records the current time in the fragment's startTime,
 * and all other codes are ignored.
 */
package adapters

import androidx.activity.OnBackPressedCallback
import app.dialogs.QuitDialog
import com.jallavan.junkfiles.mireria.junk.dradavo.home.MainFragment

class ProgressUpdateHandler(
    val fragment: MainFragment,
    val dispatcher: OnBackPressedCallback,
    val mode: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                // The bare cast only checks the argument's type; a wrong type throws
                // ClassCastException before the code is read.
                p1 as QuitDialog
                val i = p2 as Int
                if (i == 1) {
                    MainFragment.launchCount.also { MainFragment.disableBackCallback(dispatcher) }
                } else if (i == 6) {
                    // System.currentTimeMillis is wall-clock time, so the stored startTime can
                    // jump if the device clock is changed.
                    fragment.startTime = System.currentTimeMillis()
                }
            }
            1 -> {
                p1 as QuitDialog
                val i = p2 as Int
                if (i == 1) {
                    MainFragment.launchCount.also { MainFragment.disableBackCallback(dispatcher) }
                } else if (i == 6) {
                    fragment.startTime = System.currentTimeMillis()
                }
            }
            2 -> {
                p1 as QuitDialog
                val i = p2 as Int
                if (i == 1) {
                    MainFragment.launchCount.also { MainFragment.disableBackCallback(dispatcher) }
                } else if (i == 6) {
                    fragment.startTime = System.currentTimeMillis()
                }
            }
            3 -> {
                p1 as QuitDialog
                val i = p2 as Int
                if (i == 1) {
                    MainFragment.launchCount.also { MainFragment.disableBackCallback(dispatcher) }
                } else if (i == 6) {
                    fragment.startTime = System.currentTimeMillis()
                }
            }
            else -> {
                p1 as QuitDialog
                val i = p2 as Int
                if (i == 1) {
                    MainFragment.launchCount.also { MainFragment.disableBackCallback(dispatcher) }
                } else if (i == 6) {
                    fragment.startTime = System.currentTimeMillis()
                }
            }
        }
    }
}
