/*
 * Handles callbacks for the screenshots scan screen, where the type code sets what the argument
 * must be: 0 dismisses the delete dialog and starts navigation, 1 turns scanned files into
 * unchecked rows and refreshes the totals, 2 opens a file path in an external video viewer, and
 * any other code shows an image preview. An argument of the wrong type throws ClassCastException
 * at the cast.
 */
package app.mireria.scan

import analytics.FileSizeFormatter
import app.dialogs.LargeFilesDeleteDialogFragment
import app.alsalor.images.ImageUiItem
import android.content.Intent
import androidx.core.content.FileProvider
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import views.ViewFinder
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScannedFragment
import emptydir.EmptyDirItemComparator
import kotlinx.coroutines.launch
import java.io.File
import app.zenbebex.FileItem

@Suppress("UNCHECKED_CAST")
class ScreenShotsCallback(private val fragment: ScreenShotsScannedFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val dialog = p1 as LargeFilesDeleteDialogFragment
                dialog.dismissSafely()
                // lifecycleScope cancels the navigation if the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    navigateToAlsaLor(fragment)
                }
            }
            1 -> {
                val items = p1 as List<FileItem>?
                val list = mutableListOf<ImageUiItem>().apply {
                    // Null or empty input submits an empty list, so the size total is 0 and the
                    // count reads 0.
                    if (!items.isNullOrEmpty()) {
                        addAll(items.map { ImageUiItem(it, isChecked = false, haveMore = false) })
                        // A single row needs no sorting.
                        if (size > 1) {
                            sortWith(EmptyDirItemComparator(2))
                        }
                    }
                }
                fragment.adapter.submitList(list)
                // Sums every row's file size, e.g. rows of 100 and 250 give 350 before formatting.
                val totalSize = list.sumOf { it.data.size }
                fragment.binding?.sizeText?.text = FileSizeFormatter.format(totalSize).text()
                fragment.binding?.countText?.text = fragment.getString(R.string.screenshot_all_images, list.size)
                // Gets the same list that was just submitted.
                fragment.updateSelection(list)
            }
            2 -> {
                val path = p1 as String
                ViewFinder.isExternalLaunch = true
                val intent = Intent(Intent.ACTION_VIEW)
                // getUriForFile wraps the path in a content URI and throws
                // IllegalArgumentException if the file lies outside the provider's configured
                // paths.
                intent.setDataAndType(FileProvider.getUriForFile(fragment.requireContext(), "com.jallavan.junkfiles.mireria.junk.dradavo.fileProvider", File(path)), "video/*")
                // Lets the receiving app read that URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivity(intent)
                fragment.activity?.overridePendingTransition(R.anim.guide_in_animal, R.anim.guide_out_animal)
            }
            else -> {
                val path = p1 as String
                fragment.binding?.apply {
                    previewContainer.visibility = View.VISIBLE
                    // Throws ClassCastException if spanHelper holds anything other than a
                    // RequestManager.
                    val glide = fragment.spanHelper.value as com.bumptech.glide.RequestManager
                    glide.asDrawable().load(path).into(previewImage)
                    val anim = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_in)
                    // The container is made visible first so the fade-in is seen.
                    previewContainer.startAnimation(anim)
                }
            }
        }
    }
}
