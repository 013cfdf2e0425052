/*
 * Mode 0x00 handles delete confirmation: it rebuilds viewModel.selectedItems from the checked file
 * entries in SharedFileRegistry, dismisses the dialog and starts DeleteConfirmedCoroutine once the
 * screen is started. Other modes take a scan result list and switch between the list and empty
 * views. They append and sort the entries, record them in the registry, submit them to the adapter
 * and refresh the clean button.
 */
package app.largefiles

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesFragment
import app.dialogs.LargeFilesDeleteDialogFragment
import app.zenbebex.FileDetail
import app.zenbebex.FileItem

class LargeFilesUpdater(fragment: LargeFilesFragment, mode: Int): (Any?) -> Unit{
	val mode: Int
    val fragment: LargeFilesFragment
	override fun invoke(x: Any?){
		when(mode){
			0x00 -> {
				val result = x as LargeFilesDeleteDialogFragment
				// Clearing first keeps repeated confirmations from duplicating entries, and
				// headers are skipped because they are not files.
				fragment.viewModel.selectedItems.clear()
				fragment.viewModel.selectedItems.addAll(SharedFileRegistry.selectedFiles.filter { item -> item.checked && !item.isHeader }.map { FileItem(filePath = it.path, fileName = it.name, size = it.size) })
				result.dismissSafely()
				fragment.lifecycleScope.launchWhenStarted(DeleteConfirmedCoroutine(fragment))
			}
			else -> {
				val result = x as List<FileDetail>?
				try{
					if(result.isNullOrEmpty()){
						fragment.binding?.let { with(it){
							container.visibility = View.GONE
							noDataView.visibility = View.VISIBLE
						}}
					}else{
						fragment.binding?.let { with(it){
							container.visibility = View.VISIBLE
							noDataView.visibility = View.GONE
						}}
						// Appends rather than replaces, so each call adds to earlier results
						// before the list is re-sorted.
						fragment.items.addAll(result)
						fragment.items.sortWith(ItemFilterLambda.SIZE_COMPARATOR)
						SharedFileRegistry.selectedFiles.addAll(result)
						(fragment.adapter.value as LargeFilesAdapter?)?.submitList(fragment.items.filterIsInstance<FileDetail>())
					}
				}catch(e: Exception){
					// A failure above returns here and skips the clean-button refresh.
					return
				}
				
				try{
					LargeFilesFragment.updateCleanButton(fragment)
				}catch(e: Exception){
				}
			}
		}
	}
	init{
		this.mode = mode
		this.fragment = fragment
	}
}
