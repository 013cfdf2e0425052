/*
 * Ends the cleaning screen once the fragment's back dialog reports it has been shown, returning
 * RESULT_OK with the saved space to the caller and closing the activity with right-slide
 * transitions.
 */
package app.dratelix

import android.app.Activity
import android.content.Intent
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCleaningFragment

class VdoCleaningFinishCoroutine(
    private val fragment: VdoCleaningFragment,
    private val savedSpace: Long
) {
    suspend fun run() {
        // Suspends here, so no result is set and nothing closes until awaitShown returns.
        fragment.backDialog.value.awaitShown()
        val resultIntent = Intent()
        resultIntent.putExtra("from_type", 12)
        resultIntent.putExtra("space_save", savedSpace)
        // The result carries from_type 12 and the saved byte count as space_save.
        fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
        fragment.activity?.finish()
        fragment.activity?.overridePendingTransition(R.anim.fragment_translate_right_enter, R.anim.fragment_translate_right_exit)
    }
}
