/*
 * Bundles several unrelated roles into one class: two untyped slots, primary and secondary, are
 * filled by whichever constructor is used, and each role's methods cast them back to the types
 * that role expects. Calling a method on an instance built for a different role fails with a
 * ClassCastException. The integer constructor builds an HTTP client with a main-thread handler
 * (kind 8), an operation state holder with its result future (kind 11), or simpler collections.
 * The SVG path role shares per-thread pen state in the companion: buildPath resets it, then feeds
 * tokens to applyPathCommand in order. The speed test reads a stream and posts samples and results
 * through the kind-8 handler.
 */
package app.core

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.BaseBundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Operation

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Collections
import java.util.LinkedList
import java.util.Random
import java.util.StringTokenizer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.reflect.KClass

import androidx.room.RoomSQLiteQuery as SqlStatement
import app.room.flow.BaseRoomDatabase
import androidx.viewbinding.ViewBinding as RootBinding
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import okio.Buffer
import okio.ByteString
import callback.LoadCallback
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import events.CompleteEvent
import androidx.work.impl.utils.futures.SettableFuture as ResultFuture
import geometry.SvgPoint
import okhttp3.OkHttpClient as HttpClient
import json.JsonEscapes
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as Pool
import com.bumptech.glide.load.engine.Resource as ResourceReference
import okio.Options as SelectOptions
import serialization.ClassCache
import serialization.SerializerCache
import serializer.Serializer
import similar.SimilarCallback
import model.SimilarImageBean
import app.similar.adapter.SimilarInfoBean as SimilarInfoGroup
import callbacks.SpeedTestListener as ProgressCallback
import speedtest.ProgressEvent
import store.SizedStore
import svg.SvgCommands
import tasks.TaskGroup
import wrap.Wrapper

/**
 * Multi-purpose holder whose meaning of [primary] and [secondary] depends on the constructor used.
 */
