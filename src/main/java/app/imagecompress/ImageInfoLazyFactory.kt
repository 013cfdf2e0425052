package app.imagecompress

import adapters.BackPressCallback
import com.bumptech.glide.Glide
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionInfoFragment
import app.photo.PhotoSelectorAdapter

class ImageInfoLazyFactory(
    private val fragment: ImageCompressionInfoFragment,
    private val type: Int
) : () -> Any {

    /**
     * The result is untyped and callers must cast it. Type 0 is a back-press callback, 1 is the
     * Glide.with result, and any other value is a PhotoSelectorAdapter.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> BackPressCallback(6, fragment)
            1 -> Glide.with(fragment)
            else -> PhotoSelectorAdapter(fragment)
        }
    }

}
