package app.picker

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.bridge.MultiCallbackAdapter
import app.selector.RefreshableFragment
import app.store.RecyclerDataStore
import media.MediaItem

/**
 * Picks media through the system picker. The picked URIs come back to MultiCallbackAdapter
 * (onActivityResult), which turns each into a MediaItem with createMedia, adds it to
 * RecyclerDataStore and calls dispatchResult; an empty answer calls handleEmptyResult.
 */
class AddPhotoFragment : RefreshableFragment() {
    /** Receives the picked media once; null drops the result. */
    var resultListener: ((ArrayList<MediaItem>) -> Unit)? = null

    var pickLauncher: ActivityResultLauncher<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onActivityResult of the adapter reads no kind.
        @Suppress("UNCHECKED_CAST")
        pickLauncher = registerForActivityResult(
            ActivityResultContracts.GetMultipleContents(),
            MultiCallbackAdapter(this, 0) as ActivityResultCallback<List<Uri>>
        )
    }

    /** Opens the system picker for the configured type (images when none is set). */
    fun pick() {
        val type = if (config.mimeType.isEmpty()) "image/*" else config.mimeType.substringBefore('/') + "/*"
        pickLauncher?.launch(type)
    }

    /** Nothing was picked: the screen closes without a result. */
    fun handleEmptyResult() {
        close()
    }

    /**
     * Builds the item for one picked URI (or plain path). For a content URI the MediaStore row
     * gives the file path, name, type, size and folder; the item's path stays the URI.
     */
    fun createMedia(uriOrPath: String): MediaItem {
        val item = MediaItem()
        item.path = uriOrPath
        val uri = Uri.parse(uriOrPath)
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cursor = context?.contentResolver?.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    item.readFrom(it)
                }
            }
            if (item.mimeType.isEmpty()) {
                item.mimeType = context?.contentResolver?.getType(uri) ?: ""
            }
        } else {
            item.realPath = uri.path ?: uriOrPath
        }
        // Without a file path the URI itself is the only way to reach the data.
        if (item.realPath.isEmpty()) {
            item.realPath = uriOrPath
        }
        return item
    }

    /** Hands the picked media to the listener, then closes the screen. */
    fun dispatchResult() {
        val result = synchronized(RecyclerDataStore::class.java) {
            ArrayList(RecyclerDataStore.items)
        }
        resultListener?.invoke(result)
        close()
    }

    fun close() {
        if (!isAdded) return
        val manager = parentFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
