/*
 * Implements many unrelated callback interfaces in one class: activity results, Play Services task
 * continuations, a chart axis formatter, a media-album callback and SDK hooks. Each callback casts
 * target to the type it expects, and methods shared by several uses switch on kind. Several
 * branches run SQLite work on a store's database inside one transaction and commit only after
 * every statement succeeds. collectMediaFiles sorts loaded media into screenshot, large and other
 * items for a view model. b(File) parses a binary weights file into tensors, renames their keys
 * and builds a model, then passes that model to a callback for each rule file, fetching or reusing
 * it first.
 */
package app.dispatch

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.Display
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.android.billingclient.api.BillingResult as AcknowledgeResult
import app.dispatch2.CallbackDispatcher as SharedCallback
import app.battery.BatteryChartRenderer as StorageChart
import com.android.billingclient.api.Purchase
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import com.vungle.ads.c3_2
import com.vungle.ads.d1_2
import com.vungle.ads.internal.u0_2
import analytics.PurchaseHandler as PurchaseState
import analytics.navigateSafely
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import junk.LargeFileItem
import junk.MediaFileItem
import junk.ScreenshotItem
import loader.AlbumsCallback
import media.MediaAlbum
import media.MediaItem
import org.json.JSONObject
import app.zenbebex.StorageViewModel as MediaScanViewModel

