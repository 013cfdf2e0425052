/*
 * Handles clicks on the image info page. Type 0 copies the checked photos into the shared storage
 * view model and opens the compression page, and any other type goes back.
 */
package app.imagecompress

import android.view.View
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionInfoFragment
import app.zenbebex.StorageViewModel

class ImageInfoClickListener(
    private val fragment: ImageCompressionInfoFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = fragment
                AnalyticsLogger.logEvent("COM_COM_CLK")
                val viewModelLazy = fragment.viewModelLazy
                (viewModelLazy.value as StorageViewModel).selectedPaths.clear()
                val selectedPaths = (viewModelLazy.value as StorageViewModel).selectedPaths
                val checkedItems = fragment.getAdapter().getItems().filter { it.checked }
                // selectedPaths gets each checked item's path and compressSelected gets the items'
                // data, both in adapter order.
                selectedPaths.addAll(checkedItems.map { it.data.path })
                (viewModelLazy.value as StorageViewModel).compressSelected.clear()
                (viewModelLazy.value as StorageViewModel).compressSelected.addAll(checkedItems.map { it.data })
                // Navigation happens only when at least one item is checked; otherwise the click
                // just resets the lists.
                val hasSelection = fragment.getAdapter().getItems().any { it.checked }
                if (hasSelection) {
                    c_2.h(fragment)?.let {
                        NavigationHelper.navigate(
                            it,
                            R.id.action_ImageCompressionInfoFragment_to_ImageCompressionCompressFragment,
                            null,
                            14
                        )
                    }
                }
            }

            else -> {
                val fragment = fragment
                // Every type other than 0 hands off to the fragment's back handling.
                fragment.onBackClick()
            }
        }
    }

}
