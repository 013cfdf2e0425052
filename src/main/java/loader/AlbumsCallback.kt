package loader

import media.MediaAlbum

/**
 * Hears the albums a media load found; the list is null when the load found none.
 */
fun interface AlbumsCallback {
    fun collectMediaFiles(loadedAlbums: List<MediaAlbum>?)
}
