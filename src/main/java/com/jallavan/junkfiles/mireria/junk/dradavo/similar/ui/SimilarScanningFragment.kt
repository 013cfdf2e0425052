/*
 * Runs the similar-image scanning screen. onCreateView builds a ScanToolbarBinding by hand.
 * onViewCreated resets DebugFlags.skipInterstitial, logs page and ad-chance events, and calls
 * c_2.n or c_2.o depending on c_2.l and NativeAdManager.isAdReady. It also launches a
 * StoragePermissionCoroutine that waits until the fragment is STARTED. While scanning, a looping
 * Lottie plays under a scanning tip, and each progress value from c_2.j() is passed to n_2(this,
 * 7) through a CallbackWrapper. The toolbar back button and the system back press are wired at the
 * end.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui

import ads2.NativeAdManager
import analytics.AnalyticsLogger
import analytics.playLottie
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.work.n_2
import app.view.binding.ScanToolbarBinding
import com.airbnb.lottie.LottieAnimationView
import com.applovin.impl.a.a.b_2
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView
import flags.DebugFlags
import app.zenbebex.StoragePermissionFragment
import app.dispatch2.CallbackWrapper
import app.ui.similar.ScanningLazyFactory
import app.ui.similar.StoragePermissionCoroutine
import views.ViewFinder

class SimilarScanningFragment : StoragePermissionFragment() {

    var binding: ScanToolbarBinding? = null
    var scanning = true
    var resumed = true

    val backCallback = lazy(ScanningLazyFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns -1 when the key is absent, and the whole value is null when there are no
        // arguments. Neither equals 3, so DUP_NOTI_CLK is logged only when "from" is 3.
        val from = getArguments()?.getInt("from", -1)
        if (from == 3) {
            AnalyticsLogger.logEvent("DUP_NOTI_CLK")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_similar_image_scanning, container, false)
        // The same missing-view chain as the other screens: each found view advances
        // missingViewId. cl_anim must exist even though it is not kept in the binding.
        var missingViewId = R.id.ad_loading_layout
        val adLoadingLayout = ViewFinder.findChildViewById(R.id.ad_loading_layout, rootView) as AdLoadingView?
        if (adLoadingLayout != null) {
            missingViewId = R.id.cl_anim
            val clAnim = ViewFinder.findChildViewById(R.id.cl_anim, rootView) as ConstraintLayout?
            if (clAnim != null) {
                missingViewId = R.id.lottie_view
                val lottieView = ViewFinder.findChildViewById(R.id.lottie_view, rootView) as LottieAnimationView?
                if (lottieView != null) {
                    missingViewId = R.id.scan_view
                    val scanView = ViewFinder.findChildViewById(R.id.scan_view, rootView) as ScanView?
                    if (scanView != null) {
                        missingViewId = R.id.toolbar
                        val toolBar = ViewFinder.findChildViewById(R.id.toolbar, rootView) as AppToolbar?
                        if (toolBar != null) {
                            val scanToolbarBinding = ScanToolbarBinding(
                                rootView as LinearLayout,
                                lottieView,
                                scanView,
                                toolBar,
                                2
                            )
                            this.binding = scanToolbarBinding
                            return rootView
                        }
                    }
                }
            }
        }
        val missingId = rootView.getResources().getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on every visit, so awaitAdAndRun in SimilarCleanFragment goes through the
        // interstitial flow unless something sets the flag again later.
        DebugFlags.skipInterstitial = false
        AnalyticsLogger.logEvent("DUP_SCAN_PAGE")
        AnalyticsLogger.logEvent("INT_CHANCE")
        AnalyticsLogger.logEvent("NAT_CHANCE")
        // c_2.n runs only when c_2.l(this) is false.
        if (!c_2.l(this)) {
            c_2.n(this)
        }
        // c_2.o runs only when NativeAdManager reports no native ad ready.
        if (!NativeAdManager.isAdReady()) {
            c_2.o(this)
        }
        val viewModel = lifecycleScope
        // launchWhenStarted suspends the block while the fragment is below STARTED. The scope is
        // the fragment's own, not the view's, so the coroutine is not restarted when the view is
        // recreated.
        viewModel.launchWhenStarted(StoragePermissionCoroutine(this, null))
        val fullCleaningBinding = binding
        if (fullCleaningBinding != null) {
            fullCleaningBinding.scanView.tipsTv.setText(getString(R.string.scanning_gallery))
            val animationView = fullCleaningBinding.lottieView
            animationView.playLottie("similar_scan.json", -1)
        }
        val sizeLiveData = c_2.j().progress
        val owner = viewLifecycleOwner
        val sliderListener = CallbackWrapper(3, n_2(this, 7))
        // The observer is bound to viewLifecycleOwner, so progress updates stop when the view is
        // destroyed.
        sizeLiveData.observe(owner, sliderListener)
        val scanView = binding
        if (scanView != null) {
            scanView.toolbar.backBtn.setOnClickListener(b_2(this, 11))
        }
        // ScanningLazyFactory with id 1, not the id 0 held in backCallback, supplies the callback
        // registered here. It must be an OnBackPressedCallback or the cast throws.
        val a = lazy(ScanningLazyFactory(this, 1))
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        val viewLifecycleOwner = viewLifecycleOwner
        // Registered with viewLifecycleOwner, so the callback is removed with the view and added
        // again for each new view.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, a.value as OnBackPressedCallback)
    }
}
