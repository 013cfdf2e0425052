package app.similar

import android.media.MediaScannerConnection
import android.util.Log
import app.similar.adapter.SimilarInfoBean
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import kotlinx.coroutines.delay
import java.io.File

/** SimpleFactory's name for the store (type 0 builds one). */
typealias SimilarCache = SelectedPathsStore

/**
 * Takes the photo paths selected on the similar-photo page and deletes them: each file is removed
 * from storage, MediaStore is told so the gallery forgets it, and the deleted photos leave the
 * scanner's groups (a group with fewer than two photos left is dropped).
 */
class SelectedPathsStore {
    /** The paths handed over last, in the order they were selected. */
    val selectedPaths = ArrayList<String>()

    /** The paths that were really deleted by the last [updateSelected]. */
    val deletedPaths = ArrayList<String>()

    /** Bytes freed by the last [updateSelected]. */
    var deletedBytes = 0L
        private set

    /**
     * Replaces the selection with [paths] after [delayMs] and deletes those files. Runs on the
     * caller's dispatcher (the clean page calls it on IO).
     */
    suspend fun updateSelected(delayMs: Long, paths: List<String>) {
        if (delayMs > 0) {
            delay(delayMs)
        }
        selectedPaths.clear()
        selectedPaths.addAll(paths)
        deletedPaths.clear()
        deletedBytes = 0L
        for (path in paths) {
            val file = File(path)
            val size = file.length()
            try {
                if (file.exists() && file.delete()) {
                    deletedPaths.add(path)
                    deletedBytes += size
                }
            } catch (e: SecurityException) {
                Log.w(TAG, "cannot delete $path", e)
            }
        }
        if (deletedPaths.isNotEmpty()) {
            MediaScannerConnection.scanFile(App.appContext, deletedPaths.toTypedArray(), null, null)
            removeFromGroups(deletedPaths.toHashSet())
        }
    }

    private fun removeFromGroups(deleted: Set<String>) {
        val groups = c_2.j().groups
        val iterator = groups.iterator()
        while (iterator.hasNext()) {
            val group = iterator.next() as? SimilarInfoBean ?: continue
            group.items.removeAll { it.path in deleted }
            if (group.items.size < 2) {
                iterator.remove()
            }
        }
    }

    companion object {
        private const val TAG = "SelectedPathsStore"

        /** The one store, built on first use by SimpleFactory's cache kind. */
        @Suppress("UNCHECKED_CAST")
        val instance: Lazy<SelectedPathsStore> = lazy(SimpleFactory.cacheFactory) as Lazy<SelectedPathsStore>
    }
}
