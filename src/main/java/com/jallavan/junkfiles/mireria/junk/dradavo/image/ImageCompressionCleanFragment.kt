/*
 * Runs the finishing screen shown after images are compressed: a cleaning animation, a falling
 * size counter, then a finished state, then the result page. onCreate reads start_type.
 * onCreateView checks each required child view and wraps them in a binding. onViewCreated
 * registers a back handler and starts ImageCompressionCleanCoroutine once the fragment is started.
 * showCleanedSize counts the size down over three seconds and then calls showFinishedAndNavigate,
 * and both read the binding, which exists only between onCreateView and onDestroyView.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.image

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.opensource.svgaplayer.SVGAImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView
import app.compat.AppCleanScanBinding
import app.zenbebex.StorageViewModel
import kotlinx.coroutines.delay
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.FormattedSize
import analytics.NavigationHelper
import views.ViewFinder

/**
 * 图片压缩完成后的清理动画页
 */
class ImageCompressionCleanFragment : Fragment() {

    val viewModel: StorageViewModel by activityViewModels()
    /**
     * Non-null only from a successful onCreateView until onDestroyView; the suspend methods below
     * check it and skip their view work once the view is gone.
     */
    private var binding: AppCleanScanBinding? = null
    var isRunning = true
    var startType: Int = 2

    /** How the originals are replaced: 1 (start_type 1) also deletes their MediaStore rows. */
    val compressMode: Int
        get() = startType
    private val handler by lazy { Handler(Looper.getMainLooper()) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so a bundle without start_type sets startType
        // to 0; only a null bundle keeps the default 2.
        arguments?.getInt("start_type")?.let { startType = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_image_compression_clean, container, false)
        // 逐个查找必需的子视图，缺失时报出对应的 ID
        var missingId = R.id.ad_loading_layout
        // missingId is advanced before each lookup, so the exception names the first absent view;
        // if lottie_view is missing, the message reports R.id.lottie_view.
        if ((ViewFinder.findChildViewById(R.id.ad_loading_layout, view) as AdLoadingView?) != null) {
            missingId = R.id.clean_tips_tv
            val cleanTipsTv = ViewFinder.findChildViewById(R.id.clean_tips_tv, view) as TextView?
            if (cleanTipsTv != null) {
                missingId = R.id.lottie_view
                val lottieView = ViewFinder.findChildViewById(R.id.lottie_view, view) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = R.id.sg_clean
                    val sgClean = ViewFinder.findChildViewById(R.id.sg_clean, view) as SVGAImageView?
                    if (sgClean != null) {
                        missingId = R.id.tool_bar
                        val toolBar = ViewFinder.findChildViewById(R.id.tool_bar, view) as AppToolbar?
                        if (toolBar != null) {
                            missingId = R.id.tv_clean_size
                            val tvCleanSize = ViewFinder.findChildViewById(R.id.tv_clean_size, view) as TextView?
                            if (tvCleanSize != null) {
                                val root = view as RelativeLayout
                                binding = AppCleanScanBinding(root, lottieView, cleanTipsTv, sgClean, tvCleanSize, toolBar, 4)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding?.toolbar as AppToolbar?)?.backBtn?.setOnClickListener {
        }
        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed and a recreated view adds a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, adapters.BackPressCallback(3, this))

        // 播放清理动画，结束后跳转结果页
        lifecycleScope.launchWhenStarted {
            // This uses the fragment's lifecycleScope, not the view's, so the work can outlive
            // onDestroyView; that is why the methods below read binding through null checks.
            app.imagecompress.ImageCompressionCleanCoroutine(this@ImageCompressionCleanFragment)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    suspend fun showFinishedAndNavigate() {
        // If the view is already gone, this returns before clearing isRunning and before
        // navigating.
        val currentBinding = binding ?: return
        isRunning = false
        (currentBinding.tvCleanSize as TextView).visibility = View.GONE
        (currentBinding.tvOrigin as TextView).text = getString(R.string.finished)
        (currentBinding.toolbar as AppToolbar).visibility = View.INVISIBLE
        val lottieView = currentBinding.lottieView as LottieAnimationView
        lottieView.visibility = View.VISIBLE
        (currentBinding.svga as SVGAImageView).visibility = View.GONE
        NavigationHelper.playLottie(lottieView, "ok.json", 1)
        // Gives ok.json 1.6 seconds on screen; delay is cancellable, so cancelling the scope here
        // skips the event and the navigation.
        delay(1600)
        AnalyticsLogger.logEvent("COM_COMLETE")

        //跳转结果页面
        c_2.h(this)?.let {
            NavigationHelper.navigateSafe(
                it,
                R.id.action_ImageCompressionCleanFragment_to_ResultFragment,
                bundleOf("from_type" to 11)
            )
        }
    }

    suspend fun showCleanedSize(count: Long) {
        // Exceptions from the animations or formatting are printed and swallowed, so the wait and
        // the finished screen below still follow.
        try {
            binding?.let {
                val svga = it.svga as SVGAImageView
                svga.visibility = View.VISIBLE
                NavigationHelper.playSvga(svga, "storage_clean.svga")
            }
            val cleaned = FileSizeFormatter.formatSize(count)

            binding?.let {
                (it.tvCleanSize as TextView).text = cleaned.toString()
                val suffix = cleaned.suffix
                // Animates from the formatted value to 0 over 3000 ms, rebuilding FormattedSize
                // with the original suffix at each step; a value of 12.5 counts down to 0 under
                // the same suffix instead of switching units.
                NavigationHelper.animateValue(
                    this,
                    cleaned.value,
                    0f,
                    3000L
                ) { value ->
                    val newSize = FormattedSize(value, suffix)
                    (it.tvCleanSize as TextView).text = newSize.toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Matches the 3000 ms countdown, so the finished state appears once the counter reaches
        // zero.
        delay(3000)
        showFinishedAndNavigate()
    }


    /** The leave dialog that back shows while the clean runs (BackPressCallback kind 3). */
    val backPressedCallback: Lazy<Any> = lazy { com.google.android.gms.measurement.internal.a_2.n(true) }
}
