package app.imagecompress

import adapters.BackPressCallback
import com.bumptech.glide.Glide
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionPreviewFragment

class PreviewFragmentLazyFactory(
    private val fragment: ImageCompressionPreviewFragment,
    private val type: Int
) : () -> Any {

    /**
     * Type 0 is a back-press callback with id 8. Any other type returns the Glide.with result, which
     * callers cast.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> BackPressCallback(8, fragment)
            else -> Glide.with(fragment)
        }
    }

}
