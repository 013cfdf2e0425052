/*
 * A Function0 that builds one object for FCImagesFragment, chosen by actionType: a delete, back or
 * permission dialog, the from_type argument, a Glide manager, an ImageAdapter or a
 * BackPressCallback. For value 5 it instead refreshes the select-all icon and the selection state.
 * Each instance is fixed to one action, and the result is typed Any, so callers cast it to the
 * type their value produces.
 */
package app.alsalor.images

import adapters.BackPressCallback
import androidx.lifecycle.viewModelScope
import app.dialogs.BackDialogFragment
import app.dialogs.LargeFilesDeleteDialogFragment
import app.dialogs.PermissionSheetDialog
import app.zenbebex.UncheckMatchingJob
import com.bumptech.glide.Glide
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.image.FCImagesFragment
import kotlinx.coroutines.launch

class AlsaLorFactory(
    private val fragment: FCImagesFragment,
    private val actionType: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (actionType) {
            1 -> LargeFilesDeleteDialogFragment().apply {
                // Cancelling the delete dialog does nothing; confirming runs FCImagesCallback with
                // action 0.
                onCancel = NoOpDialogCallback
                onConfirm = FCImagesCallback(fragment, 0)
            }
            0 -> BackDialogFragment().also { backFragment ->
                backFragment.resultCallback = { _, resultCode: Int ->
                    when (resultCode) {
                        1 -> backFragment.dismissSafely()
                        2 -> {
                            backFragment.dismissSafely()
                            FCImagesFragment.navigateOnFinish(fragment)
                        }
                        else -> {}
                    }
                }
            }
            2 -> PermissionSheetDialog().apply {
                callback = { _, action: Int ->
                    when (action) {
                        1 -> {
                            // Passes the currently selected items to markSelected before leaving
                            // the screen.
                            fragment.viewModel.markSelected(fragment.getSelectedItems())
                            dismissSafely()
                            FCImagesFragment.navigateOnFinish(fragment)
                        }
                        2 -> {
                            // Gathers every unchecked tile from the adapter's current list and
                            // hands it to UncheckMatchingJob in the view model's scope; the job is
                            // launched, not awaited, so navigation proceeds at once.
                            val itemList = fragment.getAdapter().currentList

                            val unchekList = arrayListOf<ImageUiItem>()
                            itemList.forEach { item ->
                                if (!item.isChecked) {
                                    unchekList.add(item)
                                }
                            }
                            val viewMod = fragment.viewModel
                            viewMod.viewModelScope.launch(
                                block = UncheckMatchingJob(viewMod, unchekList)
                            )
                            dismissSafely()
                            FCImagesFragment.navigateOnFinish(fragment)
                        }
                        else -> {}
                    }
                }
            }
            // With no arguments bundle this yields -1; a bundle without the key yields 0.
            3 -> fragment.arguments?.getInt("from_type", 0) ?: -1
            4 -> Glide.with(fragment)
            // Checks [true, true] give ic_junk_checked, [true, false] give ic_check_all, and
            // [false, false] give ic_uncheck. An empty list keeps allSelected true, so it shows
            // the checked icon.
            5 -> {
                val itemsVal = fragment.getAdapter().currentList
                var allSelected = true
                var anySelected = false

                itemsVal.forEach { item ->
                    allSelected = allSelected && item.isChecked
                    anySelected = anySelected || item.isChecked
                }

                val iconRes = when {
                    allSelected -> R.drawable.ic_junk_checked

                    anySelected -> R.drawable.ic_check_all

                    else -> R.drawable.ic_uncheck
                }
                // When the binding is null the icon is skipped, but updateSelection still runs;
                // this branch returns Unit.
                fragment.getBinding()?.allCheckIcon?.setImageResource(iconRes)
                fragment.updateSelection(fragment.getAdapter().currentList)
            }
            6 -> ImageAdapter(fragment)
            else -> BackPressCallback(21, fragment)
        }
    }
}
