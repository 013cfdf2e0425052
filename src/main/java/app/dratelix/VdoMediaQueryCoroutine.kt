/*
 * Loads every video that MediaStore returns for external storage into the view model: for each row
 * it reads name, path, size and modified time, measures duration with MediaMetadataRetriever, and
 * appends a VideoInfo to vdoList.
 */
package app.dratelix

import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import app.junk.VideoInfo
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment

class VdoMediaQueryCoroutine(private val fragment: VdoListFragment) {
    suspend fun run() {
        val viewModel = fragment.viewModel.value
        val context = fragment.requireContext()
        val result = ArrayList<VideoInfo>()
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_MODIFIED
        )
        // A null cursor skips the loop and leaves vdoList unchanged.
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) {
            cursor.count
            while (cursor.moveToNext()) {
                try {
                    val nameIdx = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
                    // A missing column or a null value throws here, and the outer catch drops only
                    // that row.
                    val name: String = cursor.getString(nameIdx)
                    val dataIdx = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                    val path: String = cursor.getString(dataIdx)
                    val sizeIdx = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
                    val size = cursor.getLong(sizeIdx)
                    // MediaStore dateModified is in seconds, convert to milliseconds
                    val dateModifiedIdx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                    // For example, 120 seconds becomes 120000 ms.
                    val dateModified = cursor.getLong(dateModifiedIdx) * 1000L
                    var duration = 0L
                    // Each row gets its own retriever, released in the finally block even when
                    // setDataSource fails.
                    val mmr = MediaMetadataRetriever()
                    try {
                        mmr.setDataSource(path)
                        // Missing metadata gives 0, and a failed read or parse also leaves
                        // duration at 0 while the row is still kept.
                        duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                    } catch (e: Exception) { e.printStackTrace() } finally {
                        try { mmr.release() } catch (e: Exception) { e.printStackTrace() }
                    }
                    val videoInfo = VideoInfo(path, name, size, dateModified, duration)
                    result.add(videoInfo)
                } catch (e: Exception) { e.printStackTrace() }
            }
            cursor.close()
        }
        // addAll appends, so running this twice lists each video twice.
        viewModel.vdoList.addAll(result)
    }
}
