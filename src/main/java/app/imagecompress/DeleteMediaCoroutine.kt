/*
 * Removes the originals that compression replaced, then asks the media scanner to refresh their
 * paths. deleteMediaFiles walks the view model's selected pairs. For each pair whose paths differ
 * and whose first file is unchecked, it deletes the MediaStore row when compressMode is 1, logs
 * the second file and queues the first file's path for scanning. DeleteMediaCoroutine runs the
 * same work as a coroutine body.
 */
package app.imagecompress

import android.content.ContentUris
import android.media.MediaScannerConnection
import android.provider.MediaStore
import analytics.FileLogger
import app.zenbebex.ScanCompletionListener
import app.photo.PhotoFile
import junk.ScreenshotItem as ScreenshotFile
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionCleanFragment
import settings.SettingsHolder
import java.io.File

fun deleteMediaFiles(fragment: ImageCompressionCleanFragment) {
    val viewModel = fragment.viewModel
    val sdkValue = fragment.compressMode
    val pair = viewModel.lastSelectedPhotos

    val destList = mutableListOf<String>()
    pair.forEach { (first, second) ->
        val mediaFile = first as PhotoFile
        val photoFile = second as PhotoFile
        val sameFilePath =
            mediaFile.path == photoFile.path
        if (!sameFilePath && !mediaFile.checked) {
            val mediaFileId = mediaFile.modifiedTime
            // modifiedTime is appended below as the MediaStore row id, and a negative value skips
            // the pair entirely, logging included.
            if (mediaFileId < 0)
                return@forEach
            try {
                // In any other mode no row is deleted, but the file is still logged and scanned.
                if (sdkValue == 1) {
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        mediaFileId
                    )
                    SettingsHolder.appContext().contentResolver.delete(
                        uri,
                        null,
                        null
                    )
                }
                val handledFile = File(photoFile.path)
                val logCategory = if (mediaFile is ScreenshotFile) {
                    "Compressor_Screenshots"
                } else {
                    "PhotoCompressor"
                }
                FileLogger.log(
                    SettingsHolder.appContext(),
                    handledFile.name,
                    handledFile,
                    logCategory
                )
                // Only pairs that got through without an exception reach this list, so a failed
                // delete or log leaves that path unscanned.
                destList.add(
                    index = destList.size,
                    element = mediaFile.path
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    MediaScannerConnection.scanFile(
        SettingsHolder.appContext(),
        destList.toTypedArray(),
        null,
        ScanCompletionListener()
    )
}

/** The clean step's job: replaces the originals ([deleteMediaFiles]) off the main thread. */
class DeleteMediaCoroutine(private val fragment: ImageCompressionCleanFragment) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = deleteMediaFiles(fragment)
}
