package com.jallavan.junkfiles.mireria.junk.dradavo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieTask
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import android.app.AppOpsManager
import com.jallavan.junkfiles.mireria.junk.dradavo.home.MainFragment
import app.zenbebex.ActivityFinisher
import java.time.Duration
import java.util.concurrent.Executor

/**
 * Starts the app the way the launcher does (its MAIN/LAUNCHER intent) and follows each activity
 * it starts, letting the main looper run meanwhile.
 */
object AppLauncher {
    /** The controller of the activity launch() returned: pause, stop and resume it as the system would. */
    var controller: org.robolectric.android.controller.ActivityController<out Activity>? = null

    /** Launches the app and returns the activity on screen once none is started any more. */
    fun launch(maxActivities: Int = 5): Activity {
        // Lottie parses its animations on a background pool; run them inline so they show.
        LottieTask.EXECUTOR = Executor { it.run() }
        // Robolectric keeps statics between tests: activities an earlier test left open would
        // make the splash take a hot start.
        ActivityFinisher.activityRefs.clear()
        ActivityFinisher.pendingActivities.clear()
        // A device always has its primary shared storage; Robolectric's host starts with none.
        ShadowEnvironment.addExternalDir("emulated/0")
        val app = ApplicationProvider.getApplicationContext<App>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity")
        var current: Activity? = null
        repeat(maxActivities) {
            val next = intent ?: return current!!
            val activityClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            val previous = controller.takeIf { current != null }
            controller = Robolectric.buildActivity(activityClass, next).setup()
            current = controller!!.get()
            // As the system does, the activity it covers stops, and is destroyed if it finished.
            previous?.run { pause().stop(); if (get().isFinishing) destroy() }
            intent = null
            // Up to 20 s of app time, in small steps with a short real pause for the app's
            // background coroutines (as runUntil), until it starts another activity.
            for (step in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(15)
                intent = shadowOf(current).nextStartedActivity
                if (intent != null) break
            }
        }
        return current!!
    }

    /** The texts of the visible text views under view, in layout order. */
    fun visibleTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view is ViewGroup) return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        return emptyList()
    }

    /** The nav host of the launched MainActivity. */
    fun navHost(activity: Activity): NavHostFragment =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun navController(activity: Activity): NavController = navHost(activity).navController

    /** The home screen (MainFragment) on top of the nav host. */
    fun mainFragment(activity: Activity): MainFragment =
        navHost(activity).childFragmentManager.primaryNavigationFragment as MainFragment

    /** Grants the storage access the app asks for: all-files access (API 30+) and the old storage permissions. */
    fun grantAllFilesAccess() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /** Taps the first view under [root] showing [text], or the clickable row holding it. */
    fun tapText(root: View, text: String) {
        var view: View = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Lets the main looper run for ms of app time. */
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The screen the nav host shows now. */
    fun currentScreen(activity: Activity): Fragment? = navHost(activity).childFragmentManager.primaryNavigationFragment

    /**
     * Lets the app run up to [seconds] of main-looper time, in 100 ms steps with a short real pause
     * for its IO/Default coroutines, until [done] holds. Returns whether it holds.
     */
    fun runUntil(seconds: Int = 60, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(15)
        }
        return done()
    }

    /** One shared-storage root for the whole test JVM: the app keeps storage paths in statics. */
    private val storageRoot: java.io.File by lazy { java.nio.file.Files.createTempDirectory("sdcard").toFile() }

    /**
     * Before launch(): points Environment's external storage at an emptied [storageRoot] and grants
     * the app storage access (all-files access and the storage permissions). Returns the root.
     */
    fun grantStorage(): java.io.File {
        storageRoot.listFiles()?.forEach { it.deleteRecursively() }
        ShadowEnvironment.setExternalStorageDirectory(storageRoot.toPath())
        ShadowEnvironment.setExternalStoragePublicDirectory(storageRoot.toPath())
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        return storageRoot
    }

    /** The shown row of [list] whose texts include [text], or null. */
    fun rowWithText(list: ViewGroup, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in visibleTexts(it) }

    /** The action, data scheme and read grant of the next activity [activity] started. */
    fun nextStartedView(activity: Activity): Triple<String?, String?, Boolean> =
        shadowOf(activity).nextStartedActivity.let { Triple(it?.action, it?.data?.scheme, it != null && it.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0) }

    /** Taps the view [id] of the dialog last shown over the nav host's screens. */
    fun tapInDialog(activity: Activity, id: Int) {
        idle(300)
        navHost(activity).childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last()
            .requireView().findViewById<View>(id).performClick()
    }

    /** Writes [bytes] bytes to the file at [path] under [root], creating its folders. */
    fun makeFile(root: java.io.File, path: String, bytes: Int = 2048): java.io.File =
        java.io.File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes) { 1 }) }
}

/**
 * The device's media index for tests: answers MediaStore queries (any content://media/ uri) with
 * rows for the files given to [install]; images for image uris, videos for video uris, both for
 * the files uri (filtered by media_type when asked).
 */
class FakeMediaStore : android.content.ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: android.net.Uri): String? = null
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
    /** Deleting a row by its id (…/media/<id>) deletes its file, as the device's media provider does. */
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) =
        if (files.getOrNull((uri.lastPathSegment?.toIntOrNull() ?: 0) - 1)?.delete() == true) 1 else 0

    override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): android.database.Cursor {
        val columns = arrayOf("_id", "_data", "_display_name", "mime_type", "_size", "bucket_display_name", "media_type",
            "date_added", "date_modified", "duration", "width", "height", "title", "relative_path")
        val cursor = android.database.MatrixCursor(columns)
        files.forEachIndexed { i, file ->
            val video = file.extension.lowercase() in setOf("mp4", "3gp", "mkv", "webm")
            val type = if (video) 3 else 1
            val path = uri.path ?: ""
            if ("video" in path && !video || "images" in path && video) return@forEachIndexed
            if (selection?.contains("media_type") == true && args != null && args.none { it == type.toString() }) return@forEachIndexed
            cursor.addRow(arrayOf<Any?>(i + 1L, file.path, file.name, if (video) "video/mp4" else "image/jpeg", file.length(),
                file.parentFile?.name, type, file.lastModified() / 1000, file.lastModified() / 1000, 10_000L, 64, 64, file.nameWithoutExtension, null))
        }
        return cursor
    }

    companion object {
        var files: List<java.io.File> = emptyList()

        /** Registers the index for the authority "media" with these files. */
        fun install(vararg indexed: java.io.File) {
            files = indexed.toList()
            Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        }
    }
}
