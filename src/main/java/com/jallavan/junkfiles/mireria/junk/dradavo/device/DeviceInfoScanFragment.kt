/*
 * Shows a timed battery scan screen, then moves on to the device info page. onCreateView inflates
 * the layout and builds the view binding, and it fails fast if any required child is absent.
 * onViewCreated wires up back handling, logs page events and starts the scan coroutine. That
 * coroutine plays an animation, runs a three-second progress bar, waits on the view model's
 * awaitShown and then navigates. The binding is null outside the view's lifetime, so each use of
 * it goes through a safe call.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.c_2
import com.opensource.svgaplayer.SVGAImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView
import analytics.AnalyticsLogger
import analytics.playLottie
import analytics.progressAnimationRun
import analytics.safeNavigate
import app.view.binding.ScanLayoutBinding
import flags.DebugFlags
import app.zenbebex.StoragePermissionFragment
import kotlinx.coroutines.delay
import app.dialogs.BackDialogFragment
import app.device.ui.DeviceScanLazy
import views.ViewFinder

class DeviceInfoScanFragment : StoragePermissionFragment() {

    /**
     * Built lazily on first use, which is in runScan after the three-second delay; the factory's
     * result is cast, so any other type throws ClassCastException at that point.
     */
    val viewModel: BackDialogFragment by lazy {
        DeviceScanLazy(this, 0).invoke() as BackDialogFragment
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view tree between
     * those calls; every use tolerates null.
     */
    private var binding: ScanLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_device_info_scan, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.ad_loading_layout
        // Each lookup moves missingId forward before the next check, so the exception names the
        // first absent view: if cl_anim is missing, the message reports cl_anim even though the
        // two views before it were found.
        if (ViewFinder.findChildViewById(R.id.ad_loading_layout, view) as RelativeLayout? != null) {
            missingId = R.id.ad_loading_svga_iv
            if (ViewFinder.findChildViewById(R.id.ad_loading_svga_iv, view) as SVGAImageView? != null) {
                missingId = R.id.cl_anim
                if (ViewFinder.findChildViewById(R.id.cl_anim, view) as ConstraintLayout? != null) {
                    missingId = R.id.lottie_view
                    val lottieView = ViewFinder.findChildViewById(R.id.lottie_view, view) as LottieAnimationView?
                    if (lottieView != null) {
                        missingId = R.id.scan_view
                        val scanView = ViewFinder.findChildViewById(R.id.scan_view, view) as ScanView?
                        if (scanView != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as AppToolbar?
                            if (toolbar != null) {
                                // The cast needs the layout's root to be a LinearLayout; any other
                                // root type throws ClassCastException here instead of the
                                // missing-view error.
                                val root = view as LinearLayout
                                binding = ScanLayoutBinding(root, lottieView, scanView, toolbar, 0)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Writes to shared fields on the ViewFinder object, so the values remain after this
        // fragment's view is gone.
        ViewFinder.isScanPage = true
        ViewFinder.pageType = 2
        // The toolbar button goes through the dispatcher, so it follows the same path as a system
        // back press and reaches the callback registered below.
        binding?.toolbar?.backBtn?.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The lazy value is read at once by addCallback; being tied to viewLifecycleOwner, the
        // callback is removed when the view is destroyed and a recreated view registers a fresh
        // one.
        val backPressCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    c_2.h(this@DeviceInfoScanFragment)?.navigateUp()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressCallback
        )
        AnalyticsLogger.logEvent("BAT_SCAN_PAGE")
        AnalyticsLogger.logEvent("INT_CHANCE")
        AnalyticsLogger.logEvent("NAT_CHANCE")
        DebugFlags.enabled = false
        startStatsWorker()
    }

    /**
     * launchWhenStarted suspends the body while the fragment is below STARTED, and lifecycleScope
     * cancels the job when the fragment is destroyed.
     */
    private fun startStatsWorker() = lifecycleScope.launchWhenStarted {
        runScan()
    }

    /**
     * The progress animation and the delay both last 3000 ms, so the bar reaches 100 just as the
     * wait ends; navigation waits for both delay and awaitShown, because each suspends this
     * coroutine in turn.
     */
    private suspend fun runScan() {
        binding?.animationView?.playLottie("battery_info_scan.json", LottieDrawable.INFINITE)
        binding?.scanView?.run {
            tipsTv.text = getString(R.string.analysing_battery)
            progressAnimationRun(0, 100, 3000L, onProgress = {
                setProgress(it)
            }).start()
        }
        delay(3000L)
        viewModel.awaitShown()
        handleShowResultsPage()
    }

    private fun handleShowResultsPage() {
        // Reached only after awaitShown returns, once per scan run.
        c_2.h(this)?.safeNavigate(R.id.action_DeviceInfoScanFragment_to_DeviceInfoFragment)
    }


    /** The scan job's name for [runScan]. */
    internal suspend fun runBatteryScan() = runScan()
}
