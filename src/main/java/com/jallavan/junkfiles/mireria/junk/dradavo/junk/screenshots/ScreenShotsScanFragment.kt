/*
 * Runs the screenshot scan screen. onCreateView inflates the layout and checks each required child
 * before wrapping them in a binding. onViewCreated logs the page, wires the toolbar back button
 * and a system back callback to the view lifecycle, then launches ScreenShotsScanCoroutine while
 * the view is started. The stage flags and isScanning are public mutable fields, and the lambdas
 * and coroutine built here are all given this fragment.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.applovin.impl.a.a.b_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView
import analytics.AnalyticsLogger
import binding.FragmentScreenshotsScanBinding
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import app.mireria.scan.ScreenShotsLambda
import app.mireria.scan.ScreenShotsScanCoroutine
import views.ViewFinder as ViewLookup

class ScreenShotsScanFragment : StoragePermissionFragment() {

    /**
     * Set only in onCreateView, after every required child has been found; until then it is null.
     */
    var binding: FragmentScreenshotsScanBinding? = null

    /** Scan progress stages (ScanProgressCallback kind 3): each background colour change runs once. */
    var firstStagePending = true
    var secondStagePending = true

    /**
     * Scoped to the activity, so other fragments of the same activity get the same
     * StorageViewModel instance, and it outlives this fragment.
     */
    val viewModel: Lazy<StorageViewModel> = viewModels({requireActivity()}, factoryProducer = {requireActivity().defaultViewModelProviderFactory})

    val openPermission = true
    var isFirstStart = true
    /**
     * Starts true, so isAnimated reports true from the first frame until something clears it.
     */
    var isScanning = true

    /**
     * Built on first access by ScreenShotsLambda with selector 0, then reused for the fragment's
     * lifetime.
     */
    val backCallback = lazy(ScreenShotsLambda(this, 0)) as Lazy<app.dialogs.BackDialogFragment>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_screenshots_scan, container, false)
        // Tracks the id of the first required child that could not be found
        var missingId = R.id.ad_loading_layout
        // Each check sets missingId to the next view before looking it up, so the first failing
        // lookup leaves its own id for the exception. For example, a layout without cl_anim throws
        // with the name of R.id.cl_anim. ad_loading_layout is only checked for presence and is not
        // passed to the binding.
        if ((ViewLookup.findChildView(R.id.ad_loading_layout, view) as AdLoadingView?) != null) {
            missingId = R.id.cl_anim
            if ((ViewLookup.findChildView(R.id.cl_anim, view) as ConstraintLayout?) != null) {
                missingId = R.id.lottie_view
                val lottieView = ViewLookup.findChildView(R.id.lottie_view, view) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = R.id.scan_view
                    val scanView = ViewLookup.findChildView(R.id.scan_view, view) as ScanView?
                    if (scanView != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewLookup.findChildView(R.id.toolbar, view) as AppToolbar?
                        if (toolbar != null) {
                            // The layout root must be a LinearLayout, or this cast throws.
                            val rootLayout = view as LinearLayout
                            binding = FragmentScreenshotsScanBinding(rootLayout, lottieView, scanView, toolbar, 1)
                            return rootLayout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2("SC_SCAN_PAGE")
        binding?.toolbar?.backBtn?.setOnClickListener(b_2(this, 24))

        val backHandler by lazy(ScreenShotsLambda(this, 1))
        // Because the callback is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed. A recreated view therefore does not stack a second callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backHandler as OnBackPressedCallback)

        // The block is suspended while the view lifecycle is below STARTED and cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ScreenShotsScanCoroutine(this, null))
    }

    /** Back shows the quit dialog only while the scan animation runs. */
    val isAnimated: Boolean
        get() = isScanning

    /** Goes to [navId] (an action or destination) from this screen. */
    fun navigateTo(navId: Int) {
        // Navigation happens only when the lookup returns non-null; otherwise the call does
        // nothing.
        com.bumptech.glide.c_2.h(this)?.let { analytics.NavigationHelper.navigateTo(it, navId) }
    }

}
