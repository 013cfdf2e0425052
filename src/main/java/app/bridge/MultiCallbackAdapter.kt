/*
 * Adapts many unrelated Android, ad-SDK, loader and stream interfaces onto one class whose
 * behaviour is chosen by the pair of type and target fields. Each callback casts target to the one
 * class it expects, such as an InputStream for the header reads, a SplashActivity for the app-open
 * ad callbacks or a SpeedTestFragment for the server list. It then forwards the event to that
 * object, so a wrong pairing fails with a ClassCastException at the first call. Some methods also
 * branch on type: perform, onDenied, onGranted and createLoader each pick a path by that number.
 * The single-Int constructor builds a fresh container as target, which the loader factory and the
 * descriptor cache methods later read back.
 */
package app.bridge

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ViewCompat

import app.accessibility.ViewCommand
import app.ads.AdShowCallback
import ads2.AdCallback
import ads2.AppOpenAdManager
import analytics.AnalyticsLogger
import app.cache.LruModelCache
import app.callback.ActionCallback
import app.callback.FailureCallback
import app.callback.ResultCallback
import android.app.UiModeManager
import app.delegate.ActionModeHost
import app.dialog.BottomSheetDialog
import app.dialog.InsetsSheetCallback
import com.google.android.material.behavior.SwipeDismissAccess
import app.header.EndOfStreamException
import app.header.HeaderReader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader as HttpLoader
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener as WindowInsetsListener
import app.loader.CachedLoader
import app.loader.FactoryLoader
import app.loader.JunkInfo
import app.loader.Loader
import app.loader.LoaderCache
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.ResourceUriLoader
import app.measure.ViewTreeProcessor
import app.measure.ViewVisitor
import app.mediation.FacebookNativeAd
import app.mediation.PangleNativeAd
import androidx.appcompat.view.menu.MenuBuilder as ActionMenu
import androidx.appcompat.view.menu.MenuPresenter.Callback as MenuCallback
import app.naming.FileNames
import android.content.Context
import androidx.viewpager2.widget.ViewPager2 as PagerView
import app.paging.PageAccessibilityProvider
import permission.PermissionCallback
import permission.PermissionSettings
import app.picker.AddPhotoFragment
import app.picker.PickerFragment
import preview.AudioPreviewHolder
import app.selector.RefreshableFragment
import app.serial.CacheKeys
import app.serial.Descriptor
import app.session.SessionRegistry
import app.session.TrackedSession
import session.CleanSessionState
import app.store.RecyclerDataStore
import kotlinx.coroutines.CancellableContinuation as JunkItemClickListener
import app.text.EditTextHelper
import app.util.FileUtil
import app.util.SdkVersion
import app.viewstate.StateJson
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import app.walker.TreeWalker

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.luck.picture.lib.service.ForegroundService
import com.mbridge.msdk.out.RewardInfo
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.utils.UrlInfo
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity

import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements every listed interface at once, but each callback casts target to its own expected
 * class, so a given instance works only for the callbacks that match how it was built.
 */
