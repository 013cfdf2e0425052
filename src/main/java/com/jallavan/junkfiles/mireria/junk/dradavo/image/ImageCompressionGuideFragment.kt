/*
 * Shows the introduction page for image compression and hands the start action to
 * GuideButtonClickListener. onCreateView checks ten required child views and keeps seven of them,
 * plus the root, in the binding. onViewCreated logs COM_GUIDE_PAGE and makes the back icon and
 * system back both finish the activity. It also plays btn_anim.json over the button and loads the
 * R.raw.origin bitmap into compressed_iv through Glide, whose request manager is bound to this
 * fragment.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.image

import app.imagecompress.GuideButtonClickListener
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import databinding.MainFragmentBinding
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import views.ViewFinder

/**
 * 图片压缩引导页
 */
class ImageCompressionGuideFragment : StoragePermissionFragment() {

    /**
     * activityViewModels scopes this to the host activity, so every fragment of that activity that
     * asks for StorageViewModel this way gets the same instance.
     */
    private val viewModel: StorageViewModel by activityViewModels()

    private var binding: MainFragmentBinding? = null
    /**
     * Glide.with(this) ties requests to this fragment's lifecycle, pausing and clearing them along
     * with it; the lazy builds it on first use in onViewCreated.
     */
    private val requestManager by lazy { Glide.with(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_image_compression_guide, container, false)
        // 逐个查找必需的子视图，缺失时报出对应的 ID
        var missingId = R.id.back_iv
        // Each lookup first sets missingId, so a failure names the first absent view; cl_img,
        // iv_arrow and rl_title_text are checked for presence but not kept.
        val backIv = ViewFinder.findChildViewById(R.id.back_iv, view) as ImageView?
        if (backIv != null) {
            missingId = R.id.cl_img
            if ((ViewFinder.findChildViewById(R.id.cl_img, view) as ConstraintLayout?) != null) {
                missingId = R.id.compressed_iv
                val compressedIv = ViewFinder.findChildViewById(R.id.compressed_iv, view) as ImageView?
                if (compressedIv != null) {
                    missingId = R.id.iv_arrow
                    if ((ViewFinder.findChildViewById(R.id.iv_arrow, view) as ImageView?) != null) {
                        missingId = R.id.lottie_view
                        val lottieView = ViewFinder.findChildViewById(R.id.lottie_view, view) as LottieAnimationView?
                        if (lottieView != null) {
                            missingId = R.id.opt_btn
                            val optBtn = ViewFinder.findChildViewById(R.id.opt_btn, view) as TextView?
                            if (optBtn != null) {
                                missingId = R.id.rl_title_text
                                if ((ViewFinder.findChildViewById(R.id.rl_title_text, view) as LinearLayout?) != null) {
                                    missingId = R.id.tv_compress_tip
                                    val tvCompressTip = ViewFinder.findChildViewById(R.id.tv_compress_tip, view) as TextView?
                                    if (tvCompressTip != null) {
                                        missingId = R.id.tv_compressed
                                        val tvCompressed = ViewFinder.findChildViewById(R.id.tv_compressed, view) as TextView?
                                        if (tvCompressed != null) {
                                            missingId = R.id.tv_origin
                                            val tvOrigin = ViewFinder.findChildViewById(R.id.tv_origin, view) as TextView?
                                            if (tvOrigin != null) {
                                                // Fails with ClassCastException instead of the
                                                // NullPointerException below if the layout root is
                                                // not a ConstraintLayout.
                                                val root = view as ConstraintLayout
                                                binding = MainFragmentBinding(
                                                    root, backIv, compressedIv, lottieView, optBtn,
                                                    tvCompressTip, tvCompressed, tvOrigin, 2
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/entry name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("COM_GUIDE_PAGE")
        (binding?.backIv as ImageView?)?.setOnClickListener {
            activity?.finish()
        }
        // Created when addCallback reads it; because it is registered with viewLifecycleOwner, it
        // is removed together with this view.
        val backPressed by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressed)
        // binding was set just before onCreateView returned, so this block runs unless the view
        // has already been destroyed.
        binding?.let { currentBinding ->
            (currentBinding.optBtn as TextView).setOnClickListener(GuideButtonClickListener(this@ImageCompressionGuideFragment, 0))
            val lottieView = currentBinding.lottieView as LottieAnimationView
            NavigationHelper.playLottie(lottieView, "btn_anim.json", -1)
            lottieView.visibility = View.VISIBLE
            lifecycleScope.launchWhenStarted {
            }
            // CustomTarget built with no size arguments asks for the original size, so the raw
            // resource is decoded at full resolution before being set on compressed_iv; the
            // callback fires only while the request is active under this fragment.
            requestManager.asBitmap().load(R.raw.origin).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    (currentBinding.compressedIv as ImageView).setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

}
