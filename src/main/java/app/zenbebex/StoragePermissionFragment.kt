/*
 * Base fragment for screens that need broad storage access, move on once access is settled, and
 * may show an interstitial on the way. On Android 11 and above it opens this app's
 * all-files-access settings page, and below that it asks for WRITE_EXTERNAL_STORAGE. Each path
 * uses the launcher that onCreate registered for the running SDK. A request stores its reply
 * function in permissionResultCallback, and requestStoragePermission suspends until that function
 * is called. onStop and onResume keep isStopped current for the interstitial flow, and onResume
 * also applies the orientation lock.
 */
package app.zenbebex

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import actions.ActionWrapper
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.SystemUtils
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import flags.DebugFlags
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import bundles.SafetyRepositoryHolder
import settings.SettingsHolder
import views.ViewFinder
import kotlin.coroutines.resume

open class StoragePermissionFragment : Fragment() {

    // Track if fragment is stopped
    var isStopped = false
    var isPortrait = true

    // Launchers for permission requests
    var storagePermissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * onCreate sets only one launcher, chosen by SDK level, and the other stays null. A request
     * made on a path whose launcher is null launches nothing.
     */
    var legacyPermissionLauncher: ActivityResultLauncher<String>? = null

    // Callback to notify caller when permission result is ready
    var permissionResultCallback: ((Any?) -> Unit)? = null

    /** The name PermissionResultCallback uses for permissionResultCallback. */
    var permissionCallback: ((Any?) -> Unit)?
        get() = permissionResultCallback
        set(value) {
            permissionResultCallback = value
        }

    /** The scan screens' call form of [navigateToNextScreen]. */
    fun openNextScreen(destinationId: Int) = navigateToNextScreen(destinationId)

    // Navigate to the given destination or fall back to the main screen
    fun navigateToNextScreen(permissionGranted: Int) {
        // When ads are skipped, this goes straight to MainFragment and returns before the entry
        // counter below is read or advanced.
        if (DebugFlags.skipAds) {
            com.bumptech.glide.c_2.h(this)
                ?.let { navController ->
                    NavigationHelper.navigateTo(navController, R.id.MainFragment)
                }
            return
        }

        // Decides whether to open the given destination instead of MainFragment. If c_2.j() is
        // true, the saved needShowLoadTimes2 is below 2 and the user is not VIP, the answer is
        // false and the counter is left alone. Otherwise the counter is read, raised by one while
        // it is below 6, and its old value decides: only 1 or 4 can show the destination, and only
        // if the notification listener is off. Example: a stored 1 becomes 2 and may show, while a
        // stored 6 stays 6 and never shows again.
        val shouldShowScan = run {
            if (com.facebook.appevents.g_2.j() &&
                SettingsHolder.prefs().getNeedShowLoadTimes2() < 2 &&
                !SettingsHolder.prefs().isVipStatus
            ) {
                return@run false
            }
            val fragmentEnterCount = SettingsHolder.prefs().enterResultFragmentCount
            if (fragmentEnterCount < 6) {
                SettingsHolder.prefs().enterResultFragmentCount = fragmentEnterCount + 1
            }
            if (fragmentEnterCount == 1 || fragmentEnterCount == 4) {
                !SystemUtils.isNotificationListenerEnabled(SettingsHolder.context())
            } else {
                false
            }
        }

        // Neither branch navigates when c_2.h returns null.
        if (shouldShowScan) {
            com.bumptech.glide.c_2
                .h(this)
                ?.let {
                    // Here permissionGranted serves as the destination id, since openNextScreen
                    // passes its destinationId straight into it. The bundle marks the visit with
                    // from_post set to true.
                    NavigationHelper.navigateWithArgs(
                        it,
                        permissionGranted,
                        SafetyRepositoryHolder.bundleOf(Pair("from_post", true)),
                        12
                    )
                }
        } else {
            com.bumptech.glide.c_2.h(this)
                ?.let { navController ->
                    NavigationHelper.navigateTo(navController, R.id.MainFragment)
                }
        }
    }

