/*
 * Shows the large-file cleaning animation and then a finished state on one screen. onCreateView
 * builds the binding, and onViewCreated reads the "FROM" argument to choose a path. Value 1 waits
 * 2 s and shows the finished state; any other value plays the SVGA, counts the selected size down
 * to zero over 3.5 s and then shows the finished state. showCleanFinished swaps the animations,
 * sets running to false and runs the factory's kind-1 action. navigateToResult waits for adHelper
 * before it opens the result screen.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.large

import app.ui.actions.FragmentActionLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.UiUpdateLambda
import com.airbnb.lottie.LottieAnimationView
import com.applovin.impl.a.a.b_2
import com.bumptech.glide.c_2
import com.google.android.gms.measurement.internal.a_2
import com.opensource.svgaplayer.SVGAImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import kotlinx.coroutines.delay
import app.largefiles.LargeFilesDeleteFactory
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import app.view.binding.FullCleaningBinding

class LargeFilesDeleteFragment : StoragePermissionFragment() {
    /**
     * 0 until onViewCreated reads "FROM"; a missing argument or bundle keeps 0, which takes the
     * full animated path.
     */
    var from: Int = 0
    /**
     * Set only between onCreateView and onDestroyView, and every use goes through ?. or let, so a
     * delayed callback after the view is gone does nothing.
     */
    var binding: FullCleaningBinding? = null
    var navigated = false
    /**
     * Its resultCallback is FragmentActionLambda kind 15 bound to this fragment; navigateToResult
     * suspends on its awaitShown before navigating.
     */
    val adHelper = a_2.n(true).apply {
        resultCallback = FragmentActionLambda(this@LargeFilesDeleteFragment, 15)::invoke
    }

    val viewModel: StorageViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_large_files_delete, container, false)
        val adLoadingLayout = view.findViewById<AdLoadingView>(R.id.ad_loading_layout)
        val cleanTipsText = view.findViewById<TextView>(R.id.clean_tips_tv)
        val lottieView = view.findViewById<LottieAnimationView>(R.id.lottie_view)
        val svgaImageView = view.findViewById<SVGAImageView>(R.id.sg_clean)
        val toolbar = view.findViewById<AppToolbar>(R.id.tool_bar)
        val cleanSizeText = view.findViewById<TextView>(R.id.tv_clean_size)

        // Fails at inflation with the resource name of the first missing view, checked in the
        // order of the when below, instead of letting a null reach the binding.
        if (adLoadingLayout == null || cleanTipsText == null || lottieView == null || svgaImageView == null || toolbar == null || cleanSizeText == null) {
            // Report the first view that could not be found
            val missingId = when {
                adLoadingLayout == null -> R.id.ad_loading_layout
                cleanTipsText == null -> R.id.clean_tips_tv
                lottieView == null -> R.id.lottie_view
                svgaImageView == null -> R.id.sg_clean
                toolbar == null -> R.id.tool_bar
                else -> R.id.tv_clean_size
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Assumes the layout's root is a RelativeLayout; any other root throws ClassCastException
        // here.
        val root = view as RelativeLayout
        binding = FullCleaningBinding(
            root,
            adLoadingLayout,
            cleanTipsText,
            lottieView,
            svgaImageView,
            toolbar,
            cleanSizeText,
            2
        )

        return root
    }

    /**
     * Stays true while the cleaning animation runs; showCleanFinished clears it once the finished
     * state is shown.
     */
    var running = true

    /**
     * The SVGA is stopped and cleared before binding is dropped, because after binding = null the
     * view can no longer be reached to stop it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.let { b ->
            b.svgaImageView?.stopAnimation(true)
        }
        binding?.svgaImageView?.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { b ->
            b.toolbar?.backBtn?.setOnClickListener(b_2(this, 20))
        }

        // Reading .value creates the callback at once; registering with viewLifecycleOwner removes
        // it again when the view is destroyed.
        val backAction = lazy(LargeFilesDeleteFactory(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backAction.value as OnBackPressedCallback)

        AnalyticsLogger.logEvent("LAR_CLEAN_PAGE")

        arguments?.let {
            from = it.getInt("FROM", 0)
        }
        if (from == 1) {
            // lifecycleScope belongs to the fragment, not its view, so this can still run after
            // onDestroyView; showCleanFinished then finds binding null and does nothing.
            lifecycleScope.launchWhenStarted {
                delay(2000L)
                showCleanFinished()
            }
        } else {
            binding?.svgaImageView?.visibility = View.VISIBLE

            binding?.svgaImageView?.let { svgaView ->
                NavigationHelper.playSvga(svgaView, "storage_clean.svga")
            }

            // An empty downloadItems list sums to 0, so the count starts and ends at zero.
            val totalCleanSize = viewModel.downloadItems.sumOf { it.size }
            val formattedSize = FileSizeFormatter.format(totalCleanSize)

            // Counts from the formatted number down to 0f over 3500 ms, and the unit is passed
            // once, so it stays fixed. For example, a total formatted as 1.5 with its unit runs
            // 1.5 → 0 in that unit.
            binding?.let { b ->
                NavigationHelper.animateValue(
                    this,
                    formattedSize.value,
                    0f,
                    3500L,
                    UiUpdateLambda(10, b, formattedSize.unit)
                )
            }

            lifecycleScope.launchWhenStarted {
                // Matches the 3500 ms count-down, so the finished state appears as the number
                // reaches zero.
                delay(3500L)
                showCleanFinished()
            }
        }
    }

    /**
     * A no-op when the view is gone; otherwise this is the single place that ends the animation,
     * logs success and moves the flow on.
     */
    fun showCleanFinished() {
        binding?.let { b ->
            b.svgaImageView.visibility = View.GONE
            b.lottieView.visibility = View.VISIBLE
            NavigationHelper.playLottie(b.lottieView, "ok.json", 1)

            b.toolbar.visibility = View.INVISIBLE
            b.cleanSizeText.visibility = View.INVISIBLE

            running = false

            val finishedText = getString(R.string.finished)
            b.cleanTipsText.text = finishedText

            AnalyticsLogger.logEvent("LAR_CLEAN_SUC")
            // Runs only after the finished UI and the success event, so the next step starts from
            // the completed screen.
            LargeFilesDeleteFactory(this, 1).invoke()
        }
    }

    /**
     * Suspends until adHelper.awaitShown returns. If c_2.h yields null, nothing is opened;
     * otherwise it opens the result screen with from_type 5.
     */
    suspend fun navigateToResult() {
        adHelper.awaitShown()
        val navController = c_2.h(this)
        if (navController != null) {
            NavigationHelper.navigate(
                navController,
                R.id.action_LargeFilesDeleteFragment_to_ResultFragment,
                bundleOf("from_type" to 5)
            )
        }
    }

    /** Opens [navId] from this screen; a failed navigation leaves the user here. */
    fun navigate(navId: Int) {
        // Any exception from navigation is printed and swallowed, so the screen stays as it is.
        try {
            c_2.h(this)?.navigate(navId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The leave flow's name for [navigate]. */
    fun navigateTo(navId: Int) = navigate(navId)
}