class AppHelper : OnCompleteListener<Any?>, SimilarCallback, ResourceEncoder<Any>, SerializerCache, Operation,
    LoadCallback, RootBinding {

    /**
     * First slot, whose type depends on the role: an HTTP client for kind 8, a MutableLiveData for
     * kind 11, the path text for the String constructor, the serializer factory, a callback, or
     * the database the queries run against.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot; in the path and backend-lookup roles it stays null until first use, and null is
     * how those methods detect that their cache is not built yet.
     */
    @JvmField
    var secondary: Any? = null

    /** As the DischargeEntity DAO: the database, set by AppDatabase_Impl. */
    @JvmField
    var database: BaseRoomDatabase? = null

    /** As the DischargeEntity DAO: the DischargeEntity insert statement, set by AppDatabase_Impl. */
    @JvmField
    var insertAdapter: app.database.MultiInsertAdapter? = null

    /**
     * Kinds 8, 11, 15, 18 and 19 build specific slot contents; any other number stores two fixed
     * strings.
     */
    constructor(type: Int) {
        when (type) {
            8 -> {
                val builder = HttpClient().newBuilder()
                val unit = TimeUnit.SECONDS
                // Connect, read and write timeouts are each 10 seconds.
                builder.connectTimeout(10L, unit)
                builder.readTimeout(10L, unit)
                builder.writeTimeout(10L, unit)
                primary = builder.build()
                // Uses the main looper, so anything the speed test posts runs on the UI thread.
                secondary = Handler(Looper.getMainLooper())
            }
            11 -> {
                primary = MutableLiveData<Operation.State>()
                secondary = ResultFuture.create<Operation.State.SUCCESS>()
                // Must come after both slots are assigned, because setState casts both;
                // IN_PROGRESS reaches the live data but leaves the future pending.
                setState(Operation.IN_PROGRESS)
            }
            15 -> {
                primary = LinkedList<Any?>()
                secondary = Any()
            }
            18 -> {
                val store = SizedStore(8)
                primary = store
                secondary = Wrapper(store, 11)
            }
            19 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            else -> {
                primary = "Mintegral"
                secondary = "MAL_16.5.91"
            }
        }
    }

    /**
     * Pairs two values as they are; of uses it to keep the names beside their encoded options.
     */
    constructor(first: Any?, second: Any?) {
        primary = first
        secondary = second
    }

    /** Path data holder; commas are treated as separators. */
    constructor(value: String) {
        // For example "M10,20L30,40" becomes "M10 20L30 40", so the space tokenizer in
        // applyPathCommand can split the arguments.
        primary = if (value.contains(",")) value.replace(",", " ") else value
    }

    constructor(factory: (KClass<Any>, ArrayList<Any?>) -> Any?) {
        primary = factory
        // The factory runs only on a cache miss in get; ClassCache keeps one serializer map per
        // class.
        secondary = ClassCache()
    }

    constructor()

    /**
     * Works only when primary holds a LinearLayout.
     */
    override fun getRoot(): View {
        return primary as LinearLayout
    }

    /**
     * Delegates to the encoder kept in secondary.
     */
    override fun getEncodeStrategy(options: Options): com.bumptech.glide.load.EncodeStrategy {
        @Suppress("UNCHECKED_CAST")
        return (secondary as ResourceEncoder<Any>).getEncodeStrategy(options)
    }

    /**
     * Forwards to the callback in primary when one is set, then recomputes the group's selection
     * flag.
     */
    override fun onItemChanged(position: Int, item: SimilarImageBean) {
        val callback = primary as SimilarCallback?
        callback?.onItemChanged(position, item)
        // With zero or one items, drop(1) leaves nothing, so all returns true and the group is
        // marked fully selected.
        val group = secondary as SimilarInfoGroup
        // The group counts as fully selected when every item after the first one is selected.
        group.allSelected = (group.items as Iterable<*>).drop(1).all { (it as SimilarImageBean).selected }
    }

    /**
     * Progress is ignored in this role.
     */
    override fun onProgress(progress: Float) {}

    /**
     * Unwraps the drawable's bitmap, rewraps it with the pool from primary, and returns whatever
     * the bitmap encoder in secondary reports.
     */
    override fun encode(data: ResourceReference<Any>, file: File, options: Options): Boolean {
        val resource = data as ResourceReference
        val bitmapResource = BitmapResource((resource.get() as BitmapDrawable).bitmap, primary as Pool)
        @Suppress("UNCHECKED_CAST")
        return (secondary as ResourceEncoder<android.graphics.Bitmap>).encode(bitmapResource, file, options)
    }

    /** Builds the path once and caches it for later calls. */
    fun buildPath(toPath: Path) {
        // A cached Path from an earlier call is copied into the caller's path, so parsing and the
        // pen state are skipped.
        val cached = secondary as Path?
        if (cached != null) {
            toPath.set(cached)
            return
        }
        val path = Path()
        // Resets this thread's current point and subpath start to the origin, because
        // applyPathCommand reads and updates them.
        penState.get()!!.fill(0.0f)
        // Returning the delimiters makes each command letter its own token, so "M10 20L30 40"
        // yields "M", "10 20", "L" and "30 40".
        val tokenizer = StringTokenizer(primary as String, "MLHVCSQRAZmlhvcsqraz", true)
        var method = ""
        while (tokenizer.hasMoreTokens()) {
            val segment = tokenizer.nextToken()
            if (segment.isEmpty()) {
                continue
            }
            // A command letter only sets the command for the next argument token; Z and z take no
            // arguments, so they are applied at once.
            if (SvgCommands.VALID_METHODS.contains(segment)) {
                if (segment == "Z" || segment == "z") {
                    applyPathCommand(path, segment, StringTokenizer("", ""))
                }
                method = segment
                continue
            }
            // All the text between two letters is applied as one call of the current command.
            applyPathCommand(path, method, StringTokenizer(segment, " "))
        }
        // Cached only after a full parse, so later calls reuse it.
        secondary = path
        toPath.set(path)
    }

    /**
     * Looks up the per-class map keyed by the type-argument list, and calls the factory only when
     * no result is stored yet.
     */
    override fun get(key: KClass<Any>, types: ArrayList<Any?>): Result<Serializer?> {
        val javaClass = key.java
        @Suppress("UNCHECKED_CAST")
        val serializers = (secondary as ClassCache).get(javaClass).serializers as ConcurrentHashMap<Any, Any>
        var entry: Any? = serializers[types]
        if (entry == null) {
            val result: Result<Serializer?> = try {
                @Suppress("UNCHECKED_CAST")
                Result.success((primary as (KClass<Any>, ArrayList<Any?>) -> Any?).invoke(key, types) as Serializer?)
            } catch (e: Throwable) {
                // Failures are stored too, so the same error comes back without calling the
                // factory again.
                Result.failure(e)
            }
            entry = result
            // When another thread stored a result first, that result is returned and this one is
            // dropped, so every caller sees the same entry.
            val existing = serializers.putIfAbsent(types, entry)
            if (existing != null) {
                entry = existing
            }
        }
        @Suppress("UNCHECKED_CAST")
        return entry as Result<Serializer?>
    }

    /**
     * Forwards to the callback in primary when one is set.
     */
    override fun onPathChanged(path: String) {
        val callback = primary as SimilarCallback?
        callback?.onPathChanged(path)
    }

    /** Looks up the backend factory registered for [name] in the service's "backend:" meta-data. */
    fun getBackendFactory(name: String): CctBackendFactory? {
        // The name-to-class map is built once, on the first call, and kept in secondary.
        if (secondary as Map<*, *>? == null) {
            val context = primary as Context
            var metaData: BaseBundle?
            try {
                val packageManager = context.packageManager
                metaData = if (packageManager != null) {
                    // Asks for the discovery service's component info with its meta-data (128 is
                    // GET_META_DATA).
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    serviceInfo?.metaData
                } else {
                    null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing service leads to an empty map, so every lookup returns null.
                metaData = null
            }
            val map: Map<String, String>
            if (metaData == null) {
                map = Collections.emptyMap()
            } else {
                val backends = HashMap<String, String>()
                for (key in metaData.keySet()) {
                    val value = metaData.get(key)
                    // A key "backend:a.B" with value "x, y" maps both x and y to "a.B";
                    // substring(8) strips the eight-character prefix.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            // Trims spaces and control characters; empty parts are skipped, so
                            // "x,,y" gives two names.
                            val trimmed = part.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                // When two keys list the same name, the one visited later wins.
                                backends[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            secondary = map
        }
        // An unregistered name gives null.
        val className = (secondary as Map<*, *>)[name] as String? ?: return null
        try {
            // Needs a no-argument constructor; the reflection failures caught below lead to null.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            StringBuilder("Class ").append(className).append(" is not found.")
        } catch (e: IllegalAccessException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: InstantiationException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: NoSuchMethodException) {
            "Could not instantiate " + className
        } catch (e: InvocationTargetException) {
            "Could not instantiate " + className
        }
        return null
    }

    /**
     * Returns the work spec ids whose prerequisite is id; a null id binds SQL NULL, which "="
     * never matches, so the list is empty.
     */
    fun getDependentWorkIds(id: String?): ArrayList<String?> {
        val statement = SqlStatement.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        val database = primary as BaseRoomDatabase
        // The query blocks, so it may not run inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = DatabaseUtil.query(database, statement)
        try {
            // Sized from the cursor's row count.
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            // Runs on every path, including exceptions, so the cursor is closed and the statement
            // released.
            cursor.close()
            statement.release()
        }
    }

    /**
     * True when no prerequisite of id has a state other than 2; COUNT(*)=0 gives 1 in that case.
     */
    fun hasCompletedAllPrerequisites(id: String?): Boolean {
        val statement = SqlStatement.acquire(
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)",
            1
        )
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        val database = primary as BaseRoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = DatabaseUtil.query(database, statement)
        try {
            // An empty cursor counts as not completed.
            return if (cursor.moveToFirst()) cursor.getInt(0) != 0 else false
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Drops this listener's completion source from the group under the group's lock; the task's
     * result is not read.
     */
    override fun onComplete(task: Task<Any?>) {
        val group = primary as TaskGroup
        val source = secondary as TaskCompletionSource<*>
        synchronized(group.lock) {
            group.sources.remove(source)
        }
    }

    /**
     * Resumes the waiting coroutine with the string from secondary.
     */
    override fun onFail() {
        @Suppress("UNCHECKED_CAST")
        (primary as Continuation<String>).resume(secondary as String)
    }

    /**
     * Resumes with the same string as onFail, so the caller cannot tell the two apart.
     */
    override fun onSuccess() {
        @Suppress("UNCHECKED_CAST")
        (primary as Continuation<String>).resume(secondary as String)
    }

    /**
     * postValue delivers on the main thread later; the future completes only on SUCCESS or
     * FAILURE, and other states only update the live data.
     */
    fun setState(state: Operation.State) {
        @Suppress("UNCHECKED_CAST")
        (primary as MutableLiveData<Operation.State>).postValue(state)
        val isSuccess = state is Operation.State.SUCCESS
        val future = secondary as ResultFuture<Operation.State.SUCCESS>
        if (isSuccess) {
            future.set(state as Operation.State.SUCCESS)
        } else if (state is Operation.State.FAILURE) {
            future.setException(state.throwable)
        }
    }

    /** As an Operation (kind 11): the state holder that setState publishes to. */
    @Suppress("UNCHECKED_CAST")
    override fun getState(): LiveData<Operation.State> {
        return primary as LiveData<Operation.State>
    }

    /** As an Operation (kind 11): completes on SUCCESS, fails on FAILURE. */
    @Suppress("UNCHECKED_CAST")
    override fun getResult(): com.google.common.util.concurrent.ListenableFuture<Operation.State.SUCCESS> {
        return secondary as ResultFuture<Operation.State.SUCCESS>
    }

    /** As the speed-test client (kind 8): the main-thread handler that samples are posted through. */
    val connectivityManagerVersionS: Any?
        get() = secondary

    companion object {
        /**
         * Created lazily as a kind-8 helper by getInstance.
         */
        @JvmField
        var instance: AppHelper? = null

        /**
         * Must be set before isNetworkConnected runs, or its !! throws.
         */
        @JvmField
        var appContext: Context? = null

        /** Current point (x, y) and subpath start (x, y) of the path this thread is building. */
        private val penState = object : ThreadLocal<FloatArray>() {
            // Four zeroed floats, one array per thread.
            override fun initialValue(): FloatArray = FloatArray(4)
        }

        /**
         * Reads [stream] and reports the throughput in Mbit roughly every 500 ms, finishing after 19 samples
         * or at the end of the stream.
         */
        @JvmStatic
        fun readSpeed(helper: AppHelper, stream: InputStream, callback: ProgressCallback) {
            // The helper must be kind 8, whose secondary is the Handler.
            val handler = helper.secondary as Handler
            val buffer = ByteArray(4096)
            var lastTime = System.currentTimeMillis()
            try {
                // Counting starts at 1 and stops at 20, so at most 19 progress events are posted.
                var samples = 1L
                var bytesRead = 0L
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    val now = System.currentTimeMillis()
                    bytesRead += read.toLong()
                    // Bytes keep adding up until more than 500 ms have passed since the window
                    // began.
                    if (now - lastTime <= 500L) {
                        continue
                    }
                    val format: NumberFormat = DecimalFormat("#.##", java.text.DecimalFormatSymbols(java.util.Locale.US))
                    // Bits read in the window divided by 2^20, per second of the window: 655,360
                    // bytes in 1 s give 5,242,880 bits, which is 5.0.
                    val megabits = bytesRead * 8.0 / 1.048576E06 / ((now - lastTime) / 1000.0)
                    val speed: Double = try {
                        format.format(megabits).toDouble()
                    } catch (e: NumberFormatException) {
                        // The fallback is a random whole number from 0 to 14.
                        val fallback = Random().nextInt(15).toDouble()
                        e.printStackTrace()
                        fallback
                    }
                    handler.post(ProgressEvent(callback, speed))
                    samples += 1L
                    if (samples == 20L) {
                        break
                    }
                    // Starts a new window after each posted sample.
                    lastTime = now
                    bytesRead = 0L
                }
                // Posted after the end of the stream or the 19th sample, before the stream is
                // closed.
                handler.post(CompleteEvent(callback, 9))
                stream.close()
            } catch (e: Exception) {
                e.toString()
                // The error is posted only while the device is connected.
                if (isNetworkConnected()) {
                    handler.post(com.vungle.ads.internal.ui.l_2(10, callback, e))
                }
                e.printStackTrace()
                // A failure to close is ignored.
                try {
                    stream.close()
                } catch (ignored: IOException) {
                }
            }
        }

        @JvmStatic
        fun isNetworkConnected(): Boolean {
            // "connectivity" is the connectivity service name.
            val activeNetworkInfo = (appContext!!.getSystemService("connectivity") as ConnectivityManager)
                .activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

        @JvmStatic
        fun getInstance(): AppHelper {
            if (instance == null) {
                instance = AppHelper(8)
            }
            return instance!!
        }

        /** Encodes each name as a quoted, escaped JSON string and keeps both forms. */
        @JvmStatic
        fun of(vararg names: String): AppHelper {
            try {
                val encoded = arrayOfNulls<ByteString>(names.size)
                val buffer = Buffer()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    // 34 is the ASCII double quote.
                    buffer.writeByte(34)
                    val length = name.length
                    var last = 0
                    for (index in 0 until length) {
                        val c = name[index]
                        val replacement: String = if (c < '\u0080') {
                            // A character with no table entry stays in the pending run and is
                            // copied later.
                            replacements[c.code] ?: continue
                        } else if (c == '\u2028') {
                            "\\u2028"
                        } else if (c == '\u2029') {
                            "\\u2029"
                        } else {
                            continue
                        }
                        // Flushes the unescaped run before writing the replacement.
                        if (last < index) {
                            buffer.writeUtf8(name, last, index)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(name, last, length)
                    }
                    buffer.writeByte(34)
                    // Drops the opening quote, so "ab" is stored as ab followed by the closing
                    // quote.
                    buffer.readByte()
                    // Reading the whole buffer empties it for the next name.
                    encoded[i] = buffer.readByteString(buffer.size)
                }
                // The names array is cloned, so later changes to the caller's array do not affect
                // the stored names.
                return AppHelper(names.clone(), SelectOptions.of(*encoded.requireNoNulls()))
            } catch (e: IOException) {
                // An IOException is rethrown as an AssertionError.
                throw AssertionError(e)
            }
        }

        /** Applies a single SVG path command with up to six numeric arguments. */
        @JvmStatic
        fun applyPathCommand(path: Path, method: String, tokenizer: StringTokenizer) {
            // index counts numeric tokens; tokens 0 to 5 fill x1 through y3, and later tokens are
            // read but not stored.
            var index = 0
            var x1 = 0.0f
            var y1 = 0.0f
            var x2 = 0.0f
            var y2 = 0.0f
            var x3 = 0.0f
            var y3 = 0.0f
            try {
                while (tokenizer.hasMoreTokens()) {
                    val token = tokenizer.nextToken()
                    if (token.isEmpty()) {
                        continue
                    }
                    if (index == 0) {
                        // A bad number throws here and stops reading, leaving the remaining
                        // arguments at zero.
                        x1 = token.toFloat()
                    }
                    if (index == 1) {
                        y1 = token.toFloat()
                    }
                    if (index == 2) {
                        x2 = token.toFloat()
                    }
                    if (index == 3) {
                        y2 = token.toFloat()
                    }
                    if (index == 4) {
                        x3 = token.toFloat()
                    }
                    if (index == 5) {
                        y3 = token.toFloat()
                    }
                    index++
                }
            } catch (e: Exception) {
                // Malformed numbers leave the remaining arguments at zero.
            }
            // point is the current point kept across calls for this thread's path, and H and V
            // read it from here.
            val pen = penState.get()!!
            // Starts from the point left by the previous command on this thread.
            var point = SvgPoint(pen[0], pen[1])
            if (method == "M") {
                path.moveTo(x1, y1)
                point = SvgPoint(x1, y1)
            } else if (method == "m") {
                path.rMoveTo(x1, y1)
                // With the pen at (10, 20), "m" with 5 5 moves it to (15, 25).
                point = SvgPoint(point.x + x1, point.y + y1)
            }
            if (method == "M" || method == "m") {
                // M and m record the subpath start that Z and z return to.
                pen[2] = point.x
                pen[3] = point.y
            }
            if (method == "L") {
                path.lineTo(x1, y1)
                point = SvgPoint(x1, y1)
            } else if (method == "l") {
                path.rLineTo(x1, y1)
                point = SvgPoint(point.x + x1, point.y + y1)
            }
            if (method == "C") {
                path.cubicTo(x1, y1, x2, y2, x3, y3)
                point = SvgPoint(x3, y3)
            } else if (method == "c") {
                path.rCubicTo(x1, y1, x2, y2, x3, y3)
                // Only the end point moves the pen; the control points do not.
                point = SvgPoint(point.x + x3, point.y + y3)
            }
            if (method == "Q") {
                path.quadTo(x1, y1, x2, y2)
                point = SvgPoint(x2, y2)
            } else if (method == "q") {
                path.rQuadTo(x1, y1, x2, y2)
                point = SvgPoint(point.x + x2, point.y + y2)
            }
            if (method == "H") {
                path.lineTo(x1, point.y)
                point = SvgPoint(x1, point.y)
            } else if (method == "h") {
                path.rLineTo(x1, 0.0f)
                point = SvgPoint(point.x + x1, point.y)
            }
            if (method == "V") {
                // V takes its single argument from x1: from (3, 4), "V 9" draws to (3, 9).
                path.lineTo(point.x, x1)
                point = SvgPoint(point.x, x1)
            } else if (method == "v") {
                path.rLineTo(0.0f, x1)
                point = SvgPoint(point.x, point.y + x1)
            }
            if (method == "Z") {
                path.close()
                // Closing returns the pen to the subpath start.
                point = SvgPoint(pen[2], pen[3])
            } else if (method == "z") {
                path.close()
                point = SvgPoint(pen[2], pen[3])
            }
            // Saved so the next command continues from here; an unknown command leaves the pen
            // where it was.
            pen[0] = point.x
            pen[1] = point.y
        }

        /** The called form of [readSpeed]. */
        @JvmStatic
        fun measureDownloadSpeed(helper: AppHelper?, stream: InputStream, callback: ProgressCallback?) {
            // Throws if helper or callback is null.
            readSpeed(helper!!, stream, callback!!)
        }

        /** The speed test's name for [isNetworkConnected]: answers are posted only while connected. */
        @JvmStatic
        fun canPost(): Boolean = isNetworkConnected()
    }

    /** The speed test's name for the kind-8 client's main-thread handler (its secondary). */
    val handler: Any?
        get() = secondary
}
