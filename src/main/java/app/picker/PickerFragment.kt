package app.picker

import android.provider.MediaStore
import androidx.lifecycle.lifecycleScope
import app.selector.RefreshableFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaItem

/**
 * The picker's grid screen. Once the storage permissions are granted it lists the device's images
 * from MediaStore, newest first; a refusal goes to RefreshableFragment.showPermissionDenied.
 */
class PickerFragment : RefreshableFragment() {
    val mediaItems = ArrayList<MediaItem>()

    /** Told each time the list has been (re)loaded. */
    var onMediaLoaded: ((List<MediaItem>) -> Unit)? = null

    fun onPermissionsGranted() {
        val appContext = context?.applicationContext ?: return
        lifecycleScope.launch {
            val loaded = withContext(Dispatchers.IO) {
                val list = ArrayList<MediaItem>()
                val cursor = appContext.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC"
                )
                cursor?.use {
                    while (it.moveToNext()) {
                        val item = MediaItem()
                        item.readFrom(it)
                        item.path = item.realPath
                        list.add(item)
                    }
                }
                list
            }
            mediaItems.clear()
            mediaItems.addAll(loaded)
            onMediaLoaded?.invoke(mediaItems)
        }
    }
}
