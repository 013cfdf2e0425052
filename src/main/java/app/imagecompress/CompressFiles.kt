/*
 * Re-encodes a list of images as smaller JPEG copies in the app's external cache and streams the
 * results through a channel. The producer runs on the IO dispatcher and handles the items one at a
 * time. For each item it makes a cache file, loads the image through Glide as a bitmap, and writes
 * it out as a JPEG at quality 45. It then sends the original item paired with a PhotoFile that
 * holds the new size and path. When one item fails, the error is printed and that item is skipped;
 * cancellation is the only error that stops the loop.
 */
package app.imagecompress

import android.content.Context
import android.graphics.Bitmap
import app.photo.ImageItem
import app.photo.PhotoFile
import com.bumptech.glide.Glide
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The timestamp only goes down to the second, so the same name used twice within one second would
 * give the same file; compressFlow adds the list index to keep names apart.
 */
private val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)

fun CoroutineScope.compressFlow(context: Context, list: ArrayList<ImageItem>): ReceiveChannel<Pair<ImageItem, PhotoFile>> = produce(Dispatchers.IO) {
    Glide.with(context).apply {
        list.forEachIndexed { index, it ->
            try {
                val file = File(it.path)
                // For example, "IMG_01.png" at index 0 becomes "IMG_01_1", and createCacheFile
                // then turns that into "IMG_01_1_<timestamp>.jpg".
                val cacheFile = createCacheFile(context = context, name = file.name.substringBeforeLast(".") + "_" + (index + 1))

                // createCacheFile swallows its own errors and still returns the File, so an item
                // whose file could not be created is skipped here.
                if (cacheFile.exists() && cacheFile.isFile) {
                    // If the bitmap is not ready within 5000 ms, get throws; the catch below
                    // handles it and the item is skipped.
                    val bitmap: Bitmap = asBitmap().load(it.path).submit().get(5000L, TimeUnit.MILLISECONDS)
                    bitmap.saveBitmapAsJpeg(cacheFile)
                    if (cacheFile.length() > 0) {
                        // With produce's default capacity, send suspends until the consumer
                        // receives the pair.
                        send(Pair(it, PhotoFile(size = cacheFile.length(), path = cacheFile.absolutePath)))

                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled scope or closed channel ends the
                // producer instead of being logged.
                if (e is CancellationException) throw e
                e.printStackTrace()
            }
        }
    }
}

/**
 * Cache file name is "<name>_<yyyyMMddHHmmss>.jpg", trimmed to its last 255 characters.
 */
fun createCacheFile(context: Context, name: String): File {
    var compressedPath = name + "_" + dateFormat.format(Date(System.currentTimeMillis())) + ".jpg"
    if (compressedPath.length > 255) {
        // Only the last 255 characters are kept, so the timestamp and ".jpg" survive and the start
        // of the name is what gets cut.
        compressedPath = compressedPath.substring(compressedPath.length - 255)
    }
    val cacheFile = File(File(context.externalCacheDir, "Compress"), compressedPath)
    try {
        // If mkdirs fails, no file is created and compressFlow skips the item.
        if (!cacheFile.parentFile!!.exists()) {
            if (cacheFile.parentFile!!.mkdirs()) {
                if (!cacheFile.exists()) {
                    cacheFile.createNewFile()
                }
            }
        } else {
            if (!cacheFile.exists()) {
                cacheFile.createNewFile()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return cacheFile
}

/**
 * The whole JPEG is encoded in memory first and then written over any existing contents of the
 * file.
 */
fun Bitmap.saveBitmapAsJpeg(cacheFile: File) {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 45, stream)
    FileOutputStream(cacheFile).use {
        it.write(stream.toByteArray())
        it.flush()
    }
}

/** The compress page's handle on [compressFlow]: CompressFiles.compressFlow(scope, context, list). */
object CompressFiles {
    fun compressFlow(scope: CoroutineScope, context: Context, list: ArrayList<ImageItem>) =
        scope.compressFlow(context, list)
}
