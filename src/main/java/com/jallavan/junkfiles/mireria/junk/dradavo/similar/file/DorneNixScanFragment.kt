/*
 * Runs the duplicate-file scanning screen: it inflates the layout and checks its required views,
 * then on view creation resets the shared scan state and starts the progress animation. Once the
 * lifecycle reaches STARTED, it hands control to dornenix.checkStoragePermission.
 * DuplicateFinder.isCancelled is global state: it is lowered when the view is created and raised
 * when it is destroyed. When the view is destroyed, the animator is cancelled and the binding
 * released. onCreateView must succeed before onViewCreated, because every later view access goes
 * through the binding.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.similar.file

import dornenix.DuplicateFinder
import dornenix.DorneNixScanFactory
import app.dialogs.BackDialogFragment
import ads2.NativeAdManager
import analytics.AnalyticsLogger
import analytics.playAnimation
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import app.view.binding.ScanLayoutBinding
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.facebook.appevents.i
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView
import flags.DebugFlags
import views.ViewFinder as ViewLookup

class DorneNixScanFragment : StoragePermissionFragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView, so callbacks that outlive
     * the view must use safe calls.
     */
    var binding: ScanLayoutBinding? = null
    private var isActive = true
    private var isVisible = true
    val viewModel by i.e(
        this,
        StorageViewModel::class,
        { this.viewModelStore },
        { this.defaultViewModelProviderFactory }
    )
    /**
     * Counts 0 to 1000 linearly over 5000 ms, matching the progress bar max of 1000, so 2500 ms
     * shows 500. Being lazy, the animator is created only on its first start.
     */
    val scanAnimLazy = lazy {
        ValueAnimator.ofInt(0, 1000)
            .apply {
                duration = 5000
                interpolator = LinearInterpolator()
                addUpdateListener {
                    binding?.scanView?.progressBar?.progress = it.animatedValue as Int
                }
            }
    }

    /**
     * Scan progress stages (DorneNixScanCallback): each fires its background colour change once,
     * the middle one past a third of the scan and the late one past two thirds.
     */
    var midProgressPending = true
    var lateProgressPending = true

    /** The leave dialog of the scan; the scan flow waits until it is no longer showing. */
    val backDialogLazy = lazy { DorneNixScanFactory(this, 0)() as BackDialogFragment }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // missingId is advanced before each lookup, so the exception names the first absent view;
        // if cl_anim exists but lottie_view does not, lottie_view is reported.
        val view = inflater.inflate(R.layout.fragment_similar_file_scanning, container, false)
        var missingId = R.id.cl_anim
        if ((ViewLookup.findChildViewById(R.id.cl_anim, view) as ConstraintLayout?) != null) {
            missingId = R.id.lottie_view
            val animationView = ViewLookup.findChildViewById(R.id.lottie_view, view) as LottieAnimationView?
            if (animationView != null) {
                missingId = R.id.scan_view
                val scanView = ViewLookup.findChildViewById(R.id.scan_view, view) as ScanView?
                if (scanView != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as AppToolbar?
                    if (toolbar != null) {
                        // The layout's root must be a LinearLayout, or this cast throws.
                        val root = view as LinearLayout
                        binding = ScanLayoutBinding(root, animationView, scanView, toolbar, 2)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Raises the shared cancel flag when the view goes away; onViewCreated lowers it again for
        // the next scan.
        DuplicateFinder.isCancelled = true
        // The isInitialized check avoids creating an animator only to cancel it when the view dies
        // before it started.
        if (scanAnimLazy.isInitialized()) scanAnimLazy.value.cancel()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.lastModified = 0
        // Cleared before the scan launches so a cancel left by an earlier destroyed view does not
        // stop this one.
        DuplicateFinder.isCancelled = false
        DebugFlags.isInterruptTestScan = false
        AnalyticsLogger.logEvent2("DP_SCAN_PAGE")
        if (!c_2.l(this@DorneNixScanFragment)) {

            c_2.n(this@DorneNixScanFragment)
        }
        if (!NativeAdManager.isAdAvailable()) {

            c_2.o(this@DorneNixScanFragment)
        }

        // The block waits until the lifecycle reaches STARTED, so the animation and the permission
        // check do not begin while the fragment is only created.
        lifecycleScope.launchWhenStarted {
            scanAnimLazy.value.start()
            // Storage access first, then the duplicate search and the progress count.
            dornenix.checkStoragePermission(this@DorneNixScanFragment)
        }
        binding?.let { binding ->
            binding.scanView.tipsTv.text = getString(R.string.scanning_duplicate_files)
            binding.animationView.apply {
                setImageAssetsFolder("imagesSim/")
                playAnimation("sim_file_scan.json", -1)
            }
            // Must equal the animator's upper bound of 1000, or the bar would not end full.
            binding.scanView.progressBar.max = 1000
            binding.toolbar.backBtn.setOnClickListener {
                c_2.h(this@DorneNixScanFragment)?.popBackStack()
            }
        }
        // The system back press does the same pop as the toolbar button; being registered with
        // viewLifecycleOwner, it is removed when the view is destroyed.
        val backPressedCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    c_2.h(this@DorneNixScanFragment)?.popBackStack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    companion object {
        /**
         * How far back the scan's media count reaches, in milliseconds of modification time; 0
         * counts every file whatever its age.
         */
        const val TIME_RANGE = 0L
    }
}
