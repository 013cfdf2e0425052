/*
 * Acts as a zero-argument factory whose invokeId picks the result. Id 0 builds a back dialog, and
 * id 1 builds a delete dialog whose confirm runs the id-0 consumer and whose cancel does nothing.
 * Id 2 refreshes the select-all state and returns Unit, id 3 builds the adapter, and any other id
 * builds a back callback.
 */
package app.dradavo.fragments

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScannedFragment
import app.dialogs.BackDialogFragment
import app.dialogs.LargeFilesDeleteDialogFragment
import app.mireria.scan.FragmentBackCallback
import emptydir.EmptyDirAdapter

class ScannedFragmentFactory(
    private val fragment: EmptyFolderScannedFragment,
    private val invokeId: Int
) : () -> Any? {

    override fun invoke(): Any? = when (invokeId) {
        0 -> BackDialogFragment().apply {
            resultCallback = FragmentActionHandler(1, fragment) as (BackDialogFragment, Int) -> Unit
        }

        1 -> LargeFilesDeleteDialogFragment().apply {
            onCancel = NoOpAction
            onConfirm = ScanResultConsumer(fragment, 0)
        }

        2 -> {
            val list = fragment.adapter.differ.currentList
            // An empty list gives allChecked true and anyChecked false, so hasSelection becomes
            // true and the checked icon shows. Three rows with one checked show the partial icon.
            val allChecked = list.all { it.checked }
            val anyChecked = list.any { it.checked }
            fragment.hasSelection = allChecked
            if (allChecked) {
                fragment.binding?.checkAllIcon?.setImageResource(R.drawable.ic_junk_checked)
            } else if (anyChecked) {
                fragment.binding?.checkAllIcon?.setImageResource(R.drawable.ic_check_all)
            } else {
                fragment.binding?.checkAllIcon?.setImageResource(R.drawable.ic_uncheck)
            }

            EmptyFolderScannedFragment.updateUi(
                fragment,
                fragment.adapter.differ.currentList
            )
            Unit
        }

        3 -> EmptyDirAdapter(fragment)

        else -> FragmentBackCallback(21, fragment)
    }
}
