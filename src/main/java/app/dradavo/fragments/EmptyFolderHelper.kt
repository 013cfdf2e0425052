package app.dradavo.fragments

import app.junk.FileDeleter
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScannedFragment

/** The clean step of the scanned empty-folder list. */
object EmptyFolderHelper {
    /**
     * Deletes the folders checked in the fragment's list (its selectedPaths) and leaves for the
     * cleaning screen what it shows and prunes: the deleted paths in the view model's deletedItems
     * and their count in lastModified (the number the cleaning screen counts up to for empty
     * folders). Runs off the main thread.
     */
    fun scanEmptyFolders(fragment: EmptyFolderScannedFragment) {
        val viewModel = fragment.viewModel
        val deleted = ArrayList(fragment.selectedPaths).filter { FileDeleter.deleteTree(it) }
        viewModel.deletedItems.clear()
        viewModel.deletedItems.addAll(deleted)
        viewModel.lastModified = deleted.size.toLong()
    }
}
