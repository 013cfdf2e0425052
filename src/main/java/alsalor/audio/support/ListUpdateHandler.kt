/*
 * Reacts to results for the audio fragment, with type choosing the reaction. Type 0 confirms
 * deletion: it dismisses the dialog, records the checked rows in the view model on the IO
 * dispatcher, waits, then navigates with action_FCAudioFragment_to_FullCleaningFragment. Types 1,
 * 2 and any other value take a FileItem list and either show the empty layout or fill the adapter,
 * header and total size, then refresh the selection UI.
 */
package alsalor.audio.support

import analytics.FileSizeFormatter
import analytics.NavigationHelper
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dialogs.LargeFilesDeleteDialogFragment
import app.zenbebex.FileItem
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.audio.FCAudioFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListUpdateHandler( private val fragment: FCAudioFragment , private val type: Int) : (Any?) -> Unit{
    override fun invoke(p1: Any?) {

        when(type){
            // Here p1 must be the LargeFilesDeleteDialogFragment being confirmed, or the cast
            // throws ClassCastException.
            0 ->{
                (p1 as LargeFilesDeleteDialogFragment).dismissSafely()
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed first.
                fragment.lifecycleScope.launch {
                    launch(Dispatchers.IO) {

                        // tempItems is cleared first so that it holds only the paths of the rows
                        // checked now, and removeDeletedFromAllLists then receives exactly those
                        // paths.
                        fragment.viewModel.tempItems.clear()
                        fragment.viewModel.tempItems.addAll(
                            fragment.adapter.currentList.filter { it.isChecked }.map { it.data.filePath }
                        )
                        fragment.viewModel.lastModified = fragment.adapter.currentList.filter { it.isChecked }.sumOf { it.data.size }
                        fragment.viewModel.removeDeletedFromAllLists(fragment.viewModel.tempItems)
                    }.join()

                    // join() makes navigation wait for the view-model work above, and navigation
                    // happens only when c_2.h returns non-null for the fragment.
                    c_2.h(fragment)?.let {
                                    NavigationHelper.navigate(
                                        it,
                                        R.id.action_FCAudioFragment_to_FullCleaningFragment,
                                        bundleOf(
                                            Pair("from_type",  1),
                                            Pair("from_title", fragment.binding?.title?.title)
                                        ),12
                                    )
                                }

                }
            }

            1 ->{
                // A null list and an empty list both take the empty branch.
                val listItems : List<FileItem>? = (p1 as List<FileItem>?)
                val files = mutableListOf<FCAudioUIItem>()
                if (listItems.isNullOrEmpty()) {

                    // Every view update goes through binding?., so nothing changes while the
                    // fragment has no view binding.
                    fragment.binding?.empty?.visibility = View.GONE
                    fragment.binding?.recyclerView?.visibility = View.GONE
                    fragment.binding?.emptyState?.emptyLayout?.visibility = View.VISIBLE
                    fragment.binding?.checkLayout?.visibility = View.GONE
                } else {
                    fragment.binding?.recyclerView?.visibility = View.VISIBLE
                    fragment.binding?.emptyState?.emptyLayout?.visibility = View.GONE
                    fragment.binding?.checkLayout?.visibility = View.VISIBLE
                    // Each FileItem becomes a row that starts with the file's own isChecked value.
                    listItems?.map { files.add(FCAudioUIItem(it,it.isChecked)) }
                    fragment.adapter.submitList(files)

                    fragment.binding?.textTotal?.text =fragment.getString(R.string.all_audio_files)

                    // The total sums every listed file, checked or not, so files of 1000 and 3000
                    // bytes give FileSizeFormatter.format(4000).
                    fragment.binding?.size?.text = FileSizeFormatter.format(listItems?.sumOf { it.size } ?: 0L).toDisplay()

                    // The freshly built list is passed instead of adapter.currentList, which
                    // submitList may not have updated yet.
                    fragment.updateSelectionUi(files)
                }

            }

            2 ->{
                val listItems : List<FileItem>? = (p1 as List<FileItem>?)
                val files = mutableListOf<FCAudioUIItem>()
                if (listItems.isNullOrEmpty()) {

                    fragment.binding?.empty?.visibility = View.GONE
                    fragment.binding?.recyclerView?.visibility = View.GONE
                    fragment.binding?.emptyState?.emptyLayout?.visibility = View.VISIBLE
                    fragment.binding?.checkLayout?.visibility = View.GONE
                } else {
                    fragment.binding?.recyclerView?.visibility = View.VISIBLE
                    fragment.binding?.emptyState?.emptyLayout?.visibility = View.GONE
                    fragment.binding?.checkLayout?.visibility = View.VISIBLE
                    listItems?.map { files.add(FCAudioUIItem(it,it.isChecked)) }

                    // This header also shows the item count, so four files give the string
                    // followed by " (4)".
                    fragment.binding?.textTotal?.text =fragment.getString(R.string.useless_apk_files) + " (${listItems?.size})"

                    fragment.binding?.size?.text = FileSizeFormatter.format(listItems?.sumOf { it.size } ?: 0L).toDisplay()
                    // Here the list is submitted after the header and size texts are set.
                    fragment.adapter.submitList(files)

                    fragment.updateSelectionUi(files)
                }
            }

            else -> {
                val listItems : List<FileItem>? = (p1 as List<FileItem>?)
                val files = mutableListOf<FCAudioUIItem>()
                if (listItems.isNullOrEmpty()) {

                    fragment.binding?.empty?.visibility = View.GONE
                    fragment.binding?.recyclerView?.visibility = View.GONE
                    fragment.binding?.emptyState?.emptyLayout?.visibility = View.VISIBLE
                    fragment.binding?.checkLayout?.visibility = View.GONE
                } else {
                    fragment.binding?.recyclerView?.visibility = View.VISIBLE
                    fragment.binding?.emptyState?.emptyLayout?.visibility = View.GONE
                    fragment.binding?.checkLayout?.visibility = View.VISIBLE
                    listItems?.map { files.add(FCAudioUIItem(it,it.isChecked)) }
                    fragment.adapter.submitList(files)

                    // Apart from the header string, this branch repeats type 1.
                    fragment.binding?.textTotal?.text =fragment.getString(R.string.files)

                    fragment.binding?.size?.text = FileSizeFormatter.format(listItems?.sumOf { it.size } ?: 0L).toDisplay()

                    fragment.updateSelectionUi(files)
                }
            }

        }
    }


}
