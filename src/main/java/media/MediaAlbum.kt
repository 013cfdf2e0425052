package media

/**
 * One album (folder) of a media load with the media items found in it.
 */
class MediaAlbum(val name: String, private val items: List<MediaItem> = emptyList()) {
    fun mediaItems(): List<MediaItem> = items
}
