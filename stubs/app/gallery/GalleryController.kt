// Stand-in for PictureSelector's preview screen (not served here): an empty media list, and select refuses (-1).
package app.gallery

import media.MediaItem

open class GalleryController {
    /** The previewed media. */
    val mediaSource = MediaSource()

    /** The selection bubble's animation switch. */
    val clickBubbleAnim = BubbleAnimation()

    /** Selects or unselects [item]; -1 means refused. */
    open fun select(item: MediaItem, isSelected: Boolean): Int = -1

    class MediaSource {
        val entries: MutableList<MediaItem> = ArrayList()
    }

    class BubbleAnimation {
        var enabled = false
    }
}
