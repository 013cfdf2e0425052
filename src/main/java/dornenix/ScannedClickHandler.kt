/*
 * Handles clicks on the scanned screen by showing one of the fragment's lazily created dialogs.
 */
package dornenix

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScannedFragment
import analytics.AnalyticsLogger

// Kind 0 shows the back dialog; any other kind asks to delete the checked items.
class ScannedClickHandler(private val fragment: DorneNixScannedFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.emptyListLazy.value.showSafely(fragment.parentFragmentManager)
            else -> {
                AnalyticsLogger.logEvent("DP_CLEAN_CLK")
                // Every adapter item must be a ListItem, or the cast throws ClassCastException.
                val count = fragment.getAdapter().items.count { (it as ListItem).isChecked }
                // The title is set before showing, so the dialog carries the current count; for
                // example, 3 checked items formats the title with 3.
                fragment.dialogLazy.value.titleText = fragment.getString(R.string.full_clean_dialog_delete_title, count)
                fragment.dialogLazy.value.showSafely(fragment.parentFragmentManager)
            }
        }
    }
}
