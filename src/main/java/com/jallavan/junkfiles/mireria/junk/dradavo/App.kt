package com.jallavan.junkfiles.mireria.junk.dradavo

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ProviderInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import androidx.work.Configuration
import app.zenbebex.AppLifecycleCallbacks
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database.AppDatabase
import com.opensource.svgaplayer.SVGAParser
import kotlinx.coroutines.launch

/**
 * The Application. Holds the app context for the static helpers, tracks the open activities
 * through AppLifecycleCallbacks and whether the app is in the background. No library manifest is
 * merged into the app's, so WorkManager sets itself up on demand from [getWorkManagerConfiguration]
 * and lifecycle-process's provider, which sets ProcessLifecycleOwner up, is started here.
 */
class App : Application(), Configuration.Provider {
    var currentActivity: Activity? = null
    val activityList = ArrayList<Activity>()

    override fun onCreate() {
        super.onCreate()
        appContext = this
        // The stored settings: PrefsLoader hands the "bat_data" preferences to the one AppPrefs
        // before any screen reads or writes a setting.
        analytics.PrefsLoader(settings.SettingsHolder.prefs(), this, null).invokeSuspend(Unit)
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
        // The process goes to the background when its last activity stops.
        ProcessLifecycleOwnerInitializer().attachInfo(this, ProviderInfo())
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    inBackground = false
                    foregroundFlag = true
                }
                Lifecycle.Event.ON_STOP -> {
                    inBackground = true
                    // The junk reminder, or the battery one when junk was cleaned in the last 5 minutes.
                    ProcessLifecycleOwner.get().lifecycleScope.launch {
                        ads2.notificationCancelTask(if (analytics.CacheTimeChecks.isMireRiaDue()) 1 else 2)
                    }
                }
                else -> {}
            }
        })
    }

    companion object {
        lateinit var appContext: App

        @JvmField
        var inBackground = false

        private var database: AppDatabase? = null

        /** The app's Room database, built on first use and shared afterwards. */
        @JvmStatic
        @Synchronized
        fun getDatabase(): AppDatabase =
            database ?: Room.databaseBuilder(appContext, AppDatabase::class.java, "app_database")
                .allowMainThreadQueries().build().also { database = it }

        /**
         * Set once the app has come to the foreground in this process; the background reminders
         * (ads2.notificationCancelTask) post only after that, while inBackground.
         */
        @JvmField
        var foregroundFlag = false

        /** The SVGA parser, built on first use. */
        @JvmField
        val parserLazy: Lazy<SVGAParser> = lazy { SVGAParser(appContext) }

        /** The stored settings (the one AppPrefs of settings.SettingsHolder). */
        @JvmStatic
        val prefs: analytics.AppPrefs
            get() = settings.SettingsHolder.prefs()

        /** The stored settings (the one AppPrefs of SettingsHolder). */
        @JvmStatic
        fun getSettings(): analytics.AppPrefs = settings.SettingsHolder.prefs()

        /** The safety white list's name for [appContext]. */
        val APP_CONTEXT: App
            get() = appContext

        /** The notification posters' name for [appContext]. */
        @JvmName("appContextAsContext")
        fun getAppContext(): Context = appContext

        /** The notification posters' name for [inBackground]. */
        val isInBackground: Boolean
            get() = inBackground

        /** The app's one NotificationManager (NotificationsUtil holds it). */
        @JvmStatic
        fun getNotificationManager(): NotificationManager = app.notify.NotificationsUtil.notificationManager

        /** The notification cleaner's name for [appContext]. */
        val context: App
            get() = appContext

        /** The package receiver's name for [appContext]. */
        @JvmName("contextAsContext")
        fun getContext(): Context = appContext
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /** The app's Room database (the same instance as [getDatabase]). */
    val dataBase: AppDatabase
        get() = getDatabase()
}
