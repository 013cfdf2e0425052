/*
 * A two-slot holder that serves many unrelated callback roles: Glide fetch and decode callbacks,
 * window-inset dispatch, speed-test sampling, HTTP callbacks, Room queries, Lottie network
 * parsing, keyed lock release and serializer caching. Every method casts primary and secondary to
 * the types its own role expects, so an instance works only for the methods that match how it was
 * built. Calling any other method fails with a ClassCastException. The only mutable state is the
 * two slots plus the objects they point to, such as the inset Rect, the FrameInfo and the lock
 * map, and each call reuses and overwrites that state.
 */
package app.speedtest2

import com.airbnb.lottie.LottieCompositionFactory as AnimationParser
import app.animation.AnimationResult
import com.airbnb.lottie.utils.Logger as AnimationLogger
import app.animation.value.FrameInfo

import app.database.MultiInsertAdapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.app.g_2
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import app.imaging.loader.LoadRequest

import com.bumptech.glide.load.data.DataFetcher
import com.facebook.internal.m0_2
import com.facebook.login.a0_2
import com.facebook.login.b0_2
import com.facebook.m_2
import com.google.gson.Gson
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment

import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks as DecodeListener
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as RecyclableBufferedStream

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream

import app.serialization.CacheEntry
import app.serialization.SerializerCache
import serializer.Serializer
import reflect.ProxyMethod
import okhttp3.Call as HttpCall
import okhttp3.Callback as HttpCallback
import okhttp3.Response as HttpResponse

import app.function.UnaryFunction
import app.callback.FailureCallback

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener as WindowInsetsListener

import app.component.ComponentConfig
import app.component.ContextComponent
import app.inject.InstanceProvider
import app.provider.ValueProvider
import androidx.viewbinding.ViewBinding as RootViewProvider

import app.room.flow.BaseRoomDatabase
import androidx.room.RoomSQLiteQuery as SqlStatement
import androidx.work.impl.model.Preference as PreferenceRecord

import app.view.binding.MainScreenBinding
import app.speedtest.DownloadTestCoroutine
import app.speedtest.callback.SpeedTestCallback
import app.speedtest.net.CallbackRunnable
import app.speedtest.net.SampleListType
import app.core.DatabaseUtil
import app.core.AppHelper as MainThreadPoster
import coroutines.CoroutineLauncher

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as BitmapCachePool
import com.bumptech.glide.util.Preconditions as Checks
import com.bumptech.glide.util.ExceptionCatchingInputStream as ExceptionCatchingStream

import app.gallery.GalleryController
import media.MediaItem
import app.store.RecyclerDataStore

import app.lock.LockEntry
import app.pool.ObjectPool
import app.factory.PoolBackedFactory

