/*
 * Serves as one callback object for the image cleaning screen, with the constructor's mode picking
 * which job invoke does with its single untyped argument: confirming a delete, filling the grid
 * from a file list, opening a video in another app, or showing an image preview. Every branch
 * works on the fragment passed in and reads or writes its adapter, view model and binding. The
 * delete branch updates the view model's selection off the main thread and waits for that before
 * it navigates on.
 */
package app.alsalor.images

import android.content.Intent
import androidx.core.content.FileProvider
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.image.FCImagesFragment
import androidx.core.os.bundleOf
import settings.SettingsHolder
import views.ViewFinder
import java.io.File
import app.zenbebex.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import app.dialogs.LargeFilesDeleteDialogFragment

class FCImagesCallback(
    private val fragment: FCImagesFragment,
    private val mode: Int
) : (Any?) -> Unit {
    /**
     * The cast is not checked against mode, so an argument of the wrong type for the mode throws
     * ClassCastException. Any mode other than 0, 1 or 2, negatives included, falls to the preview
     * branch.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> handleDelete(arg as LargeFilesDeleteDialogFragment)
            1 -> handleImageList(arg as List<FileItem>?)
            2 -> handleVideoOpen(arg as String)
            else -> handleImagePreview(arg as String)
        }
    }

    private fun handleDelete(dialog: LargeFilesDeleteDialogFragment) {
        dialog.dismissSafely()

        fragment.lifecycleScope.launch {
            AnalyticsLogger.logEvent("SC_CLEAN_PAGE")

            // Selection and pruning run on Dispatchers.Default as a child of the fragment's
            // lifecycle scope, so they are cancelled with that scope if the lifecycle ends first.
            val cleanJob = launch(Dispatchers.Default) {
                val selectedImages = fragment.adapter.currentList
                    .filter { it.isChecked }
                    .map { it.data.filePath }

                fragment.viewModel.selectedPaths.apply {
                    clear()
                    addAll(selectedImages)
                }

                // Stores the total byte size of the checked items. For example, two checked files
                // of 300 and 700 bytes give 1000.
                fragment.viewModel.lastModified = fragment.adapter.currentList
                    .filter { it.isChecked }
                    .sumOf { it.data.size }

                fragment.viewModel.removeDeletedFromAllLists(fragment.viewModel.selectedPaths)
            }

            // Navigation waits here until selectedPaths, lastModified and the list pruning are
            // done, so it never starts before the view model holds the new selection.
            cleanJob.join()

            // If this returns null, nothing navigates and the screen stays where it is.
            c_2.h(fragment)?.let { navController ->
                NavigationHelper.navigate(
                    navController,
                    R.id.action_FCImagesFragment_to_FullCleaningFragment,
                    bundleOf(
                        "from_type" to 4,
                        "from_title" to fragment.binding?.toolbar?.title
                    )
                )
            }
        }
    }

    private fun handleImageList(files: List<FileItem>?) {
        val items = ArrayList<ImageUiItem>()

        if (!files.isNullOrEmpty()) {
            val imageUiItems = files.map { fileItem ->
                ImageUiItem(
                    data = fileItem,
                    isChecked = fileItem.isChecked,
                    haveMore = false
                )
            }
            items.addAll(imageUiItems)

            // Pad the grid with empty placeholder cells
            val remainder = files.size % 4
            val placeholder = ImageUiItem(
                data = FileItem(filePath = "", fileName = "", isBottom = true),
                isChecked = false,
                haveMore = false
            )
            // For example, 5 files leave remainder 1 and get 4 placeholders, for 9 items in all. 6
            // files get 3 and 7 files get 2. A multiple of 4, such as 8, gets one.
            when (remainder) {
                1 -> repeat(4) { items.add(placeholder) }
                2 -> repeat(3) { items.add(placeholder) }
                3 -> repeat(2) { items.add(placeholder) }
                else -> items.add(placeholder)
            }

            fragment.adapter.submitList(items)

            // The total is read from items (placeholders weigh nothing); the count is of the files.
            val totalSize = items.sumOf { it.data.size }
            val format = FileSizeFormatter.format(totalSize)
            fragment.binding?.sizeText?.text = format.text()

            // The count uses files.size, so placeholders never add to it.
            fragment.binding?.countText?.text =
                fragment.getString(R.string.full_clean_all_images, files.size)

            // updateSelection gets the padded list, placeholders included.
            fragment.updateSelection(items)
        } else {
            // A null or empty list hides the content, the grid and the buttons and shows only the
            // empty state. The adapter keeps whatever list it had, because submitList is not
            // called on this path.
            fragment.binding?.apply {
                contentLayout.visibility = View.GONE
                recyclerView.visibility = View.GONE
                (emptyState.container as LinearLayout).visibility = View.VISIBLE
                buttonContainer.visibility = View.GONE
            }
        }
    }

    private fun handleVideoOpen(uri: String) {
        // The flag is raised before startActivity, so it is already set when the app goes to the
        // background.
        ViewFinder.openedExternalScreen = true
        fragment.startActivity(Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(FileProvider.getUriForFile(fragment.requireContext(), "com.jallavan.junkfiles.mireria.junk.dradavo.fileProvider", File(uri)), "video/*")
            // The read grant lets the receiving player open the content URI without a storage
            // permission of its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        })
        fragment.activity?.overridePendingTransition(R.anim.guide_in_animal, R.anim.guide_out_animal)
    }

    private fun handleImagePreview(uri: String) {
        fragment.binding?.apply {
            previewContainer.visibility = View.VISIBLE
            (fragment.glide.value.asDrawable() as RequestBuilder<*>).load(uri).into(previewImage)
            previewContainer.startAnimation(
                AnimationUtils.loadAnimation(SettingsHolder.getContext(), R.anim.fade_in)
            )
        }
    }
}
