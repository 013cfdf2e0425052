/*
 * Runs the phone-boost scan page. On creation it logs its events and initializes AppSettings; once
 * the view exists, it launches ScanLaunchTask while the fragment is started. navigateAfterScan
 * starts ScanBackgroundTask alongside it and waits a fixed 3 s, then waits on scanJob. It then
 * records the boost time and goes to PhoneScannedFragment or BraviRoCleanFragment depending on
 * scannedItems. The animator and scanJob are shared with onDestroyView, which cancels both and
 * clears binding.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.braviro

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.y_2

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import androidx.fragment.app.activityViewModels
import com.google.android.gms.measurement.internal.a_2
import com.opensource.svgaplayer.SVGAImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView

import java.util.ArrayList

import app.zenbebex.StoragePermissionFragment as BaseFragment
import app.zenbebex.StorageViewModel as SharedViewModel

import app.braviro.BraviRoScanAnimationCoroutine as ScanBackgroundTask
import app.braviro.ScanFragmentFactory as ScanFragmentInitializer
import app.braviro.LoadInstalledAppsCoroutine as ScanLaunchTask

import app.ui.actions.FragmentActionLambda as FragmentCallback

import app.notify.list.ViewClickListener as FragmentClickListener

import coroutines.CoroutineLauncher

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import flags.ScanState

import views.ViewFinder as ViewUtils

import analytics.AnalyticsLogger as Analytics
import settings.SettingsHolder as AppSettings
import analytics.NavigationHelper


class BraviRoScanFragment : BaseFragment() {

    @JvmField
    var binding: y_2? = null

    val viewModel by activityViewModels<SharedViewModel>()

    val pendingItems: MutableList<String> = ArrayList()

    // ── State ────────────────────────────────────────────────────────────────

    val scanJob = a_2.n(true).also { it.callback = FragmentCallback(this, 26) }

    /** Non-empty leads to PhoneScannedFragment, empty to BraviRoCleanFragment. */
    var scannedItems: List<*> = ArrayList<Any?>()

    /**
     * Lazy, so the animator is built on first use; reading animator.value creates it if nothing
     * else has.
     */
    val animator = lazy(ScanFragmentInitializer(this, 1))

    // ── Timing ───────────────────────────────────────────────────────────────
    val scanDelay = 4000L

    // ═════════════════════════════════════════════════════════════════════════
    // Lifecycle
    // ═════════════════════════════════════════════════════════════════════════

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // These three events are logged once per fragment creation, not once per view creation.
        Analytics.logEvent("PM_SCAN_PAGE")
        Analytics.logEvent("INT_CHANCE")
        Analytics.logEvent("NAT_CHANCE")
        // Runs before onViewCreated and navigateAfterScan, so AppSettings.prefs() is read only
        // after this.
        AppSettings.initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_phone_boost_scan, container, false)
        // missingId follows each lookup, so the exception names the first missing view.
        var missingId = R.id.ad_loading_layout
        // ad_loading_layout, ad_loading_svga_iv and cl_anim must exist, but they are not kept in
        // the binding.
        if ((ViewUtils.findChildViewById(R.id.ad_loading_layout, view) as RelativeLayout?) != null) {
            missingId = R.id.ad_loading_svga_iv
            if ((ViewUtils.findChildViewById(R.id.ad_loading_svga_iv, view) as SVGAImageView?) != null) {
                missingId = R.id.cl_anim
                if ((ViewUtils.findChildViewById(R.id.cl_anim, view) as ConstraintLayout?) != null) {
                    // The layout root must be a LinearLayout; it is passed to the binding twice.
                    val root = view as LinearLayout
                    missingId = R.id.lottie_view
                    val lottieView = ViewUtils.findChildViewById(R.id.lottie_view, view) as LottieAnimationView?
                    if (lottieView != null) {
                        missingId = R.id.scan_view
                        val scanView = ViewUtils.findChildViewById(R.id.scan_view, view) as ScanView?
                        if (scanView != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewUtils.findChildViewById(R.id.toolbar, view) as AppToolbar?
                            if (toolbar != null) {
                                binding = y_2(root, root, lottieView, scanView, toolbar, 11)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view by its resource
        // name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (animator.value as ValueAnimator).cancel()
        // Cancelled together with the view, as the animator above is, before binding is cleared.
        scanJob.cancel()
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the shared flag that BoostScannedFragment also sets in onResume.
        ViewUtils.isBoostPageShown = true
        (binding?.f as AppToolbar?)?.backBtn?.setOnClickListener(FragmentClickListener(this, 4))
        // Tied to viewLifecycleOwner, so it is dropped with the view and a new view registers a
        // fresh one.
        val activityCartBackDispatcher by lazy(ScanFragmentInitializer(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            activityCartBackDispatcher as OnBackPressedCallback
        )
        // Reset on every view creation, so each new scan starts with completed set to false.
        ScanState.completed = false

        val scanViewModel = viewModel

        // launchWhenStarted suspends ScanLaunchTask whenever the fragment drops below STARTED and
        // resumes it when the fragment returns.
        lifecycleScope.launchWhenStarted(ScanLaunchTask(this, null))
    }

    suspend fun navigateAfterScan() {
        // Launched in lifecycleScope and not awaited, so it runs alongside the steps below.
        CoroutineLauncher.launch(lifecycleScope, null, 0, ScanBackgroundTask(this, null), 3)
        // A fixed 3000 ms pause; together with the wait on scanJob, the page stays at least 3 s
        // before navigating.
        delay(3000L)
        scanJob.await()
        val currentTimeMillis = System.currentTimeMillis()
        // The time in ms since the epoch is stored before either navigation, so both outcomes
        // record it.
        AppSettings.prefs().lastBoostTime = currentTimeMillis
        when {
            // Checked only after both waits, so it sees whatever scannedItems holds at that point;
            // in either branch, a null NavController means no navigation.
            scannedItems.isNotEmpty() -> {
                val navController = c_2.h(this)
                navController?.let { NavigationHelper.navigateTo(it, R.id.action_BraviRoScanFragment_to_PhoneScannedFragment) }
            }
            else                              -> {
                val navController = c_2.h(this)
                navController?.let { NavigationHelper.navigateTo(it, R.id.action_BraviRoScanFragment_to_BraviRoCleanFragment) }
            }
        }
    }
    /** Opens the destination (or follows the action) from this screen. */
    fun navigateTo(navId: Int) {
        // No navigation happens when c_2.h returns null.
        c_2.h(this)?.let { NavigationHelper.navigateTo(it, navId) }
    }
    companion object {
        /** The scan as a plain suspend call (see BraviRoScanContinuation): lists the apps, then navigates. */
        @JvmStatic
        suspend fun runScan(fragment: BraviRoScanFragment) = ScanLaunchTask(fragment).invoke(fragment.lifecycleScope)
    }
}