class MultiCallbackAdapter :
    MediaViewListener,
    LoaderFactory,
    JunkInfo,
    PermissionCallback,
    ActivityResultCallback<Any?>,
    RewardItem,
    ResultCallback,
    HeaderReader,
    OnCompleteListener<Any?>,
    FailureCallback,
    MenuCallback,
    PAGNativeAdInteractionListener,
    ViewCommand,
    WindowInsetsListener,
    ActionCallback,
    AdShowCallback,
    ViewTreeProcessor,
    AdCallback {

    /**
     * Role selector read by the branching callbacks; set by each constructor and fixed afterwards
     * because it is a val.
     */
    @JvmField
    val type: Int

    /**
     * Object the callbacks forward to; public and mutable, so callers may set or replace it after
     * construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null until a caller assigns it; flag is not read.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Creates the container a role needs: type 3 gets a LoaderCache(7) for createLoader, 10 an
     * LruModelCache(5) for the HTTP loader branch, 29 a ConcurrentHashMap for getCached and
     * getOrPutCached, and any other type an empty CopyOnWriteArrayList.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            3 -> target = LoaderCache(7)
            10 -> target = LruModelCache(5)
            29 -> target = ConcurrentHashMap<Any?, Any?>(1)
            else -> target = CopyOnWriteArrayList<Any?>()
        }
    }

    /**
     * Fixes type at 12 and wraps the given EditText in an EditTextHelper after the null
     * precondition.
     */
    constructor(text: EditText) {
        type = 12
        androidx.core.util.Preconditions.checkNotNull(text, "editText cannot be null")
        target = EditTextHelper(text)
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        // Returns the next stream byte as 0..255 in a Short and throws EndOfStreamException
        // instead of passing on the -1 end marker, so callers never mistake the end for data.
        val i = (target as InputStream).read()
        if (i == -1) {
            throw EndOfStreamException()
        }
        return i.toShort()
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        // Big-endian: the first byte is the high one, e.g. bytes 0x01 then 0x02 give (1 shl 8) or
        // 2 = 258; an end of stream on either byte throws.
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    @Throws(IOException::class)
    override fun skip(amount: Long): Long {
        // A negative amount skips nothing and reports 0.
        if (amount < 0) {
            return 0
        }
        var remaining = amount
        while (remaining > 0) {
            val skipped = (target as InputStream).skip(remaining)
            // InputStream.skip may return 0 without being at the end, so one read() decides: a
            // byte counts as one skipped, -1 stops. Example: amount 10, skip gives 4, then 0 with
            // read returning a byte, then 0 with read returning -1; remaining goes 6, then 5, and
            // 5 is returned.
            if (skipped > 0) {
                remaining -= skipped
            } else if ((target as InputStream).read() != -1) {
                remaining -= 1
            } else {
                break
            }
        }
        return amount - remaining
    }

    /**
     * Reads up to length bytes into buffer from offset 0, looping because one read may return
     * fewer. The count is below length only when the stream ended, e.g. length 8 with reads of 5
     * then -1 returns 5. A length of 0 returns 0 without reading, and an end before any byte
     * throws EndOfStreamException.
     */
    @Throws(IOException::class)
    fun readFully(length: Int, buffer: ByteArray?): Int {
        var totalBytesRead = 0
        var bytesRead = 0
        while (totalBytesRead < length &&
            (target as InputStream).read(buffer, totalBytesRead, length - totalBytesRead).also { bytesRead = it } != -1
        ) {
            totalBytesRead += bytesRead
        }
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw EndOfStreamException()
        }
        return totalBytesRead
    }

    /**
     * Hands the closed menu to the ActionModeHost held in target.
     */
    override fun onCloseMenu(menu: ActionMenu, allowIncludeInActionMenu: Boolean) {
        (target as ActionModeHost).closeActionMenu(menu)
    }

    override fun onOpenSubMenu(menu: ActionMenu): Boolean {
        // A null window callback drops the submenu event, yet true is still returned as handled.
        val callback = (target as ActionModeHost).window.callback
        // 108 is the support action bar feature id
        callback?.onMenuOpened(108, menu)
        return true
    }

    override fun onResult(serializable: Serializable?) {
        val list = serializable as List<*>?
        if (list == null || list.isEmpty()) return
        // Picks among the first three entries only, or fewer if the list is shorter: size 5 gives
        // an index of 0..2, size 2 gives 0..1.
        val randomIndex = Random().nextInt(minOf(3, list.size))
        val urlInfo = list[randomIndex] as UrlInfo
        // Built from the host alone, with an http scheme and a trailing slash.
        val baseUrl = "http://${urlInfo.host}/"
        val fragment = target as SpeedTestFragment
        fragment.baseUrl = baseUrl
        // The request is sent only while the fragment is active; otherwise only the base URL is
        // stored for later.
        if (fragment.isActive) {
            SpeedTestFragment.sendTestRequest(fragment)
        }
    }

    /**
     * The error text is not shown; the fail dialog appears whatever its content.
     */
    override fun onError(str: String) {
        (target as SpeedTestFragment).showFailDialog()
    }

    /**
     * Bridges a Play services Task into the continuation held in target. The exception is checked
     * first, so a cancelled task carrying an exception resumes with failure rather than
     * cancelling.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = target as JunkItemClickListener<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }

    override fun onActivityResult(result: Any?) {
        val medias = result as List<*>?
        val addPhotoFragment = target as AddPhotoFragment
        // A null or empty pick goes to handleEmptyResult and nothing is added.
        if (medias == null || medias.isEmpty()) {
            addPhotoFragment.handleEmptyResult()
            return
        }
        for (i in medias.indices) {
            val entity = addPhotoFragment.createMedia((medias[i] as Uri).toString())
            // Below Android Q the entity's path is replaced with its file path; on Q and later the
            // existing path is kept.
            entity.path = if (SdkVersion.isAtLeastQ()) entity.path else entity.filePath
            // Each add takes the RecyclerDataStore class lock, so entries go into the shared items
            // list one at a time.
            synchronized(RecyclerDataStore::class.java) {
                RecyclerDataStore.items.add(entity)
            }
        }
        // Called once after every entry is added, not once per entry.
        addPhotoFragment.dispatchResult()
    }

    /**
     * Does nothing when the holder has no preview callback.
     */
    override fun onAction() {
        (target as AudioPreviewHolder).previewCallback?.onPreview()
    }

    /**
     * Forwards a Pangle native ad click to the ad callback when one is set.
     */
    override fun onAdClicked() {
        (target as PangleNativeAd).adCallback?.reportAdClicked()
    }

    /**
     * Dismissal of the Pangle native ad is not reported.
     */
    override fun onAdDismissed() {
    }

    /**
     * Reports an impression through the ad callback when one is set.
     */
    override fun onAdShowed() {
        (target as PangleNativeAd).adCallback?.reportAdImpression()
    }

    override fun getType(): String {
        // Exposes the reward info in target as a RewardItem by passing its name through.
        return (target as RewardInfo).rewardName
    }

    override fun getAmount(): Int {
        // An amount that is not a plain integer, such as "abc", yields 0 instead of throwing.
        return try {
            Integer.parseInt((target as RewardInfo).rewardAmount)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Logs two generic events, then the high or normal splash pair chosen by the activity's
     * isHighAd flag.
     */
    override fun onShown() {
        AnalyticsLogger.log("OPEN_SHOWN")
        AnalyticsLogger.log("AD_CHANCE")
        if ((target as SplashActivity).isHighAd) {
            AnalyticsLogger.log("SPLASH_HIGH_OPEN_SHOWN")
            AnalyticsLogger.log("SPLASH_HIGH_SHOWN")
        } else {
            AnalyticsLogger.log("SPLASH_OPEN_SHOWN")
            AnalyticsLogger.log("SPLASH_SHOWN")
        }
    }

    override fun onClosed() {
        val activity = target as SplashActivity
        if (activity.isHighAd) {
            AnalyticsLogger.log("SPLASH_HIGH_OPEN_CLOSED")
        } else {
            AnalyticsLogger.log("SPLASH_OPEN_CLOSED")
        }
        // The next app-open ad load starts here, before the splash moves on.
        AppOpenAdManager.adClosed = true
        AppOpenAdManager.load(activity, false)
        // The destroyed check keeps proceed from running on an activity that is already gone.
        if (!activity.isDestroyed) {
            SplashActivity.proceed(activity)
        }
    }

    override fun onShowFailed() {
        val splashActivity = target as SplashActivity
        // Only the normal splash logs a show failure; a high-ad failure is not logged, but both
        // still move past the splash.
        if (!splashActivity.isHighAd) {
            AnalyticsLogger.log("SPLASH_OPEN_SHOW_FAILED")
        }
        if (!splashActivity.isDestroyed) {
            SplashActivity.proceed(splashActivity)
        }
    }

    /**
     * Replaces any earlier insets-aware sheet callback with one built from the latest insets, so
     * repeated insets passes leave a single InsetsSheetCallback registered. The insets are
     * returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = target as BottomSheetDialog
        val previous = dialog.edgeCallback
        if (previous != null) {
            dialog.behavior.removeBottomSheetCallback(previous)
        }
        val callback = InsetsSheetCallback(dialog.bottomSheet, insets)
        dialog.edgeCallback = callback
        // addBottomSheetCallback adds a callback only once.
        dialog.behavior.addBottomSheetCallback(callback)
        return insets
    }

    override fun perform(view: View): Boolean {
        // Type 20 dismisses the view through the SwipeDismissBehavior in target; any other type
        // pages the ViewPager2 forward.
        return if (type == 20) {
            val swipeDismissBehavior = target as SwipeDismissBehavior<View>
            if (swipeDismissBehavior.canSwipeDismissView(view)) {
                // Direction 0 under RTL or 1 under LTR slides the view left by its width; every
                // other case slides it right. For example, width 300, direction 1 and LTR give an
                // offset of -300.
                val isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL
                val direction = SwipeDismissAccess.swipeDirection(swipeDismissBehavior)
                ViewCompat.offsetLeftAndRight(
                    view,
                    if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
                )
                // The slid view is hidden and true returned; a view the behavior cannot dismiss
                // yields false and is left untouched.
                view.alpha = 0f
                true
            } else {
                false
            }
        } else {
            // The next index comes from the view passed in, but the change goes to the pager held
            // by the PageAccessibilityProvider; with user input disabled nothing moves, yet true
            // is still returned.
            val nextItem = (view as PagerView).currentItem + 1
            val p = (target as PageAccessibilityProvider).pager as PagerView
            if (p.isUserInputEnabled) {
                p.setCurrentItem(nextItem, true)
            }
            true
        }
    }

    override fun openContentStream(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> {
        // Opens content URIs through Glide's StreamLocalUriFetcher using the ContentResolver held
        // in target.
        return com.bumptech.glide.load.data.StreamLocalUriFetcher(target as ContentResolver, uri)
    }

    override fun toJson(view: View): JSONObject {
        // Every StateJson field starts at 0, and noOutputDevice is true only when the current UI
        // mode type is 4, false for every other value. A JSONException on put is ignored and
        // leaves the key absent.
        val json = StateJson.create(0, 0, 0, 0)
        val currentModeType = (App.appContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType
        val pauseReason =
            if (currentModeType != 1 && currentModeType == 4) {
                1
            } else {
                2
            }
        val selected =
            when (pauseReason) {
                1 -> true
                else -> false
            }
        try {
            json.put("noOutputDevice", selected)
        } catch (ignored: JSONException) {
        }
        return json
    }

    override fun bindView(
        view: View?,
        map: JSONObject?,
        visitor: ViewVisitor?,
        first: Boolean,
        deep: Boolean,
    ) {
        // Runs the visitor over each obstruction root from lowest to highest z, with target as the
        // processor; view and first are not read.
        val obstructionViews = getObstructionViews()
        for (rootView in obstructionViews) {
            val processor = target as ViewTreeProcessor
            (visitor as TreeWalker).visit(rootView, processor, map, deep)
        }
    }

    // Collects the distinct root views of visible tracked sessions, ordered by elevation.
    private fun getObstructionViews(): ArrayList<View> {
        val arrayList = ArrayList<View>()
        // No SessionRegistry instance gives an empty list.
        val activeSession = SessionRegistry.instance
        if (activeSession != null) {
            val collection = Collections.unmodifiableCollection(activeSession.sessions) as Collection<TrackedSession>
            // Keyed by identity, only to record which roots were already added, so two distinct
            // roots that compare equal stay separate.
            val map = IdentityHashMap<View, View>(collection.size * 2 + 3)
            sessions@ for (session in collection) {
                val currentView = session.viewRef.get() as View?
                if (currentView != null && currentView.isAttachedToWindow && currentView.isShown) {
                    var currentView2: View? = currentView
                    // Walks up through every View ancestor, and one fully transparent view on the
                    // chain skips the whole session.
                    while (currentView2 != null) {
                        if (currentView2.alpha == 0f) {
                            continue@sessions
                        }
                        val parent = currentView2.parent
                        currentView2 = if (parent is View) parent else null
                    }
                    val rootView = currentView.rootView
                    // Several sessions in one window share a root, which is added once.
                    if (rootView != null && !map.containsKey(rootView)) {
                        map[rootView] = rootView
                        val zIndex = rootView.z
                        // Insertion by z: the scan starts at the end and steps left past larger z,
                        // so equal z keeps arrival order. With list z values [0, 2], a new root
                        // with z 1 lands at index 1, giving [0, 1, 2].
                        var indexPosition = arrayList.size
                        while (indexPosition > 0 && arrayList[indexPosition - 1].z > zIndex) {
                            indexPosition--
                        }
                        arrayList.add(indexPosition, rootView)
                    }
                }
            }
        }
        return arrayList
    }

    /**
     * Video completion goes to the Facebook native ad callback when set; the other media events
     * below are ignored.
     */
    override fun onComplete(mediaView: MediaView?) {
        (target as FacebookNativeAd).nativeAdCallback?.onVideoComplete()
    }

    override fun onVolumeChange(mediaView: MediaView?, volume: Float) {
    }

    override fun onFullscreenBackground(mediaView: MediaView?) {
    }

    override fun onPause(mediaView: MediaView?) {
    }

    override fun onFullscreenForeground(mediaView: MediaView?) {
    }

    override fun onExitFullscreen(mediaView: MediaView?) {
    }

    override fun onPlay(mediaView: MediaView?) {
    }

    override fun onEnterFullscreen(mediaView: MediaView?) {
    }

    override fun onDenied() {
        // Type 7 routes to a PickerFragment with the default permission set; every other type goes
        // to a RefreshableFragment with the camera set.
        when (type) {
            7 -> (target as PickerFragment).showPermissionDenied(
                PermissionSettings.defaultPermissions
            )
            else -> (target as RefreshableFragment).showPermissionDenied(
                PermissionSettings.cameraPermissions
            )
        }
    }

    override fun onGranted() {
        when (type) {
            7 -> (target as PickerFragment).onPermissionsGranted()
            else -> {
                val fragment = target as RefreshableFragment
                // Stops when the fragment's activity is reported as finishing; later steps
                // dereference that activity with !!.
                val isFinishing = CleanSessionState.isFinishing(fragment.activity)
                if (isFinishing) {
                    return
                }
                val intent = Intent("android.media.action.IMAGE_CAPTURE")
                val packageManager = fragment.activity!!.packageManager
                // Without an app that handles image capture, nothing is started and no output
                // entry is created.
                if (intent.resolveActivity(packageManager) == null) {
                    return
                }
                ForegroundService.startForegroundService(fragment.context, false)
                val context2 = fragment.context
                val config = fragment.config
                // Output name: empty when none is configured, the name itself when
                // keepOriginalName is set, otherwise the current millis and an underscore before
                // it, e.g. "a.jpg" becomes "<millis>_a.jpg".
                val string = if (TextUtils.isEmpty(config.outputFileName)) {
                    ""
                } else if (config.keepOriginalName) {
                    config.outputFileName
                } else {
                    System.currentTimeMillis().toString() + "_" + config.outputFileName
                }
                var uri: Uri? = null
                // On Q and later with no output directory the photo goes into a new MediaStore
                // row; otherwise into a file created by FileUtil.
                if (SdkVersion.isAtLeastQ() && TextUtils.isEmpty(config.outputDir)) {
                    val type = config.mimeType
                    val contentResolver = context2!!.applicationContext.contentResolver
                    val externalStorageState = Environment.getExternalStorageState()
                    val string2 = System.currentTimeMillis().toString()
                    val contentValues = ContentValues(3)
                    // The display name drops only the last extension, e.g. "x.y.jpg" becomes
                    // "x.y"; no name or a name without a dot falls back to
                    // FileNames.withPrefix("IMG_").
                    if (TextUtils.isEmpty(string)) {
                        contentValues.put("_display_name", FileNames.withPrefix("IMG_"))
                    } else {
                        if (string.lastIndexOf(".") == -1) {
                            contentValues.put("_display_name", FileNames.withPrefix("IMG_"))
                        } else {
                            contentValues.put(
                                "_display_name",
                                string.substring(
                                    0,
                                    string.lastIndexOf(".")
                                )
                            )
                        }
                    }
                    // A missing or video MIME type is stored as image/jpeg, so a video config
                    // still yields a still-image row.
                    if (TextUtils.isEmpty(type) || type.startsWith("video")) {
                        contentValues.put("mime_type", "image/jpeg")
                    } else {
                        contentValues.put("mime_type", type)
                    }
                    // datetaken gets the millis string and relative_path places the row under
                    // DCIM/Camera.
                    if (SdkVersion.isAtLeastQ()) {
                        contentValues.put("datetaken", string2)
                        contentValues.put("relative_path", "DCIM/Camera")
                    }
                    // Inserts into the external images table when storage reports mounted,
                    // otherwise into the internal one.
                    if (externalStorageState == "mounted") {
                        uri = contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )
                    } else {
                        val internalUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI
                        uri = contentResolver.insert(internalUri, contentValues)
                    }
                    // cameraPath holds the content URI string here, or null when the insert
                    // failed.
                    config.cameraPath = uri?.toString()
                } else {
                    val file = FileUtil.createCameraFile(
                        context2,
                        string,
                        config.cameraFormat,
                        1,
                        config.outputDir
                    )
                    // In this branch cameraPath is a filesystem path rather than a URI string.
                    config.cameraPath = file.absolutePath
                    uri = FileUtil.toUri(context2, file)
                }
                // A failed insert stops before the capture intent is sent, although cameraPath has
                // already been written.
                if (uri == null) {
                    return
                }
                if (fragment.config.frontCamera) {
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                }
                // "output" is the MediaStore EXTRA_OUTPUT key, so the camera app writes the photo
                // to uri, and the result comes back to the fragment with request code 909.
                intent.putExtra("output", uri)
                fragment.startActivityForResult(intent, 909)
            }
        }
    }

    /**
     * Two-level cache on the ConcurrentHashMap in target: each descriptor maps to an inner map
     * keyed by CacheKeys.DEFAULT. A hit returns without calling factory; on a miss factory runs,
     * and its result is stored and returned.
     */
    fun getOrPutCached(descriptor: Descriptor, factory: () -> Any): Any {
        val key = CacheKeys.DEFAULT
        val cached = getCached(descriptor)
        if (cached != null) {
            return cached
        }
        val result = factory.invoke()
        val cache = target as ConcurrentHashMap<Any?, Any?>
        var subMap = cache[descriptor]
        // Creates the inner map the first time a descriptor is seen.
        if (subMap == null) {
            subMap = ConcurrentHashMap<Any?, Any?>(1)
            cache[descriptor] = subMap
        }
        (subMap as MutableMap<Any?, Any?>)[key] = result
        return result
    }

    /**
     * Returns null when the descriptor has no inner map or that map has no DEFAULT entry.
     */
    fun getCached(descriptor: Descriptor): Any? {
        val key = CacheKeys.DEFAULT
        val subMap = (target as ConcurrentHashMap<*, *>).get(descriptor) as Map<*, *>?
        return subMap?.get(key)
    }

    override fun createLoader(registry: LoaderRegistry): Loader<*> {
        // Type 3 wraps the LoaderCache from the type-3 constructor, 4 treats target as Resources
        // and asks registry for a Uri-to-InputStream loader, 5 passes this adapter to
        // FactoryLoader, and any other type wraps target as an LruModelCache for Glide's HTTP
        // loader.
        when (type) {
            3 -> return CachedLoader(target as LoaderCache, 1)
            4 -> {
                val loader = registry.build(Uri::class.java, InputStream::class.java)
                return ResourceUriLoader(target as Resources, loader)
            }
            5 -> return FactoryLoader(this)
            else -> return HttpLoader(target as LruModelCache)
        }
    }

    /**
     * ads2.AdCallback for the splash's app-open ad (kind 26, target the SplashActivity). No ad
     * shown (none loaded, or the app is away) and a failed show both go on past the splash; a
     * closed ad takes the closed path, which also loads the next one.
     */
    override fun onAdLoaded() {
        val splashActivity = target as SplashActivity
        // Uses the same destroyed check as onClosed and onShowFailed.
        if (!splashActivity.isDestroyed) {
            SplashActivity.proceed(splashActivity)
        }
    }

    override fun onAdFailed() {
        // Reuses onShowFailed, so the normal splash also logs SPLASH_OPEN_SHOW_FAILED on this
        // path.
        onShowFailed()
    }

    override fun onAdDismissed2() {
        // Reuses onClosed, including its analytics and the load of the next app-open ad.
        onClosed()
    }
}
