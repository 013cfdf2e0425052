/*
 * Bundles many unrelated roles in one class: an integer kind picks the role, and the two untyped
 * slots primary and secondary hold the objects that role works on. Each constructor sets kind and
 * fills the slots. Each method casts the slots back to the types it needs, so a method called on a
 * holder built for another role fails with ClassCastException. Roles here include wrapping an
 * action-mode callback with its host, fitting a bottom sheet's padding to window insets, memoizing
 * proxy calls, picking object constructors for a type token, inserting and querying
 * BatteryRecordEntity rows, loading a ConstraintSet from XML, and OkHttp callbacks for a download
 * speed test. The slots are public vars, so their contents can change after construction.
 */
package app.battery2

import android.content.Context
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.os.Handler
import android.util.SparseArray
import android.util.Xml
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch

import androidx.core.view.ViewCompat

import androidx.sqlite.db.SupportSQLiteStatement as SupportSqliteStatement

import model.SimilarImageBean
import similarimage.SimilarImageListener

import com.bumptech.glide.RequestBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lihang.ShadowLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database.AppDatabase
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarInfoFragment

import settings.SettingsHolder

import views.ViewFinder

import delegate.HideAnimationListener
import delegate.ActionModeHost

import androidx.appcompat.view.ActionMode.Callback as ActionModeCallback
import androidx.appcompat.view.ActionMode as ActionModeHandle

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.AccessibleObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumSet
import java.util.HashMap
import java.util.Locale
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import cache.ProxyBucket
import cache.ResultListener

import kotlin.jvm.functions.Function2

import android.view.Menu as MenuBuilder

import okhttp3.Call
import okhttp3.Callback as HttpCallback
import okhttp3.Response

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import androidx.core.view.ViewPropertyAnimatorCompat as AnimatorCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener as WindowInsetsListener

import padding.InitialPadding

import reflect.ProxyMethod

import app.view.binding.MainScreenBinding
import app.view.binding.WorkerHelper

import app.room.flow.BaseRoomDatabase
import androidx.room.RoomSQLiteQuery as SqlStatement

import app.core.DatabaseUtil
import app.core.AppHelper as DownloadSpeedTester

import construct.TaggedConstructor

import sheet.SheetInsetsHandler

import app.database.MultiInsertAdapter

import androidx.room.util.CursorUtil

import tasks.ErrorRunnable

import callbacks.SpeedTestListener as Callback

import result.ProxyResult
import result.ResultFactory

import serializer.Serializer

import android.text.Editable
import android.text.TextWatcher

import androidx.collection.ArrayMap as CompactMap

import com.bumptech.glide.util.MultiClassKey as ClassTriple

import access.ReflectionAccessor

import com.google.gson.reflect.TypeToken

import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.`$Gson$Types` as TypeUtils

import androidx.constraintlayout.widget.ConstraintSet

import builders.TaggedFactory
import enums.TaggedTypeFactory
import providers.TaggedProvider
import suppliers.TaggedSupplier
import unsafe.UnsafeObjectConstructor

import androidx.viewbinding.ViewBinding as RootViewProvider

/**
 * Shared holder whose role is chosen by [kind]; [primary] and [secondary] hold the objects of that role.
 */
