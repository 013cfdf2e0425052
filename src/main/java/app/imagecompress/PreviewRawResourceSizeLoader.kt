/*
 * Reports a raw resource's size as the stream's available() count, and use closes the stream even
 * if reading throws.
 */
package app.imagecompress

import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionPreviewFragment

class PreviewRawResourceSizeLoader(
    private val fragment: ImageCompressionPreviewFragment,
    private val rawResId: Int
) {

    fun load(): Long {
        return fragment.resources.openRawResource(rawResId).use { inputStream ->
            inputStream.available().toLong()
        }
    }

}
