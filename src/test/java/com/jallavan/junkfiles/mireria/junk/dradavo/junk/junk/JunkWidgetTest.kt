/*
 * Robolectric tests of the junk widget, its pin callback and the pinned junk shortcut, each run
 * against the real application and its manifest. The widget test plants a 3 MB file under the
 * scanner's storage root, creates the widget through the shadow AppWidgetManager and polls its
 * views until the size text settles. The pin test sends the pin-success action as a package-scoped
 * broadcast and then reads the saved preference. The shortcut test reads the launcher activity's
 * shortcuts XML, takes the entry with id "junk_static", and starts the splash with that entry's
 * intent to check that it forwards to MainActivity.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import org.xmlpull.v1.XmlPullParser
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.junk.JunkCacheScanner
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import settings.SettingsHolder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class JunkWidgetTest {
    /** A widget update scans storage and shows the junk size (a 3 MB leftover file) on the widget. */
    @Test
    fun updateShowsJunkSize() {
        // Registers the emulated external directory with the shadow environment before the
        // scanner's storage root is read.
        ShadowEnvironment.addExternalDir("emulated/0")
        AppLauncher.grantAllFilesAccess()
        // The scanner's storage root (Environment.getExternalStorageDirectory() when it was loaded).
        val root = JunkCacheScanner.storageRoot!!
        // 3 * 1024 * 1024 bytes is exactly 3 MiB, so the widget should show "3" with the unit
        // "MB". The parent folders are created first because writeBytes does not create missing
        // directories.
        File(root, "Download/old.tmp").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(3 * 1024 * 1024))
        val app = ApplicationProvider.getApplicationContext<App>()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget instantiates JunkWidget with layout wgt_junk_1 and delivers its first
        // update. The size text appears only later, which is why the loop below polls for it.
        val id = widgets.createWidget(JunkWidget::class.java, R.layout.wgt_junk_1)
        var size = ""
        // Polls at most 50 rounds. Each round calls AppLauncher.idle(100) and also sleeps 50 ms of
        // real time, so work running off the main thread can finish. The loop stops at the first
        // "3"; on a timeout, the assertion reports the last text that was read.
        for (step in 0 until 50) {
            AppLauncher.idle(100)
            Thread.sleep(50)
            // Fetches the widget view again on every round, so the latest RemoteViews update is
            // the one that is read.
            size = widgets.getViewFor(id).findViewById<TextView>(R.id.tv_junk_size).text.toString()
            if (size == "3") break
        }
        assertEquals("3", size)
        assertEquals("MB", widgets.getViewFor(id).findViewById<TextView>(R.id.tv_junk_unit).text.toString())
    }

    /** The pin-success broadcast reaches WidgetAddBack through the manifest and marks the widget added. */
    @Test
    fun pinResultMarksWidgetAdded() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // setPackage limits the broadcast to the app's own package, so delivery depends on a
        // receiver in the manifest that matches "WidgetPinSuccess_1".
        app.sendBroadcast(Intent("WidgetPinSuccess_1").setPackage(app.packageName))
        // The receiver runs on the main looper, so the looper is idled before the preference is
        // checked.
        AppLauncher.idle(100)
        assertTrue(SettingsHolder.prefs().hasAddPowerSaveWidget2())
    }

    /**
     * The shortcut MainFragment pins by id ("junk_static") is declared on the launcher activity
     * with a label, and its intent (VIEW, type "100") opens the app through the splash.
     */
    @Test
    fun pinnedJunkShortcutHasLabelAndOpensApp() {
        ShadowEnvironment.addExternalDir("emulated/0")
        val app = ApplicationProvider.getApplicationContext<App>()
        // The launcher component is resolved from the app's launch intent. Its meta-data key
        // android.app.shortcuts holds the resource id of the shortcuts XML; getInt returns 0 if
        // the key is absent.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!
        val xml = app.packageManager.getActivityInfo(launcher, PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts")
        val parser = app.resources.getXml(xml)
        val ns = "http://schemas.android.com/apk/res/android"
        var label = ""
        var intent: Intent? = null
        var inJunk = false
        // Walks the XML events and acts only on start tags. Each shortcut tag sets inJunk for the
        // tags that follow it, so an intent is taken only inside the junk_static shortcut, and the
        // next shortcut tag resets the flag. If that shortcut holds several intents, the last one
        // wins.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name == "shortcut") {
                inJunk = parser.getAttributeValue(ns, "shortcutId") == "junk_static"
                // shortcutShortLabel is a string resource reference that is resolved to text here.
                // A missing attribute gives 0, and getString(0) throws.
                if (inJunk) label = app.getString(parser.getAttributeResourceValue(ns, "shortcutShortLabel", 0))
            } else if (parser.name == "intent" && inJunk) {
                // Rebuilds the intent the launcher would fire from the raw attribute strings: the
                // action, the explicit package and class, and the mimeType.
                intent = Intent(parser.getAttributeValue(ns, "action"))
                    .setClassName(parser.getAttributeValue(ns, "targetPackage"), parser.getAttributeValue(ns, "targetClass"))
                    .setType(parser.getAttributeValue(ns, "mimeType"))
            }
        }
        assertTrue(label.isNotBlank())
        // The shortcut must target the same launcher component that was found above.
        assertEquals(launcher, intent!!.component)
        // The action and type are compared as one pair, so a failure shows both values.
        assertEquals(Intent.ACTION_VIEW to "100", intent.action to intent.type)
        // setup() runs the splash through its create, start and resume steps with the shortcut's
        // intent, as a launcher start would.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // nextStartedActivity removes one started intent per call, so each round of runUntil(30)
        // checks the next activity the splash started.
        assertTrue(AppLauncher.runUntil(30) { shadowOf(splash).nextStartedActivity?.component?.className == MainActivity::class.java.name })
    }
}
