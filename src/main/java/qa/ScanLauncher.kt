package qa

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.speedtest2.ViewHolderWrapper
import group.ItemGroup
import ia.AppComponents
import media.MediaItem
import java.util.concurrent.Executors

/**
 * Loads the gallery from MediaStore off the main thread and hands the folders found (each an
 * ItemGroup of MediaItems, newest first) to the listener on the main thread. Kind 0 reads every
 * row in one query; kind 1 reads page by page (config.pageSize rows a query) with the same result.
 */
class ScanLauncher(private val kind: Int) {
    lateinit var activity: Activity
    lateinit var config: AppComponents

    fun start(listener: ViewHolderWrapper) {
        val resolver = activity.applicationContext.contentResolver
        val mode = config.mode
        val pageSize = config.pageSize
        EXECUTOR.execute {
            val folders = LinkedHashMap<String, MutableList<Any?>>()
            try {
                if (kind == 1) {
                    var offset = 0
                    while (true) {
                        val read = query(resolver, mode, folders, pageSize, offset)
                        if (read < pageSize) break
                        offset += read
                    }
                } else {
                    query(resolver, mode, folders, 0, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (kind == 1) {
                    // Paged reading failed part way; read every row in one query instead.
                    folders.clear()
                    try {
                        query(resolver, mode, folders, 0, 0)
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        folders.clear()
                    }
                }
            }
            val groups = folders.map { (name, items) -> ItemGroup(name, items) }
            MAIN.post { listener.onMediaLoaded(if (groups.isEmpty()) null else groups) }
        }
    }

    /** Reads rows into [folders]; [limit] 0 reads all. Returns the number of rows read. */
    private fun query(
        resolver: android.content.ContentResolver,
        mode: Int,
        folders: LinkedHashMap<String, MutableList<Any?>>,
        limit: Int,
        offset: Int
    ): Int {
        val selection = when (mode) {
            1 -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"
            2 -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"
            else -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"
        }
        val args = when (mode) {
            1 -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            2 -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            else -> arrayOf(
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
            )
        }
        var order = MediaStore.MediaColumns.DATE_ADDED + " DESC"
        if (limit > 0) order += " LIMIT $limit OFFSET $offset"
        var read = 0
        resolver.query(MediaStore.Files.getContentUri("external"), null, selection, args, order)?.use { cursor ->
            while (cursor.moveToNext()) {
                read++
                val item = MediaItem()
                item.readFrom(cursor)
                if (item.realPath.isEmpty() || item.size <= 0L) continue
                folders.getOrPut(item.parentFolderName) { ArrayList() }.add(item)
            }
        }
        return read
    }

    companion object {
        private val EXECUTOR = Executors.newSingleThreadExecutor()
        private val MAIN = Handler(Looper.getMainLooper())
    }
}