class TaggedHolder
(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
    flag: Boolean,
) :
    SimilarImageListener, ActionModeCallback, HttpCallback,
    ResultListener, WindowInsetsListener, RootViewProvider
{
    // Takes secondary before primary and swaps them when delegating, so at call sites the
    // arguments come in the reverse of the fields' order.
    constructor(kind: Int, secondary: Any?, primary: Any?) : this(kind, primary, secondary, false)

    // Kind 4: primary is the EditText and secondary is an emoji2 watcher built for it; the watcher
    // is both stored and attached, so later code can reach it through secondary.
    constructor(editText: EditText) : this(4, editText, emojiTextWatcher(editText), false) {
        editText.addTextChangedListener(this.secondary as TextWatcher)
        // Every EditText built this way shares emoji2's one editable factory, which keeps
        // DynamicLayout's change watcher on top of the emoji spans.
        editText.setEditableFactory(emojiEditableFactory())
    }

    // Kind 17 keeps only the worker, in secondary; primary stays null.
    constructor(worker: WorkerHelper) : this(17, null, worker, false)

    // Only kinds 11 and 16 get their slots filled here; any other kind leaves both null until a
    // caller assigns them. Kind 11 pairs an empty AtomicReference with an empty ArrayMap, which is
    // the type cacheResult casts secondary to.
    constructor(kind: Int) : this(kind, null, null, false) {
        when (kind) {
            11 -> {
                primary = AtomicReference<Any?>()
                secondary = CompactMap<Any?, Any?>()
            }
            16 -> {
                primary = HashMap<Any?, Any?>()
                secondary = null
            }
        }
    }

    // Kind 15 is what insertAll needs: the database in primary and a MultiInsertAdapter over it in
    // secondary; findByDate uses only the database.
    constructor(database: BaseRoomDatabase) : this(15, database, MultiInsertAdapter(database, 9), false)

    // Kind 1 pairs the context with a fixed cache name string in secondary.
    constructor(context: Context) : this(1, context, "image_manager_disk_cache", false)

    constructor(event: AppDatabase) : this(0, event, MultiInsertAdapter(event, 3), false) {
        AtomicBoolean(false)
    }

    // Kind 8 fills the slots constructorFor reads, a map and the shared ReflectionAccessor
    // instance; toString prints that map for this kind.
    constructor(event: Map<*, *>) : this(8, event, ReflectionAccessor.instance, false)

    // Kind 9 fills the slots invokeCached reads: the function to memoize and a fresh, empty outer
    // cache map.
    constructor(event: Function2<*, *, *>) : this(9, event, ConcurrentHashMap<Any?, Any?>(), false)

    // The action-mode overrides delegate to the callback in primary; onCreateActionMode and
    // onDestroyActionMode also need an ActionModeHost in secondary.
    override fun onActionItemClicked(mode: ActionModeHandle?, item: MenuItem?): Boolean {
        return (this.primary as ActionModeCallback).onActionItemClicked(mode, item)
    }

    // A fresh insets pass is requested on the host's toolbar before the wrapped callback builds
    // the mode.
    override fun onCreateActionMode(mode: ActionModeHandle?, menu: MenuBuilder?): Boolean {
        ViewCompat.requestApplyInsets((this.secondary as ActionModeHost).toolbar)
        return (this.primary as ActionModeCallback).onCreateActionMode(mode, menu)
    }

    // Kind 13 roots at a RelativeLayout; every other kind expects a ShadowLayout in primary, as
    // the kind 14 holder from inflateTopHeader provides.
    override fun getRoot(): View {
        when (this.kind) {
            13 -> return this.primary as RelativeLayout
            else -> return this.primary as ShadowLayout
        }
    }

    // The wrapped callback is told first; only then is the host cleaned up: the pending dismiss
    // runnable is removed, the overlay fades out and the active mode is cleared.
    override fun onDestroyActionMode(mode: ActionModeHandle?) {
        (this.primary as ActionModeCallback).onDestroyActionMode(mode)

        val host = this.secondary as ActionModeHost
        if (host.callback != null) {
            host.window.decorView.removeCallbacks(host.dismissRunnable)
        }
        if (host.overlay != null) {
            // Cancelling before a new fade keeps two animators from driving the overlay's alpha at
            // once; the new animator is stored so the next call can cancel it.
            if (host.animator != null) host.animator!!.cancel()
            val pa: AnimatorCompat = ViewCompat.animate(host.overlay!!)
            pa.alpha(0f)
            host.animator = pa
            pa.setListener(HideAnimationListener(this, 2))
        }
        // The active mode is cleared before insets and state are refreshed, so the host rebuilds
        // its state as having no mode.
        host.activeMode = null
        ViewCompat.requestApplyInsets(host.toolbar)
        host.invalidateState()
    }

    // Position and payload are ignored; any change recounts the selected size.
    override fun notifyDataChanged(adapterPosition: Int, payload: SimilarImageBean) {
        val fragment = this.primary as SimilarInfoFragment
        fragment.observeViewModel()
    }

    override fun onPrepareActionMode(mode: ActionModeHandle?, menu: MenuBuilder?): Boolean {
        return (this.primary as ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    // Bottom-sheet role: primary is a SheetInsetsHandler and secondary the view's padding as first
    // recorded. Padding is rebuilt from that initial padding plus the inset, not added to the
    // current padding, so repeated inset passes don't keep growing it. Example: initial bottom 16
    // and a system bottom inset of 48 give bottom padding 64 on every call.
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val initialPadding = this.secondary as InitialPadding

        // Initial padding of the view
        val initialPaddingLeft = initialPadding.left
        val sheetDialog = this.primary as SheetInsetsHandler
        val systemTop: Int = insets.systemWindowInsetTop
        val behavior = sheetDialog.behavior as BottomSheetBehavior<*>
        // The top inset is written to the behavior on every pass, whether or not any padding flag
        // is set.
        SheetInsetsHandler.writeInt(behavior, "insetTop", systemTop)
        // In right-to-left layout the start and end sides swap. Example: RTL with initial left 8,
        // initial right 24 and a left inset of 10 gives paddingLeft 34.
        val isRtl = ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL
        var paddingLeft = v.paddingLeft
        var paddingBottom = v.paddingBottom
        var paddingRight = v.paddingRight
        val fitBottom = SheetInsetsHandler.readFlag(behavior, "paddingBottomSystemWindowInsets")
        if (fitBottom) {
            val systemBottom = insets.systemWindowInsetBottom
            SheetInsetsHandler.writeInt(behavior, "insetBottom", systemBottom)
            paddingBottom = systemBottom + initialPadding.bottom
        }
        val initialPaddingRight = initialPadding.right
        if (SheetInsetsHandler.readFlag(behavior, "paddingLeftSystemWindowInsets")) {
            paddingLeft = (if (isRtl) initialPaddingRight else initialPaddingLeft) + insets.systemWindowInsetLeft
        }
        if (SheetInsetsHandler.readFlag(behavior, "paddingRightSystemWindowInsets")) {
            paddingRight = insets.systemWindowInsetRight + if (isRtl) initialPaddingLeft else initialPaddingRight
        }
        // Top padding stays as it is; the top inset goes only to the behavior.
        v.setPadding(paddingLeft, v.paddingTop, paddingRight, paddingBottom)
        val updateLayout = sheetDialog.updateLayout
        if (updateLayout) {
            SheetInsetsHandler.writeInt(behavior, "gestureInsetBottom", insets.mandatorySystemGestureInsets.bottom)
        }
        // Peek height is recomputed only when a bottom value could have changed, that is, when the
        // bottom inset or the gesture inset was written.
        if (fitBottom || updateLayout) {
            SheetInsetsHandler.updatePeekHeight(behavior)
        }
        // The insets are returned unchanged, not consumed, so children still receive them.
        return insets
    }

    /**
     * Try to return a result from the cache
     * Otherwise generate a result and cache it
     */
    override fun invokeCached(
        method: ProxyMethod,
        args: ArrayList<Any?>
    ): Any? {
        // Two-level memo: the outer map holds one ProxyBucket per method key, and each bucket's
        // values map is keyed by argument list. Using putIfAbsent at both levels makes racing
        // threads settle on the first stored entry, though two threads may each run the function
        // once before one result wins.
        val classCache =
            this.secondary as ConcurrentHashMap<Any?, Any?>

        val key = android.support.v4.media.session.a_2.l(method)
        var methodCache = classCache.get(key)
        if (methodCache == null) {
            methodCache = ProxyBucket()
            val old: Any? = classCache.putIfAbsent(key, methodCache)
            if (old != null) {
                methodCache = old
            }
        }

        val cache =
            (methodCache as ProxyBucket).values as ConcurrentHashMap<Any?, Any?>

        // Args act as the key by list equality, so equal argument lists share one entry; changing
        // a list after it is stored would change its hash.
        var result = cache.get(args)
        if (result == null) {
            // Any Throwable from the function, including a failed cast to Serializer, becomes a
            // failure value. Failures are therefore cached too, and the same arguments won't rerun
            // the function.
            val value: Any? =
                try {
                    (this.primary as Function2<Any?, Any?, Any?>).invoke(method, args) as Serializer?
                } catch (e: Throwable) {
                    ResultFactory.createFailure(e)
                }
            // Wrapping in ProxyResult lets a null value be cached, since ConcurrentHashMap rejects
            // null values.
            result = ProxyResult(value)
            val old: Any? = cache.putIfAbsent(args, result)
            if (old != null) {
                result = old
            }
        }

        return (result as ProxyResult).value
    }

    // Marks the preview visible, loads the path into the binding's image view through Glide bound
    // to the fragment's lifecycle, then shows the frame and fades it in.
    override fun showImage(path: String) {
        val fragment = this.primary as SimilarInfoFragment
        fragment.previewVisible = true
        val glProvider = com.bumptech.glide.Glide.with(fragment)
        val drawable = glProvider.asDrawable()
        val requestBuilder = drawable.load(path)
        val binding = this.secondary as MainScreenBinding
        requestBuilder.into(binding.videoView as ImageView)

        val frame = binding.relativeLayout as RelativeLayout
        frame.visibility = View.VISIBLE
        val appContext = App.appContext
        val fadeIn: Animation = AnimationUtils.loadAnimation(
            SettingsHolder.keepAliveValue(),
            R.anim.fade_in
        )
        frame.startAnimation(fadeIn)
    }

    // Resolution order: a no-argument declared constructor of the raw type, then a default
    // implementation for collection and map types, else UnsafeObjectConstructor. Needs the kind 8
    // slots: a map in primary and a ReflectionAccessor in secondary. A null type throws at the !!
    // below.
    fun constructorFor(type: TypeToken<*>?): ObjectConstructor<*>? {
        val map = this.primary as Map<Any?, Any?>

        val roundToInt: Type = type!!.type
        com.google.android.gms.measurement.internal.a_2.t(map[roundToInt])
        val round_to_int = type.rawType
        com.google.android.gms.measurement.internal.a_2.t(map[round_to_int])

        var constructor: ObjectConstructor<*>? = null
        var defaultConstructor: TaggedConstructor? = null
        try {
            // Only a no-argument constructor is looked up; any class without one, including every
            // interface, throws NoSuchMethodException, which is swallowed so the fallbacks run. A
            // constructor that isn't accessible is opened through the accessor first.
            val declaredConstructor: AccessibleObject = round_to_int.getDeclaredConstructor()
            if (!declaredConstructor.isAccessible) {
                (this.secondary as ReflectionAccessor).makeAccessible(declaredConstructor)
            }
            defaultConstructor = TaggedConstructor(declaredConstructor, 19)
        } catch (e: NoSuchMethodException) {
        }
        if (defaultConstructor != null) {
            return defaultConstructor
        }

        // Pick a default implementation for collection and map types
        if (Collection::class.java.isAssignableFrom(round_to_int)) {
            // Order matters: SortedSet and EnumSet are tested before the general Set, and Set
            // before Queue, so a type in both families takes the earlier branch. Example: the
            // interface SortedSet has no constructor and gets TaggedFactory(23).
            if (SortedSet::class.java.isAssignableFrom(round_to_int)) {
                constructor = TaggedFactory(23)
            } else if (EnumSet::class.java.isAssignableFrom(round_to_int)) {
                // EnumSet is the only collection branch given the full generic type rather than
                // only the raw class.
                constructor = TaggedTypeFactory(roundToInt, 26)
            } else if (Set::class.java.isAssignableFrom(round_to_int)) {
                constructor = TaggedProvider(24)
            } else if (Queue::class.java.isAssignableFrom(round_to_int)) {
                constructor = TaggedSupplier(24)
            } else {
                constructor = TaggedFactory(24)
            }
        } else if (Map::class.java.isAssignableFrom(round_to_int)) {
            // ConcurrentNavigableMap is checked first because it extends both ConcurrentMap and
            // SortedMap.
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(round_to_int)) {
                constructor = TaggedProvider(25)
            } else if (ConcurrentMap::class.java.isAssignableFrom(round_to_int)) {
                constructor = TaggedSupplier(22)
            } else if (SortedMap::class.java.isAssignableFrom(round_to_int)) {
                constructor = TaggedFactory(22)
            } else {
                // For other maps the key type decides. A parameterized map whose key class isn't a
                // String type gets TaggedProvider(23). String keys, a raw Map and
                // non-parameterized types fall through to TaggedSupplier(23). Example:
                // Map<Integer, X> picks the provider, Map<String, X> the supplier.
                if (roundToInt is ParameterizedType) {
                    val keyType: Type = roundToInt.actualTypeArguments[0]
                    val canonicalKey: Type = TypeUtils.canonicalize(keyType)
                    val keyClass: Class<*> = TypeUtils.getRawType(canonicalKey)
                    canonicalKey.hashCode()
                    if (!String::class.java.isAssignableFrom(keyClass)) {
                        constructor = TaggedProvider(23)
                    }
                }
                if (constructor == null) {
                    constructor = TaggedSupplier(23)
                }
            }
        }

        if (null != constructor) {
            return constructor
        }

        // finally try unsafe
        constructor = UnsafeObjectConstructor(roundToInt, round_to_int)
        return constructor
    }

    // All inserts run in one transaction. One statement is acquired from the adapter, rebound and
    // executed for each entity, and released in finally even if a bind or execute throws. If
    // anything throws, setTransactionSuccessful is skipped and endTransaction rolls the whole
    // batch back. An empty call commits an empty transaction.
    fun insertAll(vararg users: BatteryRecordEntity?) {
        val __db = this.primary as BaseRoomDatabase

        // Checked before beginTransaction, so a disallowed call fails before any transaction is
        // opened.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val statement =
                this.secondary as MultiInsertAdapter
            val stmt: SupportSqliteStatement = statement.acquire()
            try {
                for (user in users) {
                    statement.bind(stmt, user)
                    stmt.execute()
                }
            } finally {
                statement.release(stmt)
            }
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    // Returns every row whose date equals userDate, in cursor order. A null date binds SQL NULL,
    // and since NULL IN (NULL) is not true, that query matches no rows.
    fun findByDate(userDate: String?): ArrayList<BatteryRecordEntity> {
        val _statement: SqlStatement = SqlStatement.acquire(
            ("SELECT * FROM BatteryRecordEntity WHERE date IN (?)"), 1
        )
        if (userDate == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, userDate)
        }
        val __db = this.primary as BaseRoomDatabase
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DatabaseUtil.query(__db, _statement)
        try {
            // Column indexes are looked up once by name before the loop, so a missing column
            // throws here rather than in the middle of reading rows.
            val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "date")
            val _cursorIndexOfXValue: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "xValue")
            val _cursorIndexOfYValue: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "yValue")
            val _result: ArrayList<BatteryRecordEntity> =
                ArrayList<BatteryRecordEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpDate: String?
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate)
                }
                val _tmpXValue: Float
                _tmpXValue = _cursor.getFloat(_cursorIndexOfXValue)
                val _tmpYValue: Float
                _tmpYValue = _cursor.getFloat(_cursorIndexOfYValue)
                val _item: BatteryRecordEntity = BatteryRecordEntity(_tmpId, _tmpDate!!, _tmpXValue, _tmpYValue)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even when
            // reading a row throws; release returns the statement to Room's shared query pool.
            _cursor.close()
            _statement.release()
        }
    }

    // Scans the current tag's attributes for the first one named id and turns it into an int. It
    // then loads a ConstraintSet from the parser and stores it in the SparseArray in secondary
    // under that id. The loop stops after the first id; if there is none, nothing is loaded or
    // stored.
    fun parseConstraints(
        context: Context,
        parser: XmlResourceParser
    ) {
        val builder = ConstraintSet()
        val attributeCount = parser.getAttributeCount()
        var j = 0
        while (j < attributeCount) {
            val attrName: String? = parser.getAttributeName(j)
            val attrValue: String? = parser.getAttributeValue(j)
            if (attrName == null || attrValue == null || "id" != attrName) {
                j++
                continue
            }
            var id: Int
            // A value with a slash resolves by name through getIdentifier, which returns 0 for an
            // unknown name; that 0 is kept, since only -1 triggers numeric parsing.
            if (attrValue.contains("/")) {
                id = context.getResources().getIdentifier(
                    attrValue.substring(attrValue.indexOf('/') + 1),
                    "id", context.getPackageName()
                )
            } else {
                id = -1
            }
            // A value without a slash is parsed from its second character on. For example "@12"
            // gives 12, a non-numeric rest throws NumberFormatException, and a one-character value
            // keeps -1.
            if (id == -1 && attrValue.length > 1) {
                id = attrValue.substring(1).toInt()
            }
            // The set reads its Constraint, ConstraintOverride, Guideline and Barrier tags from
            // the parser's current event up to the end of the ConstraintSet tag.
            builder.load(context, parser)
            // SparseArray.put replaces any set already stored under the same id.
            val set = this.secondary as SparseArray<Any?>
            set.put(id, builder)
            break
        }
    }

    // Stores the processor list under the triple of three classes in the kind 11 ArrayMap.
    // ArrayMap isn't thread-safe, so writes lock on the map itself and readers need the same lock.
    // Calling again with the same triple replaces the earlier list.
    fun cacheResult(
        dataClass: Class<*>,
        query: Class<*>,
        update: Class<*>,
        processor: List<Any?>
    ) {
        synchronized(this.secondary as CompactMap<Any?, Any?>) {
            (this.secondary as CompactMap<Any?, Any?>).put(
                ClassTriple(dataClass, query, update),
                processor
            )
        }
    }

    // The stack trace is always printed, but the error reaches the listener in primary only when
    // the network is up; posting through the Handler runs the listener on that handler's thread.
    override fun onFailure(call: Call, e: IOException) {
        e.message
        e.printStackTrace()
        val dbUtil = this.secondary as DownloadSpeedTester
        if (DownloadSpeedTester.isNetworkConnected()) {
            val connectivityManagerVersionS = dbUtil.connectivityManagerVersionS as Handler
            val errorRunnable = ErrorRunnable(this.primary as Callback?, e, 2)
            connectivityManagerVersionS.post(errorRunnable)
        }
    }

    /**
     * Called when the HTTP response was successfully returned by the remote server.
     * @param call Call
     * @param response Response
     */
    override fun onResponse(call: Call, response: Response) {
        // Streams the body to measureDownloadSpeed together with the listener in primary. A
        // missing body throws at the !!, and that or any other Exception from the measurement is
        // only printed, so the listener hears nothing.
        try {
            val inputStream: InputStream = response?.body!!.byteStream()
            val create_or_get_db_duplicate_filter_sizeMax = this.secondary as DownloadSpeedTester?
            val callback = this.primary as Callback?
            DownloadSpeedTester.measureDownloadSpeed(create_or_get_db_duplicate_filter_sizeMax, inputStream, callback)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // Other kinds fall back to the default identity-based string.
    override fun toString(): String {
        if (this.kind == 8) {
            return (this.primary as Map<*, *>).toString()
        }
        return super.toString()
    }

    companion object {
        // emoji2's watcher and editable factory are package-private in
        // androidx.emoji2.viewsintegration, so they are reached through reflection.
        private fun emojiTextWatcher(editText: EditText): TextWatcher {
            // The watcher is built with true as its boolean argument. Any failure of the class or
            // constructor lookup propagates out of the EditText constructor.
            val constructor = Class.forName("androidx.emoji2.viewsintegration.EmojiTextWatcher")
                .getDeclaredConstructor(EditText::class.java, Boolean::class.javaPrimitiveType)
            constructor.isAccessible = true
            return constructor.newInstance(editText, true) as TextWatcher
        }

        private fun emojiEditableFactory(): Editable.Factory {
            val getInstance = Class.forName("androidx.emoji2.viewsintegration.EmojiEditableFactory")
                .getDeclaredMethod("getInstance")
            getInstance.isAccessible = true
            // The receiver is null because getInstance is static.
            return getInstance.invoke(null) as Editable.Factory
        }

        @JvmStatic
        fun inflateTopHeader(inflater: LayoutInflater?, container: ViewGroup?): TaggedHolder {
            val view: View =
                inflater!!.inflate(R.layout.layout_notify_app_top_header, container, false)
            val switchBtn = ViewFinder.find(R.id.switch_btn, view) as Switch?
            if (switchBtn == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(R.id.switch_btn)
                    )
                )
            }
            return TaggedHolder(14, view as ShadowLayout, switchBtn, false)
        }
    }
}