open class SpeedTestHolder : WindowInsetsListener, m0_2, DecodeListener, SpeedTestCallback, HttpCallback,
    SerializerCache, InstanceProvider, RootViewProvider, DataFetcher.DataCallback<Any?> {

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Pairs the factory with an empty concurrent map, which is the shape resolveCached expects:
     * primary builds serializers and secondary caches them.
     */
    constructor(clientFactory: UnaryFunction) : this(clientFactory, ConcurrentHashMap<Any, Any>())

    /**
     * Delegates with the arguments swapped, so the first argument ends up in secondary and the
     * second in primary; the boolean is not read.
     */
    constructor(second: Any?, first: Any?, useReversedOrder: Boolean) : this(first, second)

    // Sets up one of the preset pairs chosen by the variant id.
    constructor(variant: Int) {
        when (variant) {
            11 -> {
                // Variant 11 builds a pool and a factory that draws on that same pool, so the two
                // slots share one ObjectPool.
                this.primary = ObjectPool(22)
                this.secondary = PoolBackedFactory(this.primary as ObjectPool, 28)
            }
            12 -> {
                this.primary = FrameInfo()
                // With secondary null, setValues returns null unless a subclass overrides
                // getStored.
                this.secondary = null
            }
            else -> {
                // The default variant gives releaseLock its key-to-entry map in primary and the
                // pool that receives freed entries in secondary.
                this.primary = HashMap<String, LockEntry>()
                this.secondary = ObjectPool(1)
            }
        }
    }

    /**
     * Leaves both slots null, so a caller must assign them before calling any method here.
     */
    constructor()

    // Returns the serializer cached for the class, creating it on first use.
    override fun resolveCached(method: ProxyMethod): Serializer {
        val cache = this.secondary as ConcurrentHashMap<Any, Any>
        val cacheKey = android.support.v4.media.session.a_2.l(method)
        var result = cache[cacheKey]
        if (result == null) {
            val clientFactory = this.primary as UnaryFunction
            val newInstance = clientFactory.invoke(method) as Serializer
            result = CacheEntry(newInstance)
            // Two threads can miss the cache at the same moment and both build a serializer.
            // putIfAbsent keeps only the first one stored, and the other thread drops its own
            // instance and uses the stored one, so every caller gets the same serializer for a
            // key.
            val existing = cache.putIfAbsent(cacheKey, result)
            if (existing != null) {
                result = existing
            }
        }
        return (result as CacheEntry).serializer
    }

    fun getView(): View {
        return this.primary as LinearLayout
    }

    override fun onStatusText(str: String) {
        (this.primary as SpeedTestFragment).showFailDialog()
    }

    fun d(obj: Exception?) {
        // Acts on the failure only while this request is still the helper's current load data. A
        // failure from a fetcher whose load has already been replaced is ignored.
        val childHelper = this.secondary as SourceFetchGenerator
        val native: LoadRequest = this.primary as LoadRequest

        val current = childHelper.loadData
        if (current != null && current === native) {
            val originalKey = childHelper.originalKey
            val fetcher = native.fetcher
            childHelper.callback.onFetcherFailed(
                originalKey,
                obj,
                fetcher,
                fetcher.c()
            )
        }
    }

    override fun e(bundle: Bundle?, error: m_2?) {
        val handler: a0_2 = this.primary as b0_2
        val request: com.facebook.login.q_2 = this.secondary as com.facebook.login.q_2
        handler.F(request, bundle, error)
    }

    /**
     * Runs only if the stream recorded a read error. The decoded bitmap goes back to the pool
     * before the error is rethrown, so the pool can reuse its memory. With no error, nothing
     * happens.
     */
    fun deliverResult(bitmap: Bitmap?, callback: BitmapCachePool) {
        val stream = this.secondary as ExceptionCatchingStream

        val exception: IOException? = stream.exception

        if (exception != null) {
            if (bitmap != null) {
                callback.put(bitmap)
            }
            throw exception
        }
    }

    fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        // The view's own listener runs first. If it consumes the insets, the children are not
        // visited and those insets are returned unchanged.
        val onApplyWindowInsets = ViewCompat.onApplyWindowInsets(view, insets)
        if (onApplyWindowInsets.isConsumed) {
            return onApplyWindowInsets
        }
        val left = onApplyWindowInsets.leftInset()
        val rect = this.primary as Rect
        rect.left = left
        rect.top = onApplyWindowInsets.topInset()
        rect.right = onApplyWindowInsets.rightInset()
        rect.bottom = onApplyWindowInsets.bottomInset()
        // Each page gets the same insets, and the Rect keeps the smallest value per side. For
        // example, with a left inset of 48 and pages that leave 0 and 48, the result's left inset
        // is 0. With no pages, the Rect keeps the view's own values.
        val viewPager: ViewGroup = this.secondary as ViewPager
        val count = viewPager.childCount
        for (i1 in 0..<count) {
            val dispatchApplyWindowInsets = ViewCompat.dispatchApplyWindowInsets(
                viewPager.getChildAt(i1),
                onApplyWindowInsets
            )
            rect.left = minOf(dispatchApplyWindowInsets.leftInset(), rect.left)
            rect.top = minOf(dispatchApplyWindowInsets.topInset(), rect.top)
            rect.right = minOf(dispatchApplyWindowInsets.rightInset(), rect.right)
            rect.bottom = minOf(dispatchApplyWindowInsets.bottomInset(), rect.bottom)
        }

        return onApplyWindowInsets.replaceInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun get(): Any {

        // Each call builds a new component from the current values of both providers, so nothing
        // is cached between calls.
        val context = (this.primary as ValueProvider).get() as Context
        val config = (this.secondary as ValueProvider).get() as ComponentConfig
        val component = ContextComponent(context, config)
        return component
    }


    fun resetCount() {

        val stream = this.primary as RecyclableBufferedStream
        // Locks on the stream object itself, so fixing the mark limit can't interleave with other
        // code synchronized on that same stream.
        synchronized(stream) {
            stream.fixMarkLimit()
        }

    }

    override fun onSpeedSample(serializable: Serializable?) {
        val sample = serializable as Long?
        val speedTest = this.primary as SpeedTestFragment
        // Samples that arrive after the fragment stops being active are dropped. A null sample
        // fails at the non-null assertion.
        if (speedTest.isActive) {
            val index = speedTest.attemptCount
            val samples = speedTest.pingSamples
            samples[index] = sample!!
            // Fills the sample slots one at a time, and each stored sample triggers the next
            // request until every slot is filled.
            if (++speedTest.attemptCount < samples.size) {
                SpeedTestFragment.sendTestRequest(speedTest)
            } else {
                var sum = 0L
                // The counter is reset before averaging, so the next round starts again at slot 0.
                speedTest.attemptCount = 0
                for (j in samples) {
                    sum += j
                }

                val mainScreenBinding = (this.secondary as MainScreenBinding)
                val imgv = mainScreenBinding.iconView
                imgv.clearAnimation()


                // Integer average: samples of 20, 30, 40 and 50 ms sum to 140 and give 35; samples
                // of 20 and 25 give 22 because the remainder is truncated.
                speedTest.pingMs = sum / samples.size
                CoroutineLauncher.launch(
                    speedTest.lifecycleScope,
                    null,
                    0,
                    DownloadTestCoroutine(speedTest, null),
                    3
                )
            }
        }
    }

    fun j(obj: Any?) {
        val childHelper = this.secondary as SourceFetchGenerator
        val loadRequest: LoadRequest = this.primary as LoadRequest

        val current = childHelper.loadData
        // As in d, only the load that is still current may deliver data.
        if (current != null && current === loadRequest) {
            val strategy = childHelper.helper.cacheStrategy
            // Null data, or data the cache strategy won't cache, goes straight to the callback.
            // Otherwise the data is parked on the helper and the job is rescheduled, so the next
            // pass can write it to the cache.
            if (obj == null || !strategy.isDataCacheable(loadRequest.fetcher.c())) {
                childHelper.callback.onFetcherReady(
                    loadRequest.sourceKey,
                    obj,
                    loadRequest.fetcher,
                    loadRequest.fetcher.c(),
                    childHelper.originalKey
                )
            } else {
                childHelper.dataToCache = obj
                childHelper.callback.reschedule()
            }
        }
    }

    fun onItemSelected(entry: Int) {
        val galleryController = (this.secondary as GalleryController)
        val mediaEntries = galleryController.mediaSource.entries as ArrayList<MediaItem>
        // An empty list or an index at or past the end is ignored.
        if (mediaEntries.size != 0 && entry < mediaEntries.size) {
            val item = mediaEntries[entry]
            val selected =
                galleryController.select(item, RecyclerDataStore.selectedItems().contains(item))
            val clickBubbleAnim = galleryController.clickBubbleAnim
            // The bubble animation is turned off only when select returns -1.
            clickBubbleAnim.enabled = selected != -1
        }
    }

    @Throws(IOException::class)
    fun parseAnimation(
        context: Context?,
        url: String,
        inputStream: InputStream?,
        contentType: String?,
        cacheKey: String?
    ): AnimationResult {
        var result: AnimationResult
        val animationCache = this.primary as AnimationCache?
        val mimeType = contentType ?: "application/json"

        val extension: FileType
        // The response counts as a zip when the content type names a zip type, or when the URL
        // part before the first "?" ends in ".lottie". So "anim.lottie?v=2" is treated as a zip,
        // and a missing content type defaults to JSON.
        if (mimeType.contains("application/zip") || mimeType.contains("application/x-zip") || mimeType.contains(
                "application/x-zip-compressed"
            ) || url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                .endsWith(".lottie")
        ) {
            AnimationLogger.debug("Handling zip response.")
            extension = FileType.ZIP
            // With both a cache key and a cache, the body is written to a temp file first and
            // parsed from that file. Otherwise it is parsed straight from the stream with no key
            // and nothing is cached.
            if (cacheKey != null && animationCache != null) {
                result =
                    AnimationParser.fromZipStreamSync(
                        ZipInputStream(FileInputStream(animationCache.writeTempCacheFile(url, inputStream, extension))),
                        url
                    )
            } else {
                result = AnimationParser.fromZipStreamSync(ZipInputStream(inputStream), null)
            }
        } else {
            AnimationLogger.debug("Received json response.")
            extension = FileType.JSON
            if (cacheKey != null && animationCache != null) {
                result =
                    AnimationParser.fromJsonInputStreamSync(
                        FileInputStream(animationCache.writeTempCacheFile(url, inputStream, extension).absolutePath),
                        url
                    )
            } else {
                result = AnimationParser.fromJsonInputStreamSync(inputStream, null)
            }
        }

        // Only a successful parse promotes the temp file. The file name is rebuilt from the URL
        // and extension, and removing ".temp" from the path gives the final name.
        if (cacheKey != null && (result.value != null) && animationCache != null) {
            val cacheFileName = networkCacheFileName(url, extension, true)
            val tempFile = (File(animationCache.cacheDir(), cacheFileName))
            val replace = tempFile.absolutePath.replace(".temp", "")
            val lottieFile = File(replace)
            val renameState = tempFile.renameTo(lottieFile)

            lottieFile.toString()
            AnimationLogger.debug("Copying temp file to real file (" + lottieFile + ")")
            // A failed rename is only logged, and the parsed result is still returned.
            if (!renameState) {
                AnimationLogger.warning("Unable to rename cache file " + tempFile.absolutePath + " to " + lottieFile.absolutePath + ".")
            }
        }

        return result
    }

    fun getLongPreference(key: String?): Long? {
        val acquire = SqlStatement.acquire(
            "SELECT long_value FROM Preference where `key`=?",
            1
        )

        acquire.bindString(1, key)

        // Room's assertNotMainThread throws when called on the main thread, so callers must run
        // this off it.
        val workspaceDb1 = (this.primary as BaseRoomDatabase)

        workspaceDb1.assertNotMainThread()
        val query = DatabaseUtil.query(workspaceDb1, acquire)
        try {
            var out: Long?
            if (query.moveToFirst() && !query.isNull(0)) {
                out = query.getLong(0)
            } else {
                out = null
            }
            return out
        } finally {
            query.close()
            acquire.release()
        }
    }

    /**
     * The base version ignores the frame and returns secondary, and subclasses may override it to
     * compute a value from the frame.
     */
    open fun getStored(frameInfo: FrameInfo): Any? {
        return this.secondary
    }

    fun setValues(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        // The same FrameInfo is refilled on every call, so an override of getStored must read it
        // before the next call overwrites it.
        val frameInfo = (this.primary as FrameInfo)
        frameInfo.set(startFrame, endFrame, startValue, endValue, linearProgress, interpolatedProgress, overallProgress)
        val stored = getStored(frameInfo)
        return stored
    }

    override fun onFailure(
        call: HttpCall,
        e: IOException,
    ) {

        e.message
        e.printStackTrace()
        val poster = this.secondary as MainThreadPoster
        // The failure is posted to the handler's thread only when canPost allows it; otherwise it
        // is just printed.
        if (MainThreadPoster.canPost()) {
            (poster.handler as Handler).post(CallbackRunnable(this.primary as FailureCallback, e, 1))
        }

    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        try {
            // A non-success response is dropped silently. The body is parsed into a list only on
            // success, and that list is delivered through the handler.
            if (response.isSuccessful) {
                val s = response.body!!.string()
                val listType = SampleListType()
                val arrayList: ArrayList<*> =
                    Gson().fromJson<Any>(s, listType.type) as ArrayList<*>
                val poster = this.secondary as MainThreadPoster
                (poster.handler as Handler).post(
                    CallbackRunnable(
                        12,
                        this,
                        arrayList,
                        false
                    )
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            response.close()
        }
    }

    fun insertInTransaction(preference: PreferenceRecord) {
        val workspaceDb1 = (this.primary as BaseRoomDatabase)
        workspaceDb1.assertNotMainThread()
        // If insert throws, endTransaction runs without setTransactionSuccessful, so the insert is
        // rolled back.
        workspaceDb1.beginTransaction()
        try {
            val multiInsertAdapter = this.secondary as MultiInsertAdapter
            multiInsertAdapter.insert(preference)
            workspaceDb1.setTransactionSuccessful()
        } finally {
            workspaceDb1.endTransaction()
        }
    }

    fun releaseLock(s: String) {
        var entry: LockEntry
        // The map and the entry count change under this object's monitor, while the entry's own
        // lock is released afterwards, outside the monitor.
        synchronized(this) {
            val locks = this.primary as HashMap<String, LockEntry>
            // A key with no entry throws here, before any count is touched.
            val notNull = Checks.checkNotNull(
                locks.get(s),
                "Argument must not be null"
            )
            entry = notNull as LockEntry
            if (entry.interestedThreads < 1) {
                throw IllegalStateException(
                    ("Cannot release a lock that is not held, safeKey: "
                            + s) + ", interestedThreads: " + entry.interestedThreads
                )
            }
            // Each release takes one interested thread off the count. A count of 2 drops to 1 and
            // the entry stays; a count of 1 drops to 0 and the entry is removed and offered to the
            // pool for reuse.
            entry.interestedThreads--
            if (entry.interestedThreads == 0) {
                val removedLock = (this.primary as HashMap<String, LockEntry>).remove(s)!!
                // The map must hand back exactly the entry that was counted down; anything else
                // throws.
                if (removedLock != entry) {
                    throw IllegalStateException(
                        (("Removed the wrong lock, expected to remove: "
                                + entry) + ", but actually removed: "
                                + removedLock) + ", safeKey: "
                                + s
                    )
                }

                val pool = this.secondary as ObjectPool
                pool.offer(removedLock)
            }
        }

        entry.lock.unlock()
    }

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = this.secondary as CardView
        // The shadow bounds take the raw values, while the frame padding adds the content padding
        // per side. For example, a shadow of 4 on the left with a content padding of 8 gives a
        // left padding of 12.
        cardView.shadowBounds.set(left, top, right, bottom)
        val contentPadding = cardView.contentPadding
        setFramePadding(
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom
        )
    }

    /** As a view binding (the notification apps list's section header): the header row. */
    override fun getRoot(): View = getView()

    /** Glide's fetcher callback: the load failed. */
    override fun onLoadFailed(e: Exception) = d(e)

    /** Glide's fetcher callback: the data arrived. */
    override fun onDataReady(data: Any?) = j(data)

    /** Glide's decode callbacks: the bounds were read, so the stream's mark limit is fixed. */
    override fun onObtainBounds() = resetCount()

    /** Glide's decode callbacks: decoding finished; a read error recorded meanwhile is rethrown. */
    override fun onDecodeComplete(pool: BitmapCachePool, bitmap: Bitmap) = deliverResult(bitmap, pool)

    /**
     * Inset listener entry point; it uses the same per-page minimum as applyWindowInsets.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = applyWindowInsets(v, insets)
}
