/*
 * Fills a shared list with groups of external-storage files whose content hash matched, and hands
 * that list to the caller's holder. It first clears the finder's results and hash map, then
 * indexes from the storage root, then walks the hash map and turns each group into file items plus
 * a trailing header. The cancellation flag is checked once after indexing and again before each
 * group.
 */
package dornenix

import android.os.Environment
import kotlin.jvm.internal.Ref
import java.io.File
import analytics.NavigationHelper

// Groups files with equal content; each group is followed by a separator item.
class CollectDuplicatesTask(private val resultHolder: Ref.ObjectRef<List<ListItem>>) {
    suspend fun run() {
        val dupFinder = DuplicateFinder.instance
        // The finder's collections persist between runs, so both are cleared first; otherwise
        // groups from an earlier scan would reappear.
        dupFinder.results.clear()
        dupFinder.filesByHash.clear()
        // Index all directories
        val rootAbsolutePath = Environment.getExternalStorageDirectory().absolutePath
        dupFinder.indexFile(File(rootAbsolutePath))
        if (!DuplicateFinder.cancelled) {
            val iter = dupFinder.filesByHash.entries.iterator()
            while (iter.hasNext()) {
                val entry = iter.next()
                val hash = entry.key
                val files = entry.value
                if (DuplicateFinder.cancelled) {
                    break
                }
                // A hash with one file is unique and adds nothing.
                if (files.size > 1) {
                    val fileList = mutableListOf<ListItem>()
                    var firstItem = true
                    for (file in files) {
                        val name = file.name
                        // Checks run in order, so a name matching several tests takes the first
                        // code: image 1, video 2, audio 3, anything else 4.
                        val type = when {
                            NavigationHelper.isImage(name) -> 1
                            NavigationHelper.isVideo(name) -> 2
                            NavigationHelper.isAudio(name) -> 3
                            else -> 4
                        }
                        val item = FileItem(
                            type,
                            NavigationHelper.fileSize(file),
                            file.path,
                            name,
                            com.bumptech.glide.e_2.p(file.lastModified())
                        )
                        // Only the first file of each group is set unchecked; the rest keep
                        // whatever state FileItem starts with.
                        if (firstItem) {
                            item.isChecked = false
                            firstItem = false
                        }
                        fileList.add(item)
                    }
                    dupFinder.results.addAll(fileList)
                    dupFinder.results.add(HeaderItem(5, 0, "", false))
                }
            }
        }
        // Runs even after cancellation, so the holder then gets only the groups added so far, or
        // an empty list.
        resultHolder.element = dupFinder.results
    }
}
