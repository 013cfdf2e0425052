/*
 * Runs the junk clean page. It builds its view binding by hand, shows the cleaning state, and when
 * cleaning ends it switches to a finished state, waits, then calls runCleanTasks with the ad
 * loading, ad and result callbacks. Every later step reads binding through a null check, so
 * binding must be set in onCreateView first. The companion finishClean suspends and is reached
 * through the instance wrapper; it passes the same MireRiaCallback as both the finished and the
 * dismissed action. Back handling uses a dialog made with the fragment and a callback registered
 * for each view.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk

import app.ui.actions.FragmentActionLambda
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.view.binding.FullCleaningBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.measurement.internal.a_2
import com.opensource.svgaplayer.SVGAImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView
import app.dialogs.BackDialogFragment
import app.junk.AdLoadingDelay
import app.junk.MireRiaCallback
import app.junk.MireRiaCheck
import app.junk.MireRiaObserverCoroutine
import zenbebex.CleanCallbacks
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import views.ViewFinder as ScannedTopHolder

class MireRiaFragment : StoragePermissionFragment() {

    companion object {

        @JvmStatic
        suspend fun finishClean(fragment: MireRiaFragment) {
            // isCleaning is set to false only inside this null check, so if there is no binding it
            // stays true.
            fragment.binding?.let {
                it.cleanSizeText.isGone = true
                it.cleanTipsText.text = fragment.getString(R.string.finished)
                fragment.isCleaning = false
                // Invisible rather than gone, so the toolbar keeps its space and the layout does
                // not shift.
                it.toolbar.isInvisible = true
            }
            fragment.binding?.apply {
                lottieView.isVisible = true
                svgaImageView.isGone = true
                NavigationHelper.playAnimation(lottieView, "ok.json", 1)
            }
            if (ScannedTopHolder.guideEnabled) {
                AnalyticsLogger.logEvent("GUIDE_CLEAN_COM")
            } else {
                AnalyticsLogger.logEvent("JUNK_CLEAN_SUC")
            }

            // Keeps the finished state on screen for 1600 ms before the ad step; if the calling
            // coroutine is cancelled during the wait, runCleanTasks is never reached.
            delay(1600)

            // One callback object serves as both onAdFinished and onAdDismissed, so both ways out
            // end in the same action.
            val callback = MireRiaCallback(fragment, 1)
            fragment.runCleanTasks(
                AdLoadingDelay(fragment, null),
                MireRiaObserverCoroutine(fragment, null),
                callback,
                CleanCallbacks.noopProvider,
                callback
            )
        }
    }

    var binding: FullCleaningBinding? = null
    /**
     * Stays 2 until onCreate reads the arguments; if arguments exist but lack "start_type", getInt
     * returns 0 instead.
     */
    var startType = 2

    val viewModel by activityViewModels<StorageViewModel>()

    /**
     * Starts true and is cleared only in finishClean.
     */
    var isCleaning = true

    /**
     * Made during construction, before any view exists, so one dialog instance serves every view
     * this fragment creates.
     */
    val backDialog: BackDialogFragment = a_2.n(true)
        .apply {
            resultCallback = FragmentActionLambda(this@MireRiaFragment, 11) as (BackDialogFragment, Int) -> Unit
        }

    /** The back press callback's name for [backDialog]. */
    val exitDialog: BackDialogFragment
        get() = backDialog

    /** Shows the finished state, then runs the ad and the result navigation. */
    suspend fun finishClean() = finishClean(this)

    /**
     * The follow-up of a finished clean: the ad loading pause, then the interstitial; every way
     * out of it (shown, dismissed, failed) ends in the result navigation.
     */
    suspend fun runCleanTasks(
        timeoutAction: suspend () -> Unit,
        onAdLoaded: Any,
        onAdFinished: () -> Any,
        onAdError: () -> Unit,
        onAdDismissed: () -> Any
    ) {
        // onAdLoaded arrives as Any and is cast to a suspending action. The lambdas below drop the
        // results of onAdFinished and onAdDismissed so that they fit parameters that return Unit.
        @Suppress("UNCHECKED_CAST")
        val loaded = onAdLoaded as suspend () -> Unit
        loadInterstitialAndNavigate(timeoutAction, loaded, { onAdFinished() }, onAdError, { onAdDismissed() })
    }

    /**
     * Shows the cleaning state: the size being cleaned, the cleaning tip and the cleaning
     * animation in place of the finished one.
     */
    fun updateCleanUi(binding: FullCleaningBinding) {
        binding.cleanSizeText.visibility = View.VISIBLE
        // usedBytes from the shared view model is formatted as the size being cleaned.
        binding.cleanSizeText.text = analytics.FileSizeFormatter.format(viewModel.usedBytes).text()
        binding.cleanTipsText.text = getString(R.string.cleaning)
        binding.lottieView.visibility = View.INVISIBLE
        binding.svgaImageView.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            startType = it.getInt("start_type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_junk_clean, container, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var missingId = R.id.ad_loading_layout
        val adLoadingLayout = ScannedTopHolder.findChildView(R.id.ad_loading_layout, view) as AdLoadingView?
        if (adLoadingLayout != null) {
            missingId = R.id.clean_tips_tv
            val cleanTipsText = ScannedTopHolder.findChildView(R.id.clean_tips_tv, view) as TextView?
            if (cleanTipsText != null) {
                missingId = R.id.lottie_view
                val lottieView = ScannedTopHolder.findChildView(R.id.lottie_view, view) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = R.id.sg_clean
                    val svgaImageView = ScannedTopHolder.findChildView(R.id.sg_clean, view) as SVGAImageView?
                    if (svgaImageView != null) {
                        missingId = R.id.tool_bar
                        val toolbar = ScannedTopHolder.findChildView(R.id.tool_bar, view) as AppToolbar?
                        if (toolbar != null) {
                            missingId = R.id.tv_clean_size
                            val cleanSizeText = ScannedTopHolder.findChildView(R.id.tv_clean_size, view) as TextView?
                            if (cleanSizeText != null) {
                                // The cast assumes the layout root is a RelativeLayout; any other
                                // root throws ClassCastException here.
                                val rootView = view as RelativeLayout
                                binding = FullCleaningBinding(
                                    rootView,
                                    adLoadingLayout,
                                    cleanTipsText,
                                    lottieView,
                                    svgaImageView,
                                    toolbar,
                                    cleanSizeText,
                                    1)
                                return rootView
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing, because the success path returns from
        // inside the innermost check.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.getBackBtn()?.setOnClickListener(com.applovin.impl.a.a.b_2(this, 17))
        // The callback is created on first read and registered against viewLifecycleOwner, so it
        // goes away with the view.
        val onBackPress = lazy(MireRiaCallback(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPress.value as OnBackPressedCallback)
        if (ScannedTopHolder.guideEnabled) {
            AnalyticsLogger.logEvent("GUIDE_CLEAN_PAGE")
        } else {
            AnalyticsLogger.logEvent("JUNK_CLEAN_PAGE")
        }
        // Launched in the fragment's lifecycleScope rather than the view's, so it is cancelled
        // only when the fragment itself is destroyed.
        lifecycleScope.launch(block = MireRiaCheck(this, null))
    }


    /** Follows a navigation action of this page; a failed navigation is only logged. */
    fun navigate(navId: Int) {
        try {
            // When the lookup yields null, the call is skipped; any exception from navigate is
            // printed and swallowed, and the page stays where it is.
            com.bumptech.glide.c_2.h(this)?.navigate(navId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
