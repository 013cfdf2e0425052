package settings

import analytics.AppPrefs
import android.app.NotificationManager
import android.content.Context
import app.notify.NotificationsUtil
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database.AppDatabase

/**
 * One place for the app context and the stored settings (AppPrefs, loaded from the "bat_data"
 * preferences when the app starts). Its accessors appear under several names across the app.
 */
object SettingsHolder {
    private val appPrefs = AppPrefs()

    @JvmStatic
    fun appContext(): Context = App.appContext

    @JvmStatic
    fun context(): Context = App.appContext

    @JvmStatic
    fun networkInfo(): Context = App.appContext

    /** The app, which tracks its open activities. */
    @JvmStatic
    fun activityTracker(): App = App.appContext

    @JvmStatic
    fun prefs(): AppPrefs = appPrefs

    /** The settings under the property name the reminder setting uses. */
    @get:JvmName("prefsProperty")
    val prefs: AppPrefs
        get() = appPrefs

    @JvmStatic
    fun appPrefs(): AppPrefs = appPrefs

    @JvmStatic
    fun getPrefs(): AppPrefs = appPrefs

    @JvmStatic
    fun current(): AppPrefs = appPrefs

    @JvmStatic
    fun preferences(): AppPrefs = appPrefs

    /** The app's Room database, whose DAOs the callers of getInstance() read. */
    @JvmStatic
    fun getInstance(): AppDatabase = App.getDatabase()

    @JvmStatic
    fun database(): AppDatabase = App.getDatabase()

    @JvmStatic
    fun getAppPrefs(): AppPrefs = appPrefs

    @JvmStatic
    fun getCurrentContext(): Context = App.appContext

    @JvmStatic
    fun getAppContext(): Context = App.appContext

    @JvmStatic
    fun settings(): AppPrefs = appPrefs

    @JvmStatic
    fun appPreferences(): AppPrefs = appPrefs

    /** The battery gauge's call before reading the language: the one AppPrefs, ready to read. */
    @JvmStatic
    fun initialize(): AppPrefs = appPrefs

    /** The app context, under the name the battery helpers' context provider calls. */
    @JvmStatic
    fun defaultInstance(): Context = App.appContext

    /** The app context, under the name the similar-photo preview loads its animation with. */
    @JvmStatic
    fun keepAliveValue(): Context = App.appContext

    /** The notification posters' name for [context] (FreeSpaceCoroutine calls it from Java). */
    @JvmStatic
    fun getContext(): Context = App.appContext

    /** The app's one NotificationManager (NotificationsUtil holds it). */
    @JvmStatic
    fun provideNotificationManager(): NotificationManager = NotificationsUtil.notificationManager

    /** The notify list's name for [provideNotificationManager]. */
    val notificationManager: NotificationManager
        get() = NotificationsUtil.notificationManager

    /** The app context under the name the merged UI callbacks use. */
    @JvmStatic
    fun get(): Context = App.appContext

    /** The app itself, under the name the battery info page reads the temperature with. */
    @JvmStatic
    fun getApplication(): App = App.appContext
}
