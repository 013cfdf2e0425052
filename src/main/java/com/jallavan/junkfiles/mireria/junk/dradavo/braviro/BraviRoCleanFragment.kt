/*
 * Shows the cleaning animation page and, once the fragment is started, runs CleanLaunchTask.
 * onCreateView checks six required views and keeps five of them in a BindingHolder. onViewCreated
 * wires the toolbar's back button and the system back key, then launches the task.
 * awaitInterstitial hands CleanStartTask and CleanFinishTask to loadInterstitialAndNavigate, and
 * navigateToResult waits on dialog and then opens the result screen. onDestroyView cancels that
 * same dialog, stops the SVGA animation and clears binding.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.braviro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.google.android.gms.measurement.internal.a_2
import com.opensource.svgaplayer.SVGAImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView

import kotlinx.coroutines.launch

import app.zenbebex.StoragePermissionFragment as BaseFragment

import binding.BindingHolder

import zenbebex.CleanCallbacks
import app.braviro.BraviRoCleanAdReady as CleanFinishTask
import app.mireria.scan.FragmentBackCallback
import app.braviro.BraviRoCleanLaunchCoroutine as CleanLaunchTask
import app.braviro.BraviRoCleanStartCoroutine as CleanStartTask

import bundles.SafetyRepositoryHolder as BundleUtils

import app.ui.actions.FragmentActionLambda as FragmentCallback

import app.notify.list.ViewClickListener as FragmentClickListener

import views.ViewFinder as ViewUtils

import analytics.AnalyticsLogger as Analytics
import analytics.NavigationHelper

class BraviRoCleanFragment : BaseFragment() {

    var binding: BindingHolder? = null

    /**
     * Lives as long as the fragment instance, with its callback bound to this fragment; cleanJob
     * returns this same object.
     */
    val dialog = a_2.n(true).also { it.callback = FragmentCallback(this, 25) }

    init {
        // The lazy instance is created here but never kept
        lazy { FragmentBackCallback(14, this) }
    }

    @JvmField
    var adShown = false

    var autoStart = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_phone_boost_clean, container, false)
        // missingId tracks the view being looked up, so the exception can name the first one that
        // is missing.
        var missingId = R.id.ad_loading_layout
        val adLoadingLayout = ViewUtils.findChildViewById(R.id.ad_loading_layout, view) as AdLoadingView?
        if (adLoadingLayout != null) {
            missingId = R.id.clean_tips_tv
            val cleanTipsTv = ViewUtils.findChildViewById(R.id.clean_tips_tv, view) as TextView?
            if (cleanTipsTv != null) {
                missingId = R.id.lottie_view
                val lottieView = ViewUtils.findChildViewById(R.id.lottie_view, view) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = R.id.sg_clean
                    val sgClean = ViewUtils.findChildViewById(R.id.sg_clean, view) as SVGAImageView?
                    if (sgClean != null) {
                        missingId = R.id.tool_bar
                        val toolBar = ViewUtils.findChildViewById(R.id.tool_bar, view) as AppToolbar?
                        if (toolBar != null) {
                            missingId = R.id.tv_clean_size
                            // tv_clean_size must exist, but it is not kept in the binding.
                            if ((ViewUtils.findChildViewById(R.id.tv_clean_size, view) as TextView?) != null) {
                                // The layout root must be a RelativeLayout, or this cast throws.
                                val root = view as RelativeLayout
                                binding = BindingHolder(root, adLoadingLayout, cleanTipsTv, lottieView, sgClean, toolBar, 5)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled together with the view, before binding is cleared; navigateToResult suspends
        // on this same object.
        dialog.cancel()
        (binding?.svgaView as SVGAImageView?)?.stopAnimation(true)
        (binding?.svgaView as SVGAImageView?)?.stopAnimation()
        // Cleared so the fragment holds no views once its view is destroyed; later reads of
        // binding give null.
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding?.toolbar as AppToolbar?)?.backBtn?.setOnClickListener(FragmentClickListener(this, 3))
        // Created at the addCallback call and tied to viewLifecycleOwner, so it is removed with
        // the view and a recreated view registers a new one.
        val activityCartBackDispatcher by lazy { FragmentBackCallback(14, this) }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            activityCartBackDispatcher as OnBackPressedCallback
        )

        // launchWhenStarted runs CleanLaunchTask only while the lifecycle is at least STARTED and
        // suspends it while stopped, so the work pauses when the page is in the background.
        lifecycleScope.launchWhenStarted(CleanLaunchTask(this, null))
    }

    suspend fun awaitInterstitial(adSource: () -> Unit) {
        // Logs PM_INT_TIMEOK on every call, before the interstitial flow starts.
        Analytics.logEvent("PM_INT_TIMEOK")
        loadInterstitialAndNavigate(CleanStartTask(this, null) as suspend () -> Unit, CleanFinishTask(this, null), adSource, CleanCallbacks.noopProvider, adSource)
    }

    suspend fun navigateToResult() {
        // Suspends until dialog completes, so navigation cannot happen before that.
        dialog.await()
        // Returns without navigating when c_2.h gives null; otherwise the result screen receives
        // from_type set to 1.
        NavigationHelper.navigateWithArgs(c_2.h(this) ?: return,
            R.id.action_BraviRoCleanFragment_to_ResultFragment,
            BundleUtils.bundleOf("from_type" to 1)
        )
    }

    /** The back key's and the toolbar's name for [dialog]. */
    val cleanJob: app.dialogs.BackDialogFragment
        get() = dialog

    /** Opens the destination (or follows the action) from this screen. */
    fun navigateTo(navId: Int) {
        // Does nothing when c_2.h returns null.
        c_2.h(this)?.let { NavigationHelper.navigateTo(it, navId) }
    }

    companion object {
        /** The page's run as a plain suspend call (see BraviRoCleanContinuation). */
        @JvmStatic
        suspend fun runClean(fragment: BraviRoCleanFragment) = CleanLaunchTask(fragment).invoke(fragment.lifecycleScope)
    }
}
