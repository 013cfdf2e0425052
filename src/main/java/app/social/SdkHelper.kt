/*
 * Implements several library callback interfaces in one class: Glide pools and request managers,
 * the SQLite open-helper factory, Gson object construction, a rewarded item, Downsampler callbacks
 * and a few short-named SDK interfaces. Most overrides return fixed values or hand off to a
 * library. The companion object holds standalone static helpers: a binary search over sorted
 * newline-separated byte entries, an auth logging bundle builder, a back stack entry builder with
 * a random id, an HTTP GET opener, and an emoji-aware deletion around the cursor. The two token
 * methods are synchronized on the helper instance and write into an external map.
 */
package app.social

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.util.pool.FactoryPools
import com.google.gson.internal.ObjectConstructor
import navhelpers.BackStackEntryFactory
import com.facebook.g0_2
import com.facebook.h0_2
import com.facebook.internal.i0_2
import com.facebook.login.w_2
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService
import app.zenbebex.GlideRequests
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import org.json.JSONObject

/**
 * kind is read only by construct; every other override behaves the same for any kind.
 */
open class SdkHelper(val kind: Int) : FactoryPools.Factory<Any>, t6.b_2, SupportSQLiteOpenHelper.Factory, RequestManagerRetriever.RequestManagerFactory, com.facebook.e_2,
    i0_2, Downsampler.DecodeCallbacks, RewardItem, ObjectConstructor<Any> {

    companion object {
        @JvmField
        var instance: SdkHelper? = null

        @JvmField
        var lastInstance: SdkHelper? = null

        /**
         * Binary search over the newline-separated entries of [bytes] for the entry equal to
         * [labels] joined with '.', starting at [labelIndex].
         */
        @JvmStatic
        fun findTrieString(
            bytes: ByteArray,
            labels: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            val publicSuffixBytes = PublicSuffixDatabase::class.java.getDeclaredField("WILDCARD_LABEL").apply { isAccessible = true }.get(null) as ByteArray
            // The search range [low, high) is measured in byte offsets, not entry numbers. For
            // example, with bytes "co.uk\ncom\n" (10 bytes) and labels ["com"], the first mid is
            // 5, a newline, so the entry "com" at 6..9 is probed, matches fully and is returned.
            // With labels ["uk"], 'u' sorts after 'c', so low becomes 10 and null is returned.
            var high = bytes.size
            var low = 0
            while (low < high) {
                var mid = (low + high) / 2
                // Walks back to the previous newline or to -1, so entryStart is the first byte of
                // the entry holding mid. If mid itself is a newline, the entry after it is probed.
                while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val entryStart = mid + 1
                // Starts one byte past entryStart, so every entry must have at least one byte and
                // end with a newline, including the last one in the array.
                var offset = 1
                var entryEnd: Int
                while (true) {
                    entryEnd = entryStart + offset
                    if (bytes[entryEnd] == '\n'.code.toByte()) {
                        break
                    }
                    offset++
                }
                val entryLength = entryEnd - entryStart
                var currentLabel = labelIndex
                var expectDot = 0
                var labelByteIndex = 0
                var entryByteIndex = 0
                var compareResult: Int
                // Compares the labels, joined by '.', with the entry as unsigned bytes. It stops
                // at the first difference, at the end of the entry, or at the end of the last
                // label.
                while (true) {
                    val labelByte: Int
                    // expectDot makes this step compare a '.' instead of a label byte, between two
                    // labels.
                    if (expectDot != 0) {
                        labelByte = '.'.code
                        expectDot = 0
                    } else {
                        val b = labels[currentLabel][labelByteIndex]
                        labelByte = b.toInt() and 0xff
                    }
                    val b = bytes[entryStart + entryByteIndex]
                    compareResult = labelByte - (b.toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    entryByteIndex++
                    labelByteIndex++
                    if (entryByteIndex == entryLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = 1
                    // Set to -1 because the dot step also runs labelByteIndex++ above, which
                    // brings it to 0 for the next label's first byte.
                    labelByteIndex = -1
                }
                // A positive result means the key sorts after this entry, so the search resumes
                // past the entry's newline. A negative result falls through to high = mid.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = entryEnd + 1
                        continue
                    } else {
                        // On a shared prefix, the bytes left on each side decide. Equal counts are
                        // a full match. More label bytes mean the key is longer and sorts later.
                        // Fewer mean it sorts earlier and the search goes left.
                        val entryBytesLeft = entryLength - entryByteIndex
                        var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                        val labelCount = labels.size
                        for (next in currentLabel + 1 until labelCount) {
                            labelBytesLeft += labels[next].size
                        }
                        if (labelBytesLeft >= entryBytesLeft) {
                            if (labelBytesLeft <= entryBytesLeft) {
                                val charset: Charset = StandardCharsets.UTF_8
                                return String(bytes, entryStart, entryLength, charset)
                            } else {
                                low = entryEnd + 1
                                continue
                            }
                        }
                    }
                }

                // mid holds the newline before this entry (or -1), so the next range ends just
                // before the entry.
                high = mid
            }
            // Reached when the range empties without an exact match.
            return null
        }

        @JvmStatic
        fun createAuthLogBundle(loggerId: String): Bundle {
            val executor: ScheduledExecutorService = w_2.c
            val bundle = Bundle()
            // Only the timestamp (wall-clock milliseconds at creation) and the logger id come from
            // real values; the numeric key prefixes are part of the key names.
            bundle.putLong("1_timestamp_ms", System.currentTimeMillis())
            bundle.putString("0_auth_logger_id", loggerId)
            bundle.putString("3_method", "")
            bundle.putString("2_result", "")
            bundle.putString("5_error_message", "")
            bundle.putString("4_error_code", "")
            bundle.putString("6_extras", "")
            return bundle
        }

        @JvmStatic
        fun createNavigationBackStackEntry(
            context: Context,
            destination: NavDestination,
            bundle: Bundle?,
            lifecycleState: Lifecycle.State,
            storeProvider: Any?
        ): NavBackStackEntry {
            // A fresh random UUID per call, so two entries for the same destination and arguments
            // still get distinct ids.
            val id = UUID.randomUUID().toString()
            return BackStackEntryFactory.create(
                context, destination, bundle, lifecycleState,
                storeProvider, id, null
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openHttpConnection(url: String): HttpURLConnection {
            // instrument wraps the connection so Firebase Performance can record the request. The
            // cast needs an http or https URL.
            val connection =
                FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            connection.requestMethod = "GET"
            // connect() runs the request here, so network failures surface as IOException from
            // this call. The caller receives an open connection and owns reading and disconnecting
            // it.
            connection.connect()
            return connection
        }

        /**
         * Deletes the emoji spans touching the text around a collapsed selection, widening the
         * range by the given lengths (counted in code points when [inCodePoints] is set).
         */
        @JvmStatic
        fun deleteEmojiSpansAround(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            // Null arguments or a negative length return false at once.
            if (editable != null && connection != null && beforeLength >= 0 && afterLength >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                // Works only on a collapsed selection, a plain cursor; a range selection or no
                // selection returns false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var length: Int
                    if (inCodePoints) {
                        var remaining = Math.max(beforeLength, 0)
                        val textLength = editable.length
                        // Moves selectionStart back by beforeLength code points, counting a
                        // surrogate pair once. For "ab😀c" with the cursor at 4 and beforeLength 1,
                        // index 3 is a low surrogate and index 2 its high surrogate, so
                        // selectionStart ends at 2, where character mode would give 3. A broken
                        // pair sets selectionStart to -1.
                        run findStart@{
                            if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                                scanBack@ while (true) {
                                    // Set after passing a low surrogate; the next character back
                                    // must then be its high surrogate.
                                    var pendingSurrogate = 0
                                    while (true) {
                                        if (remaining == 0) {
                                            return@findStart
                                        }
                                        if (--selectionStart < 0) {
                                            if (pendingSurrogate != 0) {
                                                break@scanBack
                                            }
                                            // Running off the start clamps to 0, but only when no
                                            // half pair is pending.
                                            selectionStart = 0
                                            return@findStart
                                        }
                                        val charAt = editable[selectionStart]
                                        if (pendingSurrogate != 0) {
                                            if (!Character.isHighSurrogate(charAt)) {
                                                break@scanBack
                                            }
                                            remaining--
                                            break
                                        } else {
                                            if (!Character.isSurrogate(charAt)) {
                                                remaining--
                                                continue
                                            }
                                            // A lone high surrogate met first means the scan began
                                            // inside a pair, so the walk fails.
                                            if (Character.isHighSurrogate(charAt)) {
                                                break@scanBack
                                            }
                                            pendingSurrogate = 1
                                        }
                                    }
                                }
                            }
                            // Reached only by breaking out of scanBack, and marks failure.
                            selectionStart = -1
                        }
                        var remainingAfter = Math.max(afterLength, 0)
                        length = editable.length
                        // Mirrors the backward walk forwards; from here on, length holds the end
                        // index of the range.
                        run findEnd@{
                            if (selectionEnd >= 0 && length >= selectionEnd && remainingAfter >= 0) {
                                scanForward@ while (true) {
                                    var pendingSurrogate = 0
                                    while (true) {
                                        if (remainingAfter == 0) {
                                            length = selectionEnd
                                            return@findEnd
                                        }
                                        // Running past the text's end leaves length at
                                        // editable.length, which clamps the end.
                                        if (selectionEnd >= length) {
                                            if (pendingSurrogate != 0) {
                                                break@scanForward
                                            }
                                            return@findEnd
                                        }
                                        val charAt = editable[selectionEnd]
                                        if (pendingSurrogate != 0) {
                                            if (!Character.isLowSurrogate(charAt)) {
                                                break@scanForward
                                            }
                                            remainingAfter--
                                            selectionEnd++
                                            break
                                        } else {
                                            if (!Character.isSurrogate(charAt)) {
                                                remainingAfter--
                                                selectionEnd++
                                                continue
                                            }
                                            // A low surrogate met first means the scan began
                                            // inside a pair, so the walk fails.
                                            if (Character.isLowSurrogate(charAt)) {
                                                break@scanForward
                                            }
                                            selectionEnd++
                                            pendingSurrogate = 1
                                        }
                                    }
                                }
                            }
                            // Marks failure of the forward walk.
                            length = -1
                        }
                        if (selectionStart == -1 || length == -1) {
                            // Either walk failing returns false with nothing deleted.
                            return deleted
                        }
                    } else {
                        // Character mode simply clamps the range to the text bounds.
                        selectionStart = Math.max(selectionStart - beforeLength, 0)
                        length = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    val spans = editable.getSpans(
                        selectionStart, length,
                        androidx.emoji2.text.EmojiSpan::class.java
                    )
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Widens the range to cover each found span whole, so an emoji is
                            // never deleted in part. For example, range [3, 4) with a span at [2,
                            // 4) becomes [2, 4).
                            selectionStart = Math.min(spanStart, selectionStart)
                            length = Math.max(spanEnd, length)
                        }
                        val max = Math.max(selectionStart, 0)
                        val min = Math.min(length, editable.length)
                        // The batch edit groups the deletion so the input method receives it as
                        // one change.
                        connection.beginBatchEdit()
                        editable.delete(max, min)
                        connection.endBatchEdit()
                        // True only when at least one EmojiSpan was found and its range deleted.
                        deleted = true
                    }
                }
            }
            return deleted
        }

        @JvmStatic
        fun logMessage(behavior: g0_2, tag: String, string: String) {
            // Same effect as logMessageInternal, for callers that use this name.
            logMessageInternal(behavior, tag, string)
        }

        @JvmStatic
        fun logMessageInternal(behavior: g0_2, tag: String, string: String) {
            com.facebook.s_2.h(behavior)
        }
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val flag = configuration.useNoBackupDirectory
        val name = configuration.name as String?
        val context = configuration.context as Context
        val callback = configuration.callback as SupportSQLiteOpenHelper.Callback
        // Rebuilds the configuration from its context, name, callback and no-backup flag, and lets
        // the framework factory open the helper. A null name gives an in-memory database.
        return FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).noBackupDirectory(flag).build()
        )
    }

    override fun create(): Any {
        try {
            // Every Java platform must provide SHA-256, so the checked exception is rethrown
            // unchecked and not handled.
            // SafeKeyGenerator's PoolableDigestContainer is private to Glide, so it is built through reflection.
            return Class.forName("com.bumptech.glide.load.engine.cache.SafeKeyGenerator\$PoolableDigestContainer")
                .getDeclaredConstructor(MessageDigest::class.java).apply { isAccessible = true }
                .newInstance(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun d(): String {
        return "ig_refresh_token"
    }

    override fun build(
        glide: com.bumptech.glide.Glide,
        lifecycle: com.bumptech.glide.manager.Lifecycle,
        treeNode: com.bumptech.glide.manager.RequestManagerTreeNode,
        context: Context
    ): com.bumptech.glide.RequestManager {
        // Every request manager this factory hands to Glide is a GlideRequests built from the same
        // four arguments.
        return GlideRequests(
            glide, lifecycle, treeNode,
            context
        )
    }

    /**
     * No work is done after a decode; the callback exists only to satisfy the interface.
     */
    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap) {}

    override fun g(obj: JSONObject?) {
        val uri: Uri? = null
        val id: String? = obj?.optString("id")
        // A null object skips the update entirely.
        if (obj == null || id == null) {
            return
        }

        val link = obj.optString("link")
        // The null default makes picture null when the key is absent, so the last Uri passed stays
        // null.
        val picture = obj.optString("profile_picture", null)
        val profile = h0_2(
            id,
            obj.optString("first_name"),
            obj.optString("middle_name"),
            obj.optString("last_name"),
            obj.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else uri
        )
        // The built h0_2 is passed, with true, to i0_2.d.r().a.
        com.facebook.i0_2.d.r().a(profile, true)
    }

    override fun get(): Any {
        return a7.b_2(1)
    }

    override fun getAmount(): Int {
        // Fixed values, the same for every kind.
        return 1
    }

    override fun getType(): String {
        return "vungle"
    }

    override fun onObtainBounds() {}

    override fun construct(): Any {
        // For example, SdkHelper(22).construct() returns an empty TreeMap, SdkHelper(23) an empty
        // TreeSet, and any other kind an empty ArrayList.
        return when (kind) {
            22 -> TreeMap<Any, Any>()
            23 -> TreeSet<Any>()
            else -> ArrayList<Any>()
        }
    }

    override fun k(): String {
        return "refresh_access_token"
    }

    override fun l(error: com.facebook.m_2) {
        "Got unexpected exception: $error"
    }

    /**
     * Both token methods lock this instance, so on one helper a log-and-redact call and a direct
     * redact never interleave.
     */
    @Synchronized
    fun logAndRedactToken(accessToken: String) {
        val sdk = com.facebook.s_2.a
        com.facebook.s_2.h(g0_2.INCLUDE_ACCESS_TOKENS)
        // Runs after s_2.h has been called with INCLUDE_ACCESS_TOKENS.
        redactAccessToken(accessToken)
    }

    @Synchronized
    fun redactAccessToken(original: String) {
        // Stores the token text as key, with the marker as value, in a0_2.d.
        com.facebook.internal.a0_2.d.put(original, "ACCESS_TOKEN_REMOVED")
    }

}
