package dratelix

import app.dialogs.LargeFilesDeleteDialogFragment
import app.dratelix.VdoCompressedAdapter
import app.largefiles.ItemFilterLambda
import app.lists.MultiActionLambda
import app.mireria.scan.FragmentBackCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressedFragment

/**
 * The compressed-videos page's lazy parts and list callback, by kind:
 * 0 the confirm dialog (replace the originals, then the cleaning page);
 * 1 the results adapter;
 * 2 a row's check changed: the saved-size tip and the button are worked out again;
 * 3 the back callback (leaves the video activity).
 */
class VdoCompressedLambda(private val fragment: VdoCompressedFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> LargeFilesDeleteDialogFragment().apply {
            titleText = fragment.getString(R.string.vdo_replace_dialog_title)
            onCancel = ItemFilterLambda.NO_OP
            @Suppress("UNCHECKED_CAST")
            onConfirm = MultiActionLambda(fragment, 3) as (LargeFilesDeleteDialogFragment) -> Unit
        }
        1 -> VdoCompressedAdapter(fragment)
        2 -> {
            val list = fragment.getAdapter().currentList
            VdoCompressedFragment.updateResultTips(fragment, list)
            VdoCompressedFragment.updateSelectionState(fragment, list)
        }
        else -> FragmentBackCallback(8, fragment)
    }
}
