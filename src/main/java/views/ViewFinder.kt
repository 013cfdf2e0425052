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

    /** Text with the HTML styling of a string resource (bold counts in headers). */
    fun toStyledText(text: String): android.text.Spanned =
        android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY)

    /** Set while a scan page's scan runs (the similar-image scan sets it; the app monitor scan clears it). */
    @JvmField
    var isScanning = false
}
