package app.speedtest2

import android.graphics.Rect
import androidx.cardview.widget.CardView
import androidx.core.view.WindowInsetsCompat
import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.network.NetworkCache
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.ModelLoader
import java.io.File
import java.io.InputStream

/*
 * SpeedTestHolder's kinds that copy code of Lottie, Glide and CardView read members those libraries
 * keep private or package-private. They are reached here: through the public API where there is
 * one, otherwise by reflection on the member itself.
 */

/** Lottie's network cache. */
typealias AnimationCache = NetworkCache

/** The kind of a downloaded Lottie file (JSON or ZIP). */
typealias FileType = FileExtension

private fun Any.declaredField(owner: Class<*>, name: String): java.lang.reflect.Field =
    owner.getDeclaredField(name).also { it.isAccessible = true }

/** NetworkCache.writeTempCacheFile: writes the stream to the ".temp" cache file of the url. */
fun AnimationCache.writeTempCacheFile(url: String, stream: InputStream?, extension: FileType): File {
    val method = NetworkCache::class.java.getDeclaredMethod(
        "writeTempCacheFile", String::class.java, InputStream::class.java, FileExtension::class.java
    )
    method.isAccessible = true
    return method.invoke(this, url, stream, extension) as File
}

/** NetworkCache.parentDir: the folder of the cached files. */
fun AnimationCache.cacheDir(): File {
    val method = NetworkCache::class.java.getDeclaredMethod("parentDir")
    method.isAccessible = true
    return method.invoke(this) as File
}

/** NetworkCache.filenameForUrl: the cache file name of the url, with ".temp" while it is being written. */
fun networkCacheFileName(url: String, extension: FileType, isTemp: Boolean): String {
    val method = NetworkCache::class.java.getDeclaredMethod(
        "filenameForUrl", String::class.java, FileExtension::class.java, Boolean::class.javaPrimitiveType
    )
    method.isAccessible = true
    return method.invoke(null, url, extension, isTemp) as String
}

/*
 * Glide's SourceGenerator and its DataFetcherGenerator interfaces are package-private, so the
 * holder keeps the generator as a plain object and these read it by reflection. They apply only to
 * a SourceGenerator (the holder's fetcher-callback kind).
 */
/** Glide's SourceGenerator, kept as a plain object (its type is package-private). */
typealias SourceFetchGenerator = Any

private val SOURCE_GENERATOR: Class<*> = Class.forName("com.bumptech.glide.load.engine.SourceGenerator")

private val FETCHER_READY_CALLBACK: Class<*> =
    Class.forName("com.bumptech.glide.load.engine.DataFetcherGenerator\$FetcherReadyCallback")

/** The load the source generator is waiting for. */
internal val Any.loadData: ModelLoader.LoadData<*>?
    get() = declaredField(SOURCE_GENERATOR, "loadData").get(this) as ModelLoader.LoadData<*>?

/** The key of the data the source generator is loading. */
internal val Any.originalKey: Key?
    get() = declaredField(SOURCE_GENERATOR, "originalKey").get(this) as Key?

/** The callback the source generator reports to (its decode job, a FetcherReadyCallback). */
internal val Any.callback: FetcherCallbackAccess
    get() = FetcherCallbackAccess(declaredField(SOURCE_GENERATOR, "cb").get(this)!!)

/** Data fetched and waiting to be written to the disk cache. */
internal var Any.dataToCache: Any?
    get() = declaredField(SOURCE_GENERATOR, "dataToCache").get(this)
    set(value) = declaredField(SOURCE_GENERATOR, "dataToCache").set(this, value)

/** The source generator's decode helper. */
internal val Any.helper: DecodeHelperAccess
    get() = DecodeHelperAccess(declaredField(SOURCE_GENERATOR, "helper").get(this)!!)

/** Glide's DecodeHelper (package-private): the disk cache strategy of the load. */
class DecodeHelperAccess(private val helper: Any) {
    val cacheStrategy: DiskCacheStrategy
        get() {
            val method = helper.javaClass.getDeclaredMethod("getDiskCacheStrategy")
            method.isAccessible = true
            return method.invoke(helper) as DiskCacheStrategy
        }
}

/** Glide's DataFetcherGenerator.FetcherReadyCallback (reached by reflection, its interface being package-private). */
class FetcherCallbackAccess(private val callback: Any) {
    fun onFetcherFailed(key: Key?, e: Exception?, fetcher: DataFetcher<*>, source: DataSource) {
        val method = FETCHER_READY_CALLBACK.getMethod(
            "onDataFetcherFailed", Key::class.java, Exception::class.java, DataFetcher::class.java, DataSource::class.java
        )
        method.isAccessible = true
        method.invoke(callback, key, e, fetcher, source)
    }

    fun onFetcherReady(key: Key?, data: Any?, fetcher: DataFetcher<*>, source: DataSource, attemptedKey: Key?) {
        val method = FETCHER_READY_CALLBACK.getMethod(
            "onDataFetcherReady", Key::class.java, Any::class.java, DataFetcher::class.java, DataSource::class.java, Key::class.java
        )
        method.isAccessible = true
        method.invoke(callback, key, data, fetcher, source, attemptedKey)
    }

    fun reschedule() {
        val method = FETCHER_READY_CALLBACK.getMethod("reschedule")
        method.isAccessible = true
        method.invoke(callback)
    }
}

/** The data source of a fetcher (its getDataSource). */
fun DataFetcher<*>.c(): DataSource = dataSource

/** CardView's shadow bounds (package-private mShadowBounds). */
val CardView.shadowBounds: Rect
    get() = declaredField(CardView::class.java, "mShadowBounds").get(this) as Rect

/** CardView's content padding (package-private mContentPadding). */
val CardView.contentPadding: Rect
    get() = declaredField(CardView::class.java, "mContentPadding").get(this) as Rect

/**
 * The view's own setPadding on a CardView (CardView overrides setPadding to ignore it): the
 * synthetic accessor CardView's shadow delegate calls for super.setPadding.
 */
fun setFramePadding(cardView: CardView, left: Int, top: Int, right: Int, bottom: Int) {
    val int = Int::class.javaPrimitiveType
    val superSetPadding = CardView::class.java.getDeclaredMethod("access\$001", CardView::class.java, int, int, int, int)
    superSetPadding.isAccessible = true
    superSetPadding.invoke(null, cardView, left, top, right, bottom)
}

fun WindowInsetsCompat.leftInset(): Int = systemWindowInsetLeft

fun WindowInsetsCompat.topInset(): Int = systemWindowInsetTop

fun WindowInsetsCompat.rightInset(): Int = systemWindowInsetRight

fun WindowInsetsCompat.bottomInset(): Int = systemWindowInsetBottom

fun WindowInsetsCompat.replaceInsets(left: Int, top: Int, right: Int, bottom: Int): WindowInsetsCompat =
    replaceSystemWindowInsets(left, top, right, bottom)
