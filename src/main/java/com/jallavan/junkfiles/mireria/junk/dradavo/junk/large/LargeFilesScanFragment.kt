/*
 * Runs the large-file scan behind a Lottie scan animation. onViewCreated wires the back handling,
 * clears DebugFlags.isScanTaskRunning and starts LargeFilesScanSetup once the fragment is started.
 * The scan reads and writes the fields here: the stage flags guard one-time background changes,
 * and flag picks the screen opened when nothing was found. startScan launches
 * LargeFilesScanNavigation on the same lifecycleScope, and toScanDetail only waits on
 * backCallback.awaitShown.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.large

import adapters.FragmentActionLambda as BackCallbackFactory
import app.ui.actions.FragmentActionLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.applovin.impl.a.a.b_2
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView
import flags.DebugFlags
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import kotlinx.coroutines.launch
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import app.view.binding.ScanLayoutBinding
import app.largefiles.LargeFilesScanNavigation
import app.largefiles.LargeFilesScanSetup
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope

class LargeFilesScanFragment : StoragePermissionFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: ScanLayoutBinding? = null

    /** Scan progress stages (ScanProgressCallback kind 2): each background colour change runs once. */
    var firstStagePending = true
    var secondStagePending = true
    var finished = false
    val viewModel: StorageViewModel by activityViewModels()
    /**
     * Its resultCallback is app.ui.actions.FragmentActionLambda kind 16; toScanDetail suspends on
     * its awaitShown.
     */
    val backCallback = a_2.n(true).apply {
        resultCallback = FragmentActionLambda(this@LargeFilesScanFragment, 16)::invoke
    }

    val scanning: Boolean = true
    var started = true
    var visible: Boolean = true

    /**
     * lifecycleScope is tied to this fragment's lifecycle, so this wait is cancelled when the
     * fragment is destroyed.
     */
    fun toScanDetail() {
        // Returns at once; the wait runs in the launched coroutine.
        lifecycleScope.launch {
            backCallback.awaitShown()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_large_files_scan, container, false)
        val adLoadingLayout = view.findViewById<AdLoadingView>(R.id.ad_loading_layout)
        val clAnim = view.findViewById<ConstraintLayout>(R.id.cl_anim)
        val lottieView = view.findViewById<LottieAnimationView>(R.id.lottie_view)
        val scanView = view.findViewById<ScanView>(R.id.scan_view)
        val toolbar = view.findViewById<AppToolbar>(R.id.toolbar)

        // adLoadingLayout and clAnim are required here even though only the Lottie view, ScanView
        // and toolbar go into the binding.
        if (adLoadingLayout == null || clAnim == null || lottieView == null || scanView == null || toolbar == null) {
            // Report the first view that could not be found
            val missingId = when {
                adLoadingLayout == null -> R.id.ad_loading_layout
                clAnim == null -> R.id.cl_anim
                lottieView == null -> R.id.lottie_view
                scanView == null -> R.id.scan_view
                else -> R.id.toolbar
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Assumes the layout's root is a LinearLayout; any other root throws ClassCastException.
        val root = view as LinearLayout
        binding = ScanLayoutBinding(
            root,
            lottieView,
            scanView,
            toolbar,
            1
        )

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.backBtn?.setOnClickListener(b_2(this, 21))

        // BackCallbackFactory is adapters.FragmentActionLambda under an alias, a different class
        // from the app.ui.actions one used for backCallback, though both use kind 16.
        val backAction = lazy(BackCallbackFactory(this, 16))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backAction.value as OnBackPressedCallback)
        // Cleared each time the view is created, before the scan coroutine below is launched.
        DebugFlags.isScanTaskRunning = false
        AnalyticsLogger.logEvent("LAR_SCAN_PAGE")

        binding?.let { b ->
            b.animationView?.let { lottieView ->
                NavigationHelper.playLottie(lottieView, "large_files_scan.json", -1)
            }
        }

        // Launched again on every onViewCreated. It waits for STARTED and is cancelled when the
        // fragment is destroyed, which may happen after the view and binding are already gone.
        lifecycleScope.launchWhenStarted {
            LargeFilesScanSetup(this@LargeFilesScanFragment).run(this)
        }
    }

    /**
     * Set by the scan when it found no large file: the scan then opens the delete screen in its
     * finished state instead of the list.
     */
    var flag = false

    /** Opens [navId] from this screen when it is still on the back stack's top. */
    fun navigate(navId: Int) {
        try {
            // findNavController throws if no NavController is found, and navigate throws for an
            // action unknown at the current destination; both are caught and printed.
            findNavController().navigate(navId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The leave path of the quit dialog (after its interstitial): logs the return and opens the
         * notification guide, while the screen is started.
         */
        @JvmStatic
        fun startScan(fragment: LargeFilesScanFragment) {
            // Uses the fragment's lifecycleScope, so the navigation waits until the screen is
            // started and is cancelled if the fragment is destroyed first.
            @Suppress("UNCHECKED_CAST")
            fragment.lifecycleScope.launchWhenStarted(
                LargeFilesScanNavigation(fragment, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
