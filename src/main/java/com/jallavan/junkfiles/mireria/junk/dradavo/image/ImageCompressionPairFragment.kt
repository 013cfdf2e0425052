/*
 * Lists each original photo beside its compressed copy from the view model's compressPairs and
 * shows how much space replacing the originals would save. updateTipsText and navigateToClean both
 * sum the saved bytes over the pairs. The first shows the total in a tip and records whether it is
 * non-zero, and the second stores it with the pairs in the view model and then navigates to the
 * clean screen with a start type. onViewCreated wires the toolbar, back handling and list, then
 * copies the pairs into the adapter's selection once.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.image

import app.dialogs.LargeFilesDeleteDialogFragment
import app.photo.PhotoAdapter
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.lihang.ShadowLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import compression.LazyProviders
import app.imagecompress.PairFragmentClickListener
import app.imagecompress.PairFragmentLazyFactory
import compression.PairSelectionCallback
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import app.zenbebex.StorageViewModel
import views.ViewFinder

class ImageCompressionPairFragment : Fragment() {

    /**
     * Null outside the view's lifetime; the handlers here read it through ?. and do nothing
     * without a view.
     */
    var binding: y_2? = null

    val viewModel: StorageViewModel by activityViewModels()

    /**
     * Cleared by updateTipsText when the pairs save nothing, and onDestroyView then logs
     * COM_REPLACE_OFF. It starts true, so that event is logged only after a tip update that found
     * a zero total.
     */
    var hasSavings = true
    /**
     * Guards the one-time copy of compressPairs into the adapter's selectedPhotos, so recreating
     * the view does not add the pairs again.
     */
    var needsSelectionSync = true
    /**
     * The list adapter, created on first use and kept by the fragment across view recreations.
     */
    val adapter = lazy(PairFragmentLazyFactory(this, 2))
    /**
     * Built by the factory on first access; the cast throws at that point if the factory yields
     * another type.
     */
    val lazyHolder = lazy { PairFragmentLazyFactory(this, 1)() as LargeFilesDeleteDialogFragment }

    init {
        lazy(LazyProviders.PAIR_PAGE)
    }

    /**
     * Writes the total and the current pairs to the shared view model before navigating; only
     * start_type travels in the arguments bundle.
     */
    fun navigateToClean(startType: Int) {
        var savedTotal: Long = 0
        for (pair in viewModel.compressPairs) {
            val original = pair.first
            var saved: Long = 0
            if (original.checked) {
                saved = original.size - original.size
            } else {
                // Example: an unchecked pair of 1,000,000 and 400,000 bytes adds 600,000 to the
                // total.
                saved = original.size - pair.second.size
            }
            savedTotal = savedTotal + saved
        }
        viewModel.totalSavedSize = savedTotal
        viewModel.lastSelectedPhotos = viewModel.compressPairs
        // When this lookup returns null, the values above are still stored but no navigation
        // happens.
        val navController = c_2.h(this)
        if (navController != null) {
            NavigationHelper.navigate(
                navController,
                R.id.action_ImageCompressionPairFragment_to_ImageCompressionCleanFragment,
                bundleOf("start_type" to startType),
                12
            )
        }
    }

    /**
     * Computes the same total as navigateToClean, then sets hasSavings and the tip from it.
     */
    fun updateTipsText() {
        var savedTotal: Long = 0
        for (pair in viewModel.compressPairs) {
            val original = pair.first
            var saved: Long = 0
            if (original.checked) {
                saved = original.size - original.size
            } else {
                saved = original.size - pair.second.size
            }
            savedTotal = savedTotal + saved
        }
        // A zero total hides the tip with INVISIBLE, which keeps its space in the layout, unlike
        // GONE.
        if (savedTotal == 0L) {
            this.hasSavings = false
            (binding?.f as TextView?)?.visibility = View.INVISIBLE

        } else {
            // The formatted size is wrapped in bold green markup and the whole string is parsed as
            // HTML, so the figure is shown highlighted.
            this.hasSavings = true
            (binding?.f as TextView?)?.visibility = View.VISIBLE
            (binding?.f as TextView?)?.text = Html.fromHtml(
                this.getString(
                    R.string.tv_compress_tips,
                    "<b><font color=\"#2DE100\">" + FileSizeFormatter.format(savedTotal).sizeText() + "</font></b>"
                )
            )
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let { }
    }

    /**
     * Checks each required child in order, with missingId naming the current one, so the exception
     * reports the first absent ID. fl_swift, iv_bg, lottie_clean_click and tv_clean are checked
     * but not kept.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = layoutInflater.inflate(R.layout.fragment_image_compression_photo, viewGroup, false)
        var missingId = R.id.fl_btn
        val flBtn = (ViewFinder.find(R.id.fl_btn, inflate) as FrameLayout?)
        if (flBtn != null) {
            missingId = R.id.fl_swift
            if ((ViewFinder.find(R.id.fl_swift, inflate) as ShadowLayout?) != null) {
                missingId = R.id.iv_bg
                if ((ViewFinder.find(R.id.iv_bg, inflate) as ImageView?) != null) {
                    missingId = R.id.lottie_clean_click
                    if ((ViewFinder.find(R.id.lottie_clean_click, inflate) as LottieAnimationView?) != null) {
                        missingId = R.id.rv_preview_list
                        val rvPreviewList = (ViewFinder.find(R.id.rv_preview_list, inflate) as RecyclerView?)
                        if (rvPreviewList != null) {
                            missingId = R.id.tool_bar
                            val toolBar = (ViewFinder.find(R.id.tool_bar, inflate) as AppToolbar?)
                            if (toolBar != null) {
                                missingId = R.id.tv_clean
                                if ((ViewFinder.find(R.id.tv_clean, inflate) as TextView?) != null) {
                                    missingId = R.id.tv_image_com_tips
                                    val tvImageComTips = (ViewFinder.find(R.id.tv_image_com_tips, inflate) as TextView?)
                                    if (tvImageComTips != null) {
                                        val root = inflate as RelativeLayout
                                        this.binding = y_2(root, flBtn, rvPreviewList, toolBar, tvImageComTips, 8)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        if (!hasSavings) {
            AnalyticsLogger.logEvent("COM_REPLACE_OFF")
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        AnalyticsLogger.logEvent("COM_REPLACE_PAGE")
        AnalyticsLogger.logEvent("COM_PREVIEW_PAGE")
        (binding?.e as AppToolbar?)?.getBackBtn()?.setOnClickListener(PairFragmentClickListener(this, 1))

        val backCallback = lazy(PairFragmentLazyFactory(this, 0))
        // Tied to viewLifecycleOwner, so the callback is removed together with this view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value as OnBackPressedCallback)

        val views = binding
        if (views != null) {
            (views.e as AppToolbar).setColorResId(R.color.bl_6)
            // A new LinearLayoutManager for each view, because a layout manager can be attached to
            // only one RecyclerView.
            val manager = LinearLayoutManager(requireContext())
            val d = views.d as RecyclerView
            d.layoutManager = manager
            d.adapter = adapter.value as PhotoAdapter
            val clickListener = PairFragmentClickListener(this, 0)
            (views.c as FrameLayout).setOnClickListener(clickListener)
            (adapter.value as PhotoAdapter).itemCallback = PairSelectionCallback(this, 1)
            // Called after the adapter is attached, so the tip reflects the pairs as they stand
            // when the view opens.
            updateTipsText()
        }

        // Runs at most once per fragment instance and only when pairs exist. An empty list leaves
        // the flag set, so a later view that has pairs still copies them.
        if (!viewModel.compressPairs.isEmpty() && needsSelectionSync) {
            needsSelectionSync = false
            val value = adapter.value as PhotoAdapter
            val selectedPhotoList = viewModel.compressPairs
            value.selectedPhotos.addAll(selectedPhotoList)
        }
    }
}
