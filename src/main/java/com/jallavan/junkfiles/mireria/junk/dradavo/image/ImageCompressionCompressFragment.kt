/*
 * Shows the in-progress screen while images are compressed and runs CompressImagesCoroutine once
 * the fragment is started. onCreateView checks six required child views and keeps four of them,
 * plus the root, in the binding. onViewCreated makes both the toolbar back button and system back
 * do nothing, logs COM_CLEAN_PAGE and launches the work. System back stays swallowed unless the
 * work throws, in which case the callback is disabled.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.opensource.svgaplayer.SVGAImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView
import app.zenbebex.StorageViewModel
import analytics.AnalyticsLogger
import app.view.binding.ToolbarLayoutBinding
import views.ViewFinder

/**
 * 图片压缩进行中页面
 */
class ImageCompressionCompressFragment : Fragment() {

    val viewModel: StorageViewModel by activityViewModels()
    /**
     * Public and nulled in onDestroyView, so any reader must handle null once the view is gone.
     */
    var binding: ToolbarLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_image_compression_compression, container, false)
        // 逐个查找必需的子视图，缺失时报出对应的 ID
        var missingId = R.id.ad_loading_layout
        // Each step sets missingId first so the exception names the first absent view; cl_anim and
        // svga_iv are only checked for presence and are not stored in the binding.
        if ((ViewFinder.findChildViewById(R.id.ad_loading_layout, view) as AdLoadingView?) != null) {
            missingId = R.id.cl_anim
            if ((ViewFinder.findChildViewById(R.id.cl_anim, view) as ConstraintLayout?) != null) {
                missingId = R.id.svga_iv
                if ((ViewFinder.findChildViewById(R.id.svga_iv, view) as SVGAImageView?) != null) {
                    missingId = R.id.tips_tv
                    val tipsTv = ViewFinder.findChildViewById(R.id.tips_tv, view) as TextView?
                    if (tipsTv != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as AppToolbar?
                        if (toolbar != null) {
                            missingId = R.id.tv_pro
                            val tvPro = ViewFinder.findChildViewById(R.id.tv_pro, view) as TextView?
                            if (tvPro != null) {
                                val root = view as ConstraintLayout
                                binding = ToolbarLayoutBinding(root, tipsTv, toolbar, tvPro, 0)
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
        // The empty listener consumes toolbar back taps, so that button does nothing on this page.
        binding?.toolbar?.backBtn?.setOnClickListener {
        }
        // The local lazy is first read by addCallback below, so the catch block disables that same
        // registered instance.
        val backPressedCallback by lazy {
            object : OnBackPressedCallback(true) {
                /**
                 * Enabled with an empty handler, so system back is swallowed while compression
                 * runs; the dispatcher passes back on only after isEnabled is set false.
                 */
                override fun handleOnBackPressed() {
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        AnalyticsLogger.logEvent("COM_CLEAN_PAGE")

        // This outer catch only sees exceptions thrown while launching; failures inside the
        // coroutine reach the inner catch instead.
        try {
            lifecycleScope.launchWhenStarted {
                try {
                    // This runs once the fragment is STARTED. Failures, including requireContext
                    // throwing IllegalStateException after detach, are printed and system back is
                    // enabled again so the user can leave the page.
                    kotlinx.coroutines.coroutineScope { with(app.imagecompress.CompressImagesCoroutine(this@ImageCompressionCompressFragment)) { run() } }
                } catch (e: Exception) {
                    e.printStackTrace()
                    backPressedCallback.isEnabled = false
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


}
