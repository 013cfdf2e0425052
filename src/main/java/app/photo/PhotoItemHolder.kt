/*
 * Keeps the binding's root as a PhotoItemView; any other root type throws here.
 */
package app.photo

import com.jallavan.junkfiles.mireria.junk.dradavo.image.view.PhotoItemView
import layouts.PhotoItemViewBinding

internal class PhotoItemHolder(binding: PhotoItemViewBinding) {
    @JvmField
    val root: PhotoItemView = binding.root as PhotoItemView
}