// Dispatches each callback to the behaviour selected by [kind].
class MultiHandler(val target: Any?, val kind: Int) :
    ActivityResultCallback<ActivityResult>,
    com.applovin.exoplayer2.e.a_2.d_2,
    com.applovin.exoplayer2.c.i.a_2<com.applovin.exoplayer2.c.i>,
    com.applovin.exoplayer2.m.m_2.b_2.a_2,
    com.applovin.impl.privacy.a.c_2.a_2,
    com.facebook.internal.n_2,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    o6.d_2<Any?, Any?>,
    u0_2,
    OnSuccessListener<Any?>,
    AlbumsCallback,
    j5.h_2,
    IAxisValueFormatter,
    z6.b_2<Any?>,
    y6.g_2<Any?, Any?> {

    /**
     * The no-argument form binds no target, with kind 21.
     */
    constructor() : this(null, 21)

    /**
     * Kind 14 forwards to EventGDTLogger; every other kind treats obj as a cursor and target as
     * the y6.i store.
     */
    override fun apply(obj: Any?): Any? = when (kind) {
        14 -> {
            EventGDTLogger.a(target as EventGDTLogger, obj as SessionEvent)
        }
        else -> {
            val cursor = obj as Cursor
            val store = target as y6.i
            // Each row passes its column 0 int and column 1 string to store.i with
            // MESSAGE_TOO_OLD, so a cursor with three rows gives three calls.
            while (cursor.moveToNext()) {
                val count = cursor.getInt(0)
                val string = cursor.getString(1)
                store.i(count, u6.c_2.MESSAGE_TOO_OLD, string)
            }
            null
        }
    }

    /**
     * target must be the scan view model. A null album list leaves the list empty, and the empty
     * list is still posted.
     */
    override fun collectMediaFiles(loadedAlbums: List<MediaAlbum>?) {
        val vm = target as MediaScanViewModel

        // Collect all media items from all loaded albums
        val allMediaItems = mutableListOf<MediaItem>()
        loadedAlbums?.forEach { album ->
            allMediaItems.addAll(album.mediaItems())
        }

        val list = mutableListOf<Any>()

        try {
            allMediaItems.forEach { mediaItem ->
                val file = File(mediaItem.realPath)
                // Items in a folder whose name ends with "Compressor" (case-sensitive) are
                // skipped, as are paths that are missing or are not regular files.
                if (!mediaItem.parentFolderName.endsWith("Compressor", false) && file.exists() && file.isFile) {
                    val folderName = mediaItem.parentFolderName
                    when {
                        // The screenshot test runs first, so a 20 MB file in a folder named
                        // "Screenshot" still becomes a ScreenshotItem; the suffix match ignores
                        // case.
                        folderName.isNotEmpty() && folderName.endsWith("screenshot", true) -> {
                            list.add(
                                ScreenshotItem(
                                    mediaItem.size,
                                    mediaItem.realPath,
                                    mediaItem.parentFolderName,
                                    mediaItem.id
                                )
                            )
                        }

                        // The size must be strictly above 10,000,000 bytes; a file of exactly
                        // 10,000,000 bytes becomes a MediaFileItem.
                        mediaItem.size > 10_000_000L -> {
                            list.add(
                                LargeFileItem(
                                    mediaItem.size,
                                    mediaItem.realPath,
                                    mediaItem.parentFolderName,
                                    mediaItem.id
                                )
                            )
                        }

                        else -> {
                            list.add(
                                MediaFileItem(
                                    mediaItem.size,
                                    mediaItem.realPath,
                                    mediaItem.parentFolderName,
                                    mediaItem.id
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An exception stops the scan, but the items gathered before it are still posted
            // below.
            e.printStackTrace()
        }

        // postValue lets this run off the main thread; observers receive the list later on the
        // main thread.
        vm.mediaFiles.postValue(list)
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(file: File) {
        // target must be the list of tasks that each receive the built model.
        val tasks = target as List<k5.d_2>
        var tensors: HashMap<String, k5.a_2>? = null
        // Parsing runs only when t5.a_2.b returns false for k5.g_2; otherwise tensors stay null
        // and no model is built.
        if (!t5.a_2.b(k5.g_2::class.java)) {
            try {
                val stream = FileInputStream(file)
                val bytes = stream.use {
                    // available() is taken as the file size, and the whole file is read into
                    // memory.
                    val size = stream.available()
                    val dataStream = DataInputStream(stream)
                    val buffer = ByteArray(size)
                    dataStream.readFully(buffer)
                    dataStream.close()
                    buffer
                }
                val available = bytes.size
                // The layout is a 4-byte little-endian length N, then N bytes of UTF-8 JSON that
                // map names to shape arrays, then float32 data. For N = 20, the floats start at
                // offset 24.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.getInt()
                    var offset = jsonLength + 4
                    // A file shorter than the header plus the JSON leaves tensors null.
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        val names = json.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (index in 0 until length) {
                            keys[index] = names.getString(index)
                        }
                        // Keys are sorted, so the float data is consumed in alphabetical key order
                        // and must be stored in that order.
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, k5.a_2>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val dimensions = shapeArray.length()
                            val shape = IntArray(dimensions)
                            var count = 1
                            for (index in 0 until dimensions) {
                                shape[index] = shapeArray.getInt(index)
                                // count is the product of the dimensions: shape [3, 4] gives 12
                                // floats, which take 48 bytes.
                                count *= shape[index]
                            }
                            val byteCount = count * 4
                            val end = offset + byteCount
                            // A tensor that runs past the end of the file abandons the whole
                            // parse, and no partial map is kept.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val weightBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            weightBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = k5.a_2(shape)
                            // Copies count little-endian floats into tensor.c, then offset moves
                            // to the next tensor.
                            weightBuffer.asFloatBuffer().get(tensor.c, 0, count)
                            parsed[key] = tensor
                            offset = end
                        }
                        if (complete) {
                            tensors = parsed
                        }
                    }
                }
            } catch (e: Exception) {
                // an unreadable model file leaves the weights unset
            } catch (e: Throwable) {
                // Throwables that are not Exceptions are passed to t5.a_2.a with k5.g_2 instead of
                // being silently dropped.
                t5.a_2.a(k5.g_2::class.java, e)
            }
        }
        var weights: HashMap<String, k5.a_2>? = null
        if (tensors != null) {
            val renamed = HashMap<String, k5.a_2>()
            // The rename map is read from k5.b_2.m only when t5.a_2.b returns false for k5.b_2. A
            // failure while reading it is reported and gives null.
            val mapping: Map<String, String>? = if (!t5.a_2.b(k5.b_2::class.java)) {
                try {
                    k5.b_2.m
                } catch (e: Throwable) {
                    t5.a_2.a(k5.b_2::class.java, e)
                    null
                }
            } else {
                null
            }
            var complete = true
            for ((key, value) in tensors) {
                var newKey = key
                // Keys found in the mapping are renamed and other keys are kept as they are. A key
                // mapped to null abandons renaming, so weights stay null. If two keys end up with
                // the same name, whichever comes later in iteration wins.
                if (mapping!!.containsKey(key)) {
                    val mapped = mapping[key]
                    if (mapped == null) {
                        complete = false
                        break
                    }
                    newKey = mapped
                }
                renamed[newKey] = value
            }
            if (complete) {
                weights = renamed
            }
        }
        // If the k5.b_2 constructor throws an Exception, the model is null and no task gets a
        // callback.
        val model = if (weights != null) {
            try {
                k5.b_2(weights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (task in tasks) {
                // The name joins task.a and task.d, so a = "abc" and d = 3 give "abc_3_rule".
                val fileName = "${task.a}_${task.d}_rule"
                val callback = SharedCallback(17, task, model)
                val ruleFile = File(k5.g_2.b(), fileName)
                val ruleUri = task.c
                // j5.i is built and run only when the task has a URI and the rule file is absent.
                // Otherwise the callback gets the file directly, even if the file does not exist
                // because there is no URI.
                if (ruleUri != null && !ruleFile.exists()) {
                    j5.i(ruleUri, ruleFile, callback).execute()
                } else {
                    callback.b(ruleFile)
                }
            }
        }
    }

    /**
     * Kinds 24, 25 and 26 work on a y6.i store, and any other kind expects an x6.h_2 scheduler.
     */
    override fun execute(): Any? = when (kind) {
        24 -> {
            val store = (target as x6.g_2).i as y6.i
            val database = store.e()
            // Clears log_event_dropped and writes store.b.a() into last_metrics_upload_ms as one
            // transaction, so either both changes apply or neither does.
            database.beginTransaction()
            try {
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a())
                    .execute()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            null
        }
        25 -> {
            val store = target as y6.i
            val metricsBuilder = sc.e_2(6)
            val map = HashMap<Any?, Any?>()
            val database = store.e()
            database.beginTransaction()
            // Hands the dropped-event cursor and a row handler to y6.i.o. The result, cast to
            // u6.a_2, is returned only after the transaction commits.
            val metrics = try {
                val result = y6.i.o(
                    database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                    com.applovin.exoplayer2.a.o_2(store, map, metricsBuilder, 8)
                ) as u6.a_2
                database.setTransactionSuccessful()
                result
            } finally {
                database.endTransaction()
            }
            metrics
        }
        26 -> {
            val store = target as y6.i
            // cutoff is store.b.a() minus store.d.d: with 1,000,000 and 600,000, events stamped
            // before 400,000 count as old.
            val cutoff = store.b.a() - store.d.d
            val database = store.e()
            database.beginTransaction()
            try {
                val args = arrayOf(cutoff.toString())
                // Counting before deleting lets MultiHandler kind 29 record each transport's
                // count. Because 29 is not 14, its apply takes the cursor branch and reports each
                // count as MESSAGE_TOO_OLD.
                y6.i.o(
                    database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args),
                    MultiHandler(store, 29)
                )
                // The number of deleted rows is this branch's return value.
                val delete = database.delete("events", "timestamp_ms < ?", args)
                database.setTransactionSuccessful()
                delete
            } finally {
                database.endTransaction()
            }
        }
        else -> {
            val scheduler = target as x6.h_2
            val database = (scheduler.b as y6.i).e()
            database.beginTransaction()
            val list = try {
                // Selects each distinct transport context that still has events and builds it from
                // backend name, priority and extras.
                val contexts = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()).use { cursor ->
                    val arrayList = ArrayList<r6.j_2>()
                    while (cursor.moveToNext()) {
                        val builder = r6.j_2.a()
                        builder.G(cursor.getString(1))
                        builder.H(b7.a_2.b(cursor.getInt(2)))
                        val string = cursor.getString(3)
                        // A null extras column stays null; otherwise the text is decoded with
                        // Base64 default flags.
                        builder.c = if (string == null) null else Base64.decode(string, 0)
                        arrayList.add(builder.p())
                    }
                    arrayList
                }
                database.setTransactionSuccessful()
                contexts
            } finally {
                database.endTransaction()
            }
            // Contexts are scheduled only after the transaction has ended, so scheduler.c.a never
            // runs while it is open.
            for (context in list) {
                scheduler.c.a(context, 1, false)
            }
            null
        }
    }

    /**
     * The float is truncated to an index, so 2.7 reads labels[2]. labels must be non-null, and the
     * index must be in range.
     */
    override fun getFormattedValue(value: Float, axisBase: AxisBase?): String =
        (target as StorageChart).labels!![value.toInt()] as String

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    /**
     * target must be the Purchase. Its first product, if any, becomes productId before the
     * purchase is saved and onPurchased is invoked, when it is set.
     */
    fun onPurchaseAcknowledged(result: AcknowledgeResult) {
        val pur = target as Purchase

        if (pur.products.isNotEmpty()) {
            val de = pur.products[0] as String
            PurchaseState.productId = de
        }

        PurchaseState.save(pur)
        PurchaseState.onPurchased?.invoke()
    }

    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i) {
        // Kind 3 routes the buffer through c_2.a, and any other kind returns it to a d_2 decoder.
        when (kind) {
            3 -> {
                com.applovin.exoplayer2.i.c_2.a(
                    target as com.applovin.exoplayer2.i.c_2,
                    buffer as com.applovin.exoplayer2.i.k_2
                )
            }
            else -> {
                (target as com.applovin.exoplayer2.i.d_2).releaseOutputBuffer(buffer as com.applovin.exoplayer2.i.k_2)
            }
        }
    }

    fun performContentReceive(contentInfo: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        var extras: Bundle? = bundle
        val sdk = Build.VERSION.SDK_INT
        // On API 25 and above with flag bit 1 set, permission is requested first, and a failure
        // returns false. extras is copied so the caller's bundle is left unchanged.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val info = contentInfo.unwrap() as InputContentInfo
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val impl = contentInfo
        val clipData = ClipData(impl.description, ClipData.Item(impl.contentUri))
        val builder: ContentInfoCompat.Builder
        // On API 31 and above, source 2 goes to the constructor. Earlier versions start with 0 and
        // then set the clip and source 2 explicitly.
        if (sdk >= 31) {
            builder = ContentInfoCompat.Builder(clipData, 2)
        } else {
            val compatBuilder = ContentInfoCompat.Builder(clipData, 0)
            builder = compatBuilder
            compatBuilder.setClip(clipData)
            compatBuilder.setSource(2)
        }
        builder.setLinkUri(impl.linkUri)
        builder.setExtras(extras)
        val content = builder.build()
        // performReceiveContent returns the content left unhandled, so true means the view
        // consumed all of it.
        return ViewCompat.performReceiveContent(target as View, content) == null
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        com.applovin.exoplayer2.m.m_2.a(target as com.applovin.exoplayer2.m.m_2, display)
    }

    override fun onFlowCompleted(result: com.applovin.impl.privacy.a.a_2?) {
        com.applovin.impl.privacy.a.c_2.e(target as com.applovin.impl.privacy.a.c_2, result)
    }

    override fun onImpression(view: View?) {
        // Kind 15 notifies d1_2, and any other kind notifies c3_2.
        when (kind) {
            15 -> d1_2.d(target as d1_2, view)
            else -> c3_2.a(target as c3_2, view)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        var spaceSaved = 0L
        // Kind 1 expects NewHomeFragment and any other kind expects ResultFragment. Both navigate
        // only on resultCode -1, which is RESULT_OK. from_type and space_save default to 0 when
        // the intent or the extras are missing.
        when (kind) {
            1 -> {
                val newHomeFragment = target as NewHomeFragment
                if (result.resultCode == -1) {
                    val data = result.data
                    val fromType = data?.getIntExtra("from_type", 0) ?: 0

                    if (data != null) {
                        spaceSaved = data.getLongExtra("space_save", 0L)
                    }

                    // Navigation is skipped when c_2.h returns null for the fragment.
                    val navController = com.bumptech.glide.c_2.h(newHomeFragment)
                    if (navController != null) {
                        val bundle = bundleOf("from_type" to fromType, "space_save" to spaceSaved)
                        navController.navigateSafely(R.id.action_NewHomeFragment_to_ResultFragment, bundle)
                    }
                }
            }
            else -> {
                val resultFragment = target as ResultFragment
                if (result.resultCode == -1) {
                    val data = result.data
                    val fromType = data?.getIntExtra("from_type", 0) ?: 0
                    if (data != null) {
                        spaceSaved = data.getLongExtra("space_save", 0L)
                    }

                    val navController = com.bumptech.glide.c_2.h(resultFragment)
                    if (navController != null) {
                        val bundle = bundleOf("from_type" to fromType, "space_save" to spaceSaved)
                        navController.navigateSafely(R.id.action_ResultFragment_to_ResultFragment, bundle)
                    }
                }
            }
        }
    }

    /**
     * Works only when enabled. It builds a report from the payload string and hands it to pc.t_2.y
     * only when both report.b and report.c are non-null.
     */
    override fun e(enabled: Boolean) {
        val payload = target as String?
        if (enabled) {
            try {
                val report = u5.a_2(payload)
                if (report.b != null && report.c != null) {
                    pc.t_2.y(report.a, report.toString())
                }
            } catch (e: Exception) {
                // a report that cannot be built is skipped
            }
        }
    }

    /**
     * result must be an AppSetIdInfo, or the cast throws.
     */
    override fun onSuccess(result: Any?) {
        com.vungle.ads.internal.platform.b_2.b(
            target as com.vungle.ads.internal.platform.b_2,
            result as AppSetIdInfo
        )
    }

    /**
     * Here target must be a FetchResponse and obj the fetched ConfigContainer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(obj: Any?): Task<Any?> =
        ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, obj as ConfigContainer) as Task<Any?>

    /**
     * Kind 10 goes to SessionReportingCoordinator and kind 11 to Utils with a latch; any other
     * kind expects target to be a Task.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        10 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        11 -> Utils.b(target as CountDownLatch, task)
        else -> FirebaseRemoteConfig.d(target as Task<*>, task)
    }

    /**
     * The position in microseconds is converted by the target's an method.
     */
    override fun timeUsToTargetTime(positionUs: Long): Long {
        return (target as com.applovin.exoplayer2.e.p_2).an(positionUs)
    }
}
