/*
 * Builds the pair page's lazy values by type: a back-press callback with id 7, a delete-confirm
 * dialog, or the photo adapter.
 */
package app.imagecompress

import adapters.BackPressCallback
import app.dialogs.LargeFilesDeleteDialogFragment
import app.photo.PhotoAdapter
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionPairFragment

class PairFragmentLazyFactory(
    private val fragment: ImageCompressionPairFragment,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> BackPressCallback(7, fragment)
            // Cancel does nothing; confirm dismisses the dialog and opens cleaning with argument
            // 1.
            1 -> LargeFilesDeleteDialogFragment().apply {
                onCancel = DialogNoOpAction
                onConfirm = PairDialogCallback(fragment, 0)
            }

            else -> PhotoAdapter(fragment.requireContext()).apply {
                // A tapped item's pair is stored and the preview opens; if this wiring throws, the
                // adapter is returned without a click handler.
                try {
                    onItemClick = ScanProgressCallback(0, fragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
