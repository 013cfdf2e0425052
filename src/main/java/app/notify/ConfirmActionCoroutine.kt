package app.notify

import analytics.navigateIfNeeded
import app.dialogs.BackDialogFragment
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R

/**
 * Confirmed exit from the notification clean while it still runs: the screen under the dialog is
 * left for MainFragment. Navigation failures are printed and swallowed, leaving the user there.
 */
suspend fun confirmActionCoroutine(dialog: BackDialogFragment) {
    try {
        c_2.h(dialog)?.navigateIfNeeded(R.id.MainFragment)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