    // Interstitial flow; onAdFinished is the fallback on every failure path
    suspend fun loadInterstitialAndNavigate(
        timeoutAction: suspend () -> Unit,
        onAdLoaded: suspend () -> Unit,
        onAdFinished: () -> Unit,
        onAdError: () -> Unit,
        onAdDismissed: () -> Unit
    ) {
        // Order matters: timeoutAction runs to completion before the stop check. A user who leaves
        // during the wait gets onAdFinished and an INT_SHOWN_FAIL event with the value Background,
        // and onAdLoaded never runs. When c_2.l returns false, only the onAdFinished fallback
        // runs.
        try {
            AnalyticsLogger.logEvent("INT_TIMEOK")
            AnalyticsLogger.logEvent("AD_CHANCE")

            val fallbackAction = LaunchCallbackAction(this, onAdFinished, 1)

            if (!com.bumptech.glide.c_2.l(this)) {
                fallbackAction.invoke()
            } else {
                timeoutAction()

                if (isStopped) {
                    AnalyticsLogger.logEventWithParam("INT_SHOWN_FAIL", Pair("value", "Background"))
                    onAdFinished()
                    return
                }

                onAdLoaded()

                if (DebugFlags.skipAds) {
                    onAdFinished()
                } else {
                    // Hands c_2.q the stop flag as read at this moment; the local shadows the
                    // property for the rest of the block.
                    val isStopped = isStopped
                    com.bumptech.glide.c_2
                        .q(
                            this@StoragePermissionFragment,
                            fallbackAction,
                            LaunchCallbackAction(this, onAdDismissed, 0),
                            ActionWrapper(onAdError, 1),
                            isStopped
                        )
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine is not turned into onAdFinished.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            onAdFinished()
        }
    }

    // Request storage permission and suspend until the result callback fires
    suspend fun requestStoragePermission(launcherHelper: Class<*>?): Boolean =
        true == suspendCancellableCoroutine<Any?> { cont ->
            if (launcherHelper != null) {
                // The result is true only when the reply is exactly the Boolean true; false, null
                // or any other value gives false. With a launcherHelper, the steps of
                // launchStoragePermission are repeated inline. They differ only in the runnable's
                // second argument (0 here, 1 there) and in passing launcherHelper rather than
                // MainActivity to scheduleWorkers.
                ViewFinder.isRequestingPermission = true
                // Replaces any earlier reply function, so only the latest request's coroutine is
                // resumed.
                permissionResultCallback = { result -> cont.resume(result) }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        val launcher = storagePermissionLauncher
                        if (launcher != null) {
                            val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                            intent.data = Uri.parse("package:" + context?.packageName)
                            launcher.launch(intent)
                        }

                        ViewFinder.settingsRequestState = 1
                        // The runnable fires on the main thread 600 ms after the launch, whether
                        // or not the settings screen has returned.
                        Handler(Looper.getMainLooper()).postDelayed(
                            FragmentContextRunnable(this, 0),
                            600L
                        )

                        // Turns a pending skip into an active one and consumes the pending flag,
                        // so the skip applies to one request only.
                        if (ViewFinder.pendingResumeSkip) {
                            ViewFinder.skipResume = true
                            ViewFinder.pendingResumeSkip = false
                        }

                        com.bumptech.glide.d_2.scheduleWorkers(10053, launcherHelper)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Replying false resumes the coroutine, so a failed launch returns false
                        // instead of leaving the caller suspended.
                        permissionResultCallback?.invoke(false)
                    }
                } else {
                    try {
                        legacyPermissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        permissionResultCallback?.invoke(false)
                    }
                }
            } else {
                // Without a launcherHelper, the callback form does the work and its reply resumes
                // the coroutine.
                launchStoragePermission { result ->
                    cont.resume(result)
                }
            }
        }

    // Launch storage permission request based on API version
    fun launchStoragePermission(callback: (Any?) -> Unit) {
        ViewFinder.isRequestingPermission = true
        permissionResultCallback = callback

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ - Request MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            try {
                val launcher = storagePermissionLauncher
                if (launcher != null) {
                    val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                    intent.data = Uri.parse("package:" + context?.packageName)
                    launcher.launch(intent)
                }

                ViewFinder.settingsRequestState = 1
                Handler(Looper.getMainLooper()).postDelayed(
                    FragmentContextRunnable(this, 1),
                    600L
                )

                if (ViewFinder.pendingResumeSkip) {
                    ViewFinder.skipResume = true
                    ViewFinder.pendingResumeSkip = false
                }

                com.bumptech.glide.d_2.scheduleWorkers(10053, MainActivity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                permissionResultCallback?.invoke(false)
            }
        } else {
            // Android 10 and below - Request WRITE_EXTERNAL_STORAGE
            try {
                legacyPermissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } catch (e: Exception) {
                e.printStackTrace()
                permissionResultCallback?.invoke(false)
            }
        }
    }

    /**
     * The launchers are registered here because AndroidX refuses registerForActivityResult once a
     * fragment is past its created state. Later requests only launch them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewFinder.isRequestingPermission = false

        // Initialize permission launchers
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ launcher for all files access
            storagePermissionLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                PermissionResultCallback(this, 0)::onActivityResult
            )
        } else {
            // Android 10 and below launcher for write external storage
            legacyPermissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                PermissionResultCallback(this, 1)::onActivityResult
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared here and set again in onStop, so loadInterstitialAndNavigate treats the screen
        // as in the foreground from resume until stop.
        isStopped = false

        // Portrait by default; a one-time unlock resets the flag afterwards
        if (isPortrait) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            // Relocks the orientation at the next resume, so an unlock set through portraitLocked
            // lasts for one resume only.
            isPortrait = true
        }
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    /** requestStoragePermission as a yes/no: true only when the permission was granted. */
    suspend fun requestPermission(launcherHelper: Class<*>?): Boolean =
        requestStoragePermission(launcherHelper) == true

    /** The clock page's name for [isPortrait]: false unlocks the orientation for its next onResume. */
    var portraitLocked: Boolean
        get() = isPortrait
        set(value) {
            isPortrait = value
        }
}
