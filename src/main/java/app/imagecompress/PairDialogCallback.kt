/*
 * Handles dialog results for the pair page. Type 0 dismisses the dialog and opens cleaning with
 * argument 1, and other types refresh the tips text and ignore the value.
 */
package app.imagecompress

import app.dialogs.LargeFilesDeleteDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionPairFragment

class PairDialogCallback(
    private val fragment: ImageCompressionPairFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The cast fails for any value that is not that dialog.
                val dialog = value as LargeFilesDeleteDialogFragment
                dialog.dismissSafely()
                fragment.navigateToClean(1)
            }

            else -> {
                fragment.updateTipsText()
            }
        }
    }

}
