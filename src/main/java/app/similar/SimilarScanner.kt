package app.similar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.speedtest2.ViewHolderWrapper
import media.MediaItem
import model.SimilarImageBean
import app.similar.adapter.SimilarInfoBean
import app.similar.adapter.SimilarInfoItem
import analytics.NavigationHelper
import com.bumptech.glide.request.RequestOptions
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

/**
 * Groups images whose 32x32 thumbnail hashes differ in at most 9 bits, and publishes sizes and
 * counts for groups with two or more files.
 */
class SimilarScanner {
    private val tag = SimilarScanner::class.simpleName
    var isRunning = false
    var isLoading = false
    var isFinished = false
    var totalFiles = 0
    var processedCount = 0
    var scanJob: Job? = null
    /**
     * Maps the first hash of each group to the paths in that group. Insertion order is kept, so
     * groups come out in the order they were first found.
     */
    private val hashMap = LinkedHashMap<Long, MutableList<String>>()
    var groupedFileCount = 0
    var totalBytes = 0L
    private var reclaimableBytes = 0L
    private var duplicateFileCount = 0
    private val imageHasher = ViewHolderWrapper(13).apply { initialize() }
    private val filesList = ArrayList<SimilarInfoItem>()
    private val _groupCount = MutableLiveData<Int>(0)
    val groupCount: LiveData<Int> get() = _groupCount
    private val _totalBytes = MutableLiveData<Long>(0L)
    val totalBytesLive: LiveData<Long> get() = _totalBytes
    private val _reclaimableBytes = MutableLiveData<Long>(0L)
    val reclaimableBytesLive: LiveData<Long> get() = _reclaimableBytes
    private val _fileCount = MutableLiveData<Int>(0)
    val fileCountLive: LiveData<Int> get() = _fileCount
    private val requestOptions = RequestOptions().override(32, 32)

    /** Scan progress in percent, observed by the scanning screen. */
    val progress = MutableLiveData<Int>(0)

    /** The called form of isRunning. */
    var isScanning: Boolean
        get() = isRunning
        set(value) {
            isRunning = value
        }

    /** The result groups (SimilarInfoBean), in the order they were first found. */
    val groups: ArrayList<SimilarInfoItem> get() = filesList

    /** The called form of groups. */
    val e: ArrayList<SimilarInfoItem> get() = filesList

    /** The bytes of every grouped photo. */
    val totalSize: LiveData<Long> get() = _totalBytes

    /** The bytes selected for deletion; starts as every photo but the one each group keeps. */
    val selectedSize: MutableLiveData<Long> get() = _reclaimableBytes

    fun getReclaimableBytesData(): MutableLiveData<Long> = _reclaimableBytes

    /** The number of photos selected for deletion. */
    fun getFileCountData(): MutableLiveData<Int> = _fileCount

    /** The scanning screen's name for [isLoading]: a scan has been started and not published. */
    var started: Boolean
        get() = isLoading
        set(value) {
            isLoading = value
        }

    /** The scanning screen's name for [totalBytes]. */
    var scannedSize: Long
        get() = totalBytes
        set(value) {
            totalBytes = value
        }

    /** The scanning screen's name for [processedCount]. */
    var scannedCount: Int
        get() = processedCount
        set(value) {
            processedCount = value
        }

    /** The bytes selected for deletion so far (reset before each scan). */
    var selectedBytes: Long
        get() = reclaimableBytes
        set(value) {
            reclaimableBytes = value
        }

    /** The number of photos selected for deletion so far (reset before each scan). */
    var selectedCount: Int
        get() = duplicateFileCount
        set(value) {
            duplicateFileCount = value
        }

    /** The hash groups being built (first hash to paths); cleared before each scan. */
    val selectedItems: MutableMap<Long, MutableList<String>>
        get() = hashMap

    internal suspend fun scanChunk(n: Int, chunks: List<List<MediaItem>>, chunkIdx: Int) {
        if (n > chunkIdx) {
            val list = chunks[chunkIdx]
            if (list.isNotEmpty()) {
                hashAndGroup(list, false)
            }
        }
    }

