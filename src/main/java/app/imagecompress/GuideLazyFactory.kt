package app.imagecompress

import adapters.BackPressCallback
import com.bumptech.glide.Glide
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionGuideFragment

/**
 * Builds a new object on every call: a BackPressCallback for index 0, otherwise the result of
 * Glide.with.
 */
internal class GuideLazyFactory(private val fragment: ImageCompressionGuideFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> BackPressCallback(5, fragment)
            else -> Glide.with(fragment)
        }
    }
}
