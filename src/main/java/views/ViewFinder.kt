package views

import android.view.View
import android.view.ViewGroup

/**
 * Finds the views of a screen for the hand-written bindings, and holds the app-wide flags that
 * screens hand to each other.
 */
object ViewFinder {
    /** Set while the user has VIP (no ads); the splash sets it from the stored status. */
    @JvmField
    var isVip = false

    /** Set once the consent info update succeeded, until the consent form was dismissed. */
    @JvmField
    var consentFormRequired = false

    @JvmField
    var initialized = false

    @JvmField
    var fromAppInstalledAndFirstAutoRequest = false

    /**
     * The first descendant of rootView (or rootView itself) with the id, or null.
     */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return if (rootView.id == id) rootView else null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }

    @JvmStatic
    fun findChild(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    /** The loading screen's name for [consentFormRequired]: one flag. */
    var formRequired: Boolean
        get() = consentFormRequired
        set(value) {
            consentFormRequired = value
        }

    /**
     * The loading screen's name for [isVip]: it sets the flag where the splash does (from the
     * stored status on create, true once loading succeeded), so it is the same flag.
     */
    var hasLaunched: Boolean
        get() = isVip
        set(value) {
            isVip = value
        }

    /** Set when the user clicked an ad (native or interstitial); nothing reads it yet. */
    @JvmField
    var adClicked = false

    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    /** Set when the rating dialog sent the user to the store page. */
    @JvmField
    var marketOpened = false

    /** Set when the user started a purchase on the subscribe screen. */
    @JvmField
    var billingStarted = false

    /** Set when the notification settings page is opened for the permission, until the app is back. */
    @JvmField
    var waitingForSettings = false

    /**
     * Which permission the app is waiting on in the system settings: 0 none, 1 all-files access, 2 notifications.
     * The delayed permission check reads it.
     */
    @JvmField
    var state = 0

    /** StoragePermissionFragment's name for [state]: 1 while it waits on the all-files settings page. */
    var settingsRequestState: Int
        get() = state
        set(value) {
            state = value
        }

    /** Set while a storage permission request of a StoragePermissionFragment is in flight. */
    @JvmField
    var isRequestingPermission = false

    /** A skip of the next resume handling, armed before a permission page opens. */
    @JvmField
    var pendingResumeSkip = false

    /** Set from pendingResumeSkip when the permission page opens: the next resume is skipped. */
    @JvmField
    var skipResume = false

    /**
     * The first-open guide's names: it arms and consumes the resume skip exactly as
     * StoragePermissionFragment does with pendingResumeSkip/skipResume, and records the settings
     * page it waits on in [state].
     */
    var guidePermissionRequested: Boolean
        get() = pendingResumeSkip
        set(value) {
            pendingResumeSkip = value
        }

    var awaitingAllFilesResult: Boolean
        get() = skipResume
        set(value) {
            skipResume = value
        }

    var permissionRequestSource: Int
        get() = state
        set(value) {
            state = value
        }

    /** Set when a screen sent the user to another app's screen (settings, a viewer). */
    @JvmField
    var openedExternalScreen = false

    /** The app clean list's name for [openedExternalScreen] (a file viewer was opened). */
    var launchingExternalActivity: Boolean
        get() = openedExternalScreen
        set(value) {
            openedExternalScreen = value
        }

    /** The screenshot list's name for [openedExternalScreen] (a viewer was opened). */
    var isExternalLaunch: Boolean
        get() = openedExternalScreen
        set(value) {
            openedExternalScreen = value
        }
    /** The large-files and image screens' name for [findChildViewById]. */
    @JvmStatic
    fun find(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    /** Set when a feature scan starts (once storage access is held); [scanType] says which. */
    @JvmField
    var scanRunning = false

    /** Which feature scan started last: 4 duplicate files, 7 image compression. */
    @JvmField
    var scanType = 0

    /** The image compression scan's name for [scanRunning]. */
    var modelFlag: Boolean
        get() = scanRunning
        set(value) {
            scanRunning = value
        }

    /** The screenshot scan's name for [scanType]. */
    var scanSource: Int
        get() = scanType
        set(value) {
            scanType = value
        }

    /** The image compression scan's name for [scanType]. */
    var type: Int
        get() = scanType
        set(value) {
            scanType = value
        }

    /** Set while the junk clean's back dialog holds the clean task; cleared when the user leaves or goes on. */
    @JvmField
    var junkTaskRunning = false

    /** Set before an app of the monitor list is launched from its row. */
    @JvmField
    var launchedExternalApp = false

    /** Set while the junk scan was opened from the first-open guide; the junk screens log GUIDE_* events then. */
    @JvmField
    var fromGuide = false

    /** The junk clean screen's name for [fromGuide]. */
    var guideEnabled: Boolean
        get() = fromGuide
        set(value) {
            fromGuide = value
        }

    /** Set while a scan screen is scanning. */
    @JvmField
    var isScanning = false

    /** Which stage the junk scan is in: 0 idle, 1 scanning. */
    @JvmField
    var scanStage = 0


    /** Set while a result screen is waiting to be opened; ResultFragment.onCreate clears it. */
    @JvmField
    var resultPending = false

    /** The notification guide's name for [waitingForSettings]: set when it opens the listener settings. */
    var launchingSettings: Boolean
        get() = waitingForSettings
        set(value) {
            waitingForSettings = value
        }

    /** The notification guide's name for [state]; it writes 4 while waiting on notification-listener access. */
    var lastPreviewInfo: Int
        get() = state
        set(value) {
            state = value
        }

    /** Set when the safety scan page opened; nothing reads it yet. */
    @JvmField
    var scanPageOpened = false

    /** Text with the HTML styling of a string resource (bold counts in headers). */
    fun toStyledText(text: String): android.text.Spanned =
        android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY)

    /**
     * The notification permission dialog's name for [waitingForSettings]: set before it requests
     * the permission (or opens the notification settings), as openNotificationSettings does.
     */
    var finished: Boolean
        get() = waitingForSettings
        set(value) {
            waitingForSettings = value
        }

    /** The home screen's name for [openedExternalScreen]: set before it sends the user to the notification access settings. */
    var pendingExternalLaunch: Boolean
        get() = openedExternalScreen
        set(value) {
            openedExternalScreen = value
        }

    /** The video pages' name for [toStyledText]: HTML-styled text of a string resource. */
    @JvmStatic
    fun fromHtml(text: String): android.text.Spanned = toStyledText(text)

    /**
     * The video pages' name for [openedExternalScreen]: set before they send the user to a player
     * or a permission page, so coming back is not treated as a fresh start.
     */
    var skipRefresh: Boolean
        get() = openedExternalScreen
        set(value) {
            openedExternalScreen = value
        }

    /** Set while a boost page (scan or scanned list) is shown; nothing reads it yet. */
    @JvmField
    var isBoostPageShown = false

    /** The large files scan's name for [scanRunning]. */
    var isScanStarted: Boolean
        get() = scanRunning
        set(value) {
            scanRunning = value
        }

    /** The large files and similar photos scans' name for [scanType] (3 large files, 4 similar photos). */
    var scanMode: Int
        get() = scanType
        set(value) {
            scanType = value
        }

    /**
     * The home notification's name for [scanRunning]: it posts (5 s after the app went to the
     * background) only while a feature scan has been started.
     */
    var enabled: Boolean
        get() = scanRunning
        set(value) {
            scanRunning = value
        }

    /**
     * The home notification's name for [scanType]: which feature it reminds of (1 junk, 2 battery,
     * 3 large files, 4 duplicates, 5 deep clean, 6 screenshots, 7 image compression; 0 none).
     */
    var noticeType: Int
        get() = scanType
        set(value) {
            scanType = value
        }

    /** The screenshot share the home notification shows for type 6; 0 is shown as 2. */
    @JvmField
    var scanPercent = 0

    /** The app monitor's name for [waitingForSettings]: set when it opens the usage access settings. */
    var usageCheckPending: Boolean
        get() = waitingForSettings
        set(value) {
            waitingForSettings = value
        }

    /** The app monitor's name for [state]; it writes 3 while waiting on usage access. */
    var usageCheckMode: Int
        get() = state
        set(value) {
            state = value
        }

    /** The battery scan page's name for [scanRunning]. */
    var isScanPage: Boolean
        get() = scanRunning
        set(value) {
            scanRunning = value
        }

    /** The battery scan page's name for [scanType] (2 battery). */
    var pageType: Int
        get() = scanType
        set(value) {
            scanType = value
        }

    /** The boost list's name for [openedExternalScreen]: set when it opens an app's settings page. */
    var leftApp: Boolean
        get() = openedExternalScreen
        set(value) {
            openedExternalScreen = value
        }

    /** The boost list's name for the resume skip: false arms [pendingResumeSkip] before it leaves for settings. */
    var resumeEnabled: Boolean
        get() = !pendingResumeSkip
        set(value) {
            pendingResumeSkip = !value
        }

    /**
     * The safety screens' name for [openedExternalScreen]: set before they open the system
     * settings (developer options, Wi-Fi), so coming back is not treated as a fresh start.
     */
    var flag: Boolean
        get() = openedExternalScreen
        set(value) {
            openedExternalScreen = value
        }

    /** Set when the deep clean screen handed a file to another app's viewer (the app leaves for it). */
    @JvmField
    var openedExternally = false

    /** The deep clean screen's name for [openedExternally]. */
    var openedExternalApp: Boolean
        get() = openedExternally
        set(value) {
            openedExternally = value
        }

    /** How many screenshots the last deep clean scan found (set only when it found some). */
    @JvmField
    var oldFilesCount = 0

    /** Set when the speed test page opened; nothing reads it yet. */
    @JvmField
    var speedTestOpened = false

    /** The app clean list's name for [openedExternalScreen] (an audio file went to a player). */
    var externalAppOpened: Boolean
        get() = openedExternalScreen
        set(value) {
            openedExternalScreen = value
        }

    /** The duplicate files list's name for [openedExternalScreen] (a file went to a viewer). */
    var resumedFromExternal: Boolean
        get() = openedExternalScreen
        set(value) {
            openedExternalScreen = value
        }
}