    /**
     * Stops before the next file once isRunning is false.
     */
    internal suspend fun hashAndGroup(fileList: List<MediaItem>, isSingle: Boolean) {
        for (fileItem in fileList) {
            if (!isRunning) {
                return
            }
            if (isSingle) {
                delay(300)
            }
            var similar: Long? = null
            try {
                val path = fileItem.readablePath
                var bitmap: Bitmap? = null
                try {
                    // If the file cannot be opened or decoded, the error is printed and the item
                    // is still processed.
                    bitmap = FileInputStream(path).use { fis -> BitmapFactory.decodeStream(fis) }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                val thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 32, 32)
                bitmap?.recycle()
                val i = imageHasher.calculateHash(thumbnail)
                // A file that gives no picture has no hash and joins no group.
                if (thumbnail != null) try {
                    // Images whose hashes differ in at most 9 bits share a group
                    val it = hashMap.keys.iterator()
                    // Each new hash is compared only with the key of each group, not with every
                    // member, and the first key within range wins. For example, 0b1111 and 0b0000
                    // differ in 4 bits, so they join the same group.
                    while (true) if (!it.hasNext()) {
                        similar = null
                        break
                    } else {
                        val next = it.next()
                        if (java.lang.Long.bitCount(next xor i) <= 9) {
                            similar = next
                            break
                        }
                    }
                    if (similar == null) {
                        val arrayList = ArrayList<String>()
                        arrayList.add(path)
                        hashMap.put(i, arrayList)
                    } else {
                        hashMap.get(similar)?.add(path)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Failed files count too, so progress reaches at most 99 here. For example, 50 of 200
            // files gives 24.75, shown as 24. The value 100 is sent by publishResults.
            processedCount++
            val ts = (processedCount.toFloat() / totalFiles) * (99.0f)
            val intValue = ts.toInt()
            MainScope().launch(Dispatchers.Main) {
                updateProgress(intValue)
            }
        }
    }

    private suspend fun updateProgress(progress: Int) {
        // Runs on Main, so the scanning screen's observer sees every step.
        this.progress.value = progress
    }

    internal suspend fun publishResults(context: Context) {
        if (isRunning) {
            val arrayList = ArrayList<SimilarInfoBean>()
            for (entry in hashMap.entries) {
                val value = entry.value
                // Only hashes shared by at least two paths become result groups.
                if (value.size > 1) {
                    val arrayList2 = ArrayList<SimilarImageBean>()
                    val iterator = value.iterator()
                    while (iterator.hasNext()) {
                        val path = iterator.next()
                        val file = File(path)
                        // Totals and counts are taken before the filter below, so they include
                        // files that it removes.
                        totalBytes = totalBytes + NavigationHelper.getFileSize(file)
                        groupedFileCount++
                        NavigationHelper.getFileSize(file)
                        NavigationHelper.getFileSize(file)
                        val name = file.getName()
                        val fileSize = NavigationHelper.getFileSize(file)
                        arrayList2.add(SimilarImageBean(name, path, fileSize))
                    }
                    arrayList2.removeAll(ZeroCountFilter)
                    if (arrayList2.size > 1) {
                        arrayList2.sortWith(compareByDescending { it.size })
                    }
                    // The first image of a group is kept; the others count as reclaimable
                    for ((i, similarInfoItem) in arrayList2.withIndex()) {
                        // For example, a group of three 2 MB images adds 4 MB to the reclaimable
                        // total.
                        if (i != 0) {
                            reclaimableBytes += similarInfoItem.size
                            duplicateFileCount++
                        } else similarInfoItem.selected = false
                    }
                    arrayList.add(SimilarInfoBean(arrayList2))
                }
            }
            filesList.addAll(arrayList)
            // Every group's title shows the number of items in it.
            for (i2 in 0 until filesList.size) {
                (filesList.get(i2) as SimilarInfoBean).title = context.getString(R.string.duplicate_number, (filesList.get(i2) as SimilarInfoBean).items.size.toString())
            }
            // postValue is used because this can run off the main thread.
            _totalBytes.postValue(totalBytes)
            _reclaimableBytes.postValue(reclaimableBytes)
            _fileCount.postValue(duplicateFileCount)
            MainScope().launch(Dispatchers.Main) {
                updateProgress(100)
            }
            withContext(Dispatchers.Main) {
                publishToUi(context)
            }
        }
    }

    internal fun emptyScanBlock() {
        isFinished = true
        isLoading = false
    }

    private suspend fun publishToUi(context: Context) {
        isFinished = true
        isLoading = false
    }

    companion object {
        /**
         * SYNCHRONIZED creates a single shared scanner even when several threads call getInstance
         * first.
         */
        private val INSTANCE: SimilarScanner by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ){
            SimilarScanner()
        }
        fun getInstance(): SimilarScanner {
            return INSTANCE
        }

        /** The same single scanner, for callers that read it through a Lazy. */
        @JvmStatic
        val lazyInstance: Lazy<SimilarScanner> get() = lazyOf(INSTANCE)
    }
}
