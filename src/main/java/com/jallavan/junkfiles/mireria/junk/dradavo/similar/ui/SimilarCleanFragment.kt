/*
 * Shows the screen that cleans the similar images a user picked. onCreateView builds the binding
 * by hand, and onViewCreated needs that binding before it does anything. onViewCreated logs a page
 * event and starts SimilarCleanAnimation on the main dispatcher in the view's lifecycle scope. It
 * also wires the toolbar back button and the system back press. The companion's awaitAdAndRun
 * either runs a caller's action at once or passes it into the interstitial flow, based on
 * DebugFlags.skipInterstitial, which SimilarScanningFragment resets to false.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui

import adapters.FragmentActionLambda
import adapters.ViewModelStoreLambda
import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.view.binding.FullCleaningBinding
import app.ui.actions.FragmentActionLambda as DialogFragmentAction
import com.airbnb.lottie.LottieAnimationView
import com.facebook.appevents.i
import com.google.android.gms.measurement.internal.a_2
import com.opensource.svgaplayer.SVGAImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView
import app.dialogs.BackDialogFragment
import flags.DebugFlags
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.similar.SimilarViewModel
import app.ui.similar.ClearLoadingAnimation
import app.ui.similar.DupIntShownLogger
import app.ui.similar.SimilarCleanAnimation
import app.ui.similar.SimilarCleanLoader
import views.ViewFinder

class SimilarCleanFragment : StoragePermissionFragment() {

    var binding: FullCleaningBinding? = null
    var adShown = false
    val viewModel: Lazy<SimilarViewModel> = i.e(this, SimilarViewModel::class, ViewModelStoreLambda(22, this), ViewModelStoreLambda(23, this))

    val sharedViewModel: Lazy<StorageViewModel> = i.e(this, StorageViewModel::class, ViewModelStoreLambda(24, this), ViewModelStoreLambda(25, this))

    var active = true
    /**
     * Built when the fragment is constructed, so each fragment instance holds its own dialog, with
     * DialogFragmentAction(this, 4) as its result handler.
     */
    val backCallback: BackDialogFragment = a_2.n(true).also { it.resultCallback = DialogFragmentAction(this, 4) }

    /** Opens the destination (or follows the action) from this screen. */
    fun navigateTo(navId: Int) {
        // When c_2.h(this) yields null, nothing happens; otherwise that result and navId go to
        // NavigationHelper.
        com.bumptech.glide.c_2.h(this)?.let { analytics.NavigationHelper.navigateTo(it, navId) }
    }

    companion object {

        /*
        Runs [action] right away when interstitials are skipped, otherwise only after the interstitial flow.
        */
        @JvmStatic
        suspend fun awaitAdAndRun(
            fragment: SimilarCleanFragment,
            action: () -> Unit,
        ) {
            // Logged before the branch, so the event is recorded whether or not the interstitial
            // is skipped.
            AnalyticsLogger.logEvent("DUP_INT_TIMEOK")
            if (DebugFlags.skipInterstitial) {
                action.invoke()
            } else {
                // The same action goes in two argument positions, with an empty lambda first and
                // ClearLoadingAnimation as the loading step.
                fragment.loadInterstitialAndNavigate(
                    { },
                    ClearLoadingAnimation(fragment, null),
                    action,
                    DupIntShownLogger.FIRST,
                    action
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_similar_clean, container, false)
        // missingViewId always holds the id being looked up next, and each successful lookup moves
        // it forward. When a lookup fails, the exception names exactly that view. For example, if
        // lottie_view is absent, missingViewId is R.id.lottie_view when the chain falls through to
        // the throw.
        var missingViewId = R.id.ad_loading_layout
        val adLoadingLayout = ViewFinder.findChildViewById(R.id.ad_loading_layout, rootView) as AdLoadingView?
        if (adLoadingLayout != null) {
            missingViewId = R.id.clean_tips_tv
            val cleanTipsTv = ViewFinder.findChildViewById(R.id.clean_tips_tv, rootView) as TextView?
            if (cleanTipsTv != null) {
                missingViewId = R.id.lottie_view
                val lottieView = ViewFinder.findChildViewById(R.id.lottie_view, rootView) as LottieAnimationView?
                if (lottieView != null) {
                    missingViewId = R.id.sg_clean
                    val sgClean = ViewFinder.findChildViewById(R.id.sg_clean, rootView) as SVGAImageView?
                    if (sgClean != null) {
                        missingViewId = R.id.tool_bar
                        val toolBar = ViewFinder.findChildViewById(R.id.tool_bar, rootView) as AppToolbar?
                        if (toolBar != null) {
                            missingViewId = R.id.tv_clean_size
                            val tvCleanSize = ViewFinder.findChildViewById(R.id.tv_clean_size, rootView) as TextView?
                            if (tvCleanSize != null) {
                                val fullCleaningBinding = FullCleaningBinding(
                                    rootView as RelativeLayout,
                                    adLoadingLayout,
                                    cleanTipsTv,
                                    lottieView,
                                    sgClean,
                                    toolBar,
                                    tvCleanSize,
                                    3
                                )
                                // binding is set only when every required view was found;
                                // otherwise the method throws before this point.
                                this.binding = fullCleaningBinding
                                return rootView
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id in "package:type/name" form, which makes the missing view
        // readable in the crash message.
        val missingId = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("DUP_CLEAN_PAGE")
        val fullCleaningBinding = binding
        // If binding is null, none of the setup below runs, including the back-press callback.
        if (fullCleaningBinding != null) {
            val coroutineLauncher = viewLifecycleOwner.lifecycleScope
            // This scope belongs to the fragment's view. The animation is cancelled when the view
            // is torn down and starts again with the next view.
            coroutineLauncher.launch(Dispatchers.Main, block = SimilarCleanAnimation(this, fullCleaningBinding, null))
            fullCleaningBinding.toolbar.backBtn.setOnClickListener(com.applovin.impl.a.a.b_2(this, 10))
            // The lazy is read at once on the next lines, so FragmentActionLambda(this, 10) builds
            // its object here, once for each view. That object must be an OnBackPressedCallback or
            // the cast throws.
            val o = lazy(FragmentActionLambda(this, 10))
            val activity = requireActivity()
            val onBackPressedDispatcher = activity.onBackPressedDispatcher
            val viewLifecycleOwner = viewLifecycleOwner
            // Registering with viewLifecycleOwner removes the callback when the view is destroyed,
            // so a recreated view does not stack callbacks.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, o.value as OnBackPressedCallback)
        }
    }
}
