/*
 * Returns a raw resource's size as the byte count that available() reports on its opened stream,
 * which use then closes.
 */
package app.imagecompress

import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionGuideFragment

internal class GuideRawResourceSizeLoader(private val fragment: ImageCompressionGuideFragment, private val id: Int) {
    fun run(): Long {
        return fragment.resources.openRawResource(id).use {
            it.available().toLong()
        }
    }
}
