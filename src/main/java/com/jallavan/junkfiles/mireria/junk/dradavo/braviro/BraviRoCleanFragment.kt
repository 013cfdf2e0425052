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

import ads.AdSource

import base.BaseFragment

import binding.BindingHolder

import boost.CleanCallback
import boost.CleanFinishTask
import boost.CleanFragmentInitializer
import boost.CleanLaunchTask
import boost.CleanStartTask

import bundle.BundleUtils

import callback.FragmentCallback

import click.FragmentClickListener

import ui.ViewUtils

import util.Analytics
import util.safeNavigate

class BraviRoCleanFragment : BaseFragment() {

    var binding: BindingHolder? = null

    val dialog = a_2.n(true).also { it.callback = FragmentCallback(this, 25) }

    init {
        // The lazy instance is created here but never kept
        lazy(CleanFragmentInitializer(this, 1))
    }

    var adShown = false

    var autoStart = true

    /**
     * Views are checked in order, and missingId names the first absent one. tv_clean_size is
     * required, but it is not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_phone_boost_clean, container, false)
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
                            if ((ViewUtils.findChildViewById(R.id.tv_clean_size, view) as TextView?) != null) {
                                val root = view as RelativeLayout
                                binding = BindingHolder(root, adLoadingLayout, cleanTipsTv, lottieView, sgClean, toolBar, 5)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The dialog is cancelled and the SVGA animation stopped before binding is cleared. After
     * clearing, these calls would reach nothing and the animation would keep its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog.cancel()
        (binding?.svgaView as SVGAImageView?)?.f(true)
        (binding?.svgaView as SVGAImageView?)?.d()
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding?.toolbar as AppToolbar?)?.backBtn?.setOnClickListener(FragmentClickListener(this, 3))
        // Scoped to viewLifecycleOwner, so the callback goes away with the view.
        val activityCartBackDispatcher by lazy(CleanFragmentInitializer(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            activityCartBackDispatcher as OnBackPressedCallback
        )

        // Started from onViewCreated, so the launch task runs each time the view is created.
        lifecycleScope.launchWhenStarted(CleanLaunchTask(this, null))
    }

    /**
     * Logs the timing event before handing the start and finish tasks to runWithAd.
     */
    suspend fun awaitInterstitial(adSource: AdSource) {
        Analytics.logEvent("PM_INT_TIMEOK")
        runWithAd(CleanStartTask(this, null), CleanFinishTask(this, null), adSource, CleanCallback, adSource)
    }

    /**
     * Navigation waits until the dialog job completes. If no nav controller is found, it returns
     * without navigating. from_type 1 is passed to the result screen.
     */
    suspend fun navigateToResult() {
        dialog.await()
        (c_2.h(this) ?: return).safeNavigate(
            R.id.action_BraviRoCleanFragment_to_ResultFragment,
            BundleUtils.bundleOf("from_type" to 1)
        )
    }

}
