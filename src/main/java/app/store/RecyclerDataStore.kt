package app.store

import media.MediaItem

/**
 * The media the user has picked, shared by the picker screens, the folder list and the preview.
 * Writers lock on the class (synchronized(RecyclerDataStore::class.java)).
 */
object RecyclerDataStore {
    @JvmField
    val items = ArrayList<MediaItem>()

    @JvmStatic
    fun getItems(): ArrayList<MediaItem> = items

    @JvmStatic
    fun items(): ArrayList<MediaItem> = items

    @JvmStatic
    fun selectedItems(): ArrayList<MediaItem> = items
}
