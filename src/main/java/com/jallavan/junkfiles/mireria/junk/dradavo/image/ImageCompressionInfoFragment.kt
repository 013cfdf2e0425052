/*
 * Shows the photo groups from the shared StorageViewModel in an expandable list and keeps the
 * compress button, its animation and an estimated-savings label in step with which photos are
 * checked. onCreateView inflates the layout and builds the binding. onViewCreated wires the
 * toolbar, back handling and adapter callbacks, then loads the items once. updateSelection
 * recomputes the labels from the adapter's items when onViewCreated and onResume call it.
 * handleClick reads the previewShown flag: while it is set, a press hides the preview instead of
 * showing the exit dialog.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.image

import app.ui.actions.FragmentActionLambda
import app.photo.PhotoSelectorAdapter
import app.photo.SubItem
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.UiUpdateLambda as p0_2
import app.dispatch2.ClickDispatcher
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.j_2
import com.lihang.ShadowLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import app.imagecompress.ImageInfoClickListener
import app.imagecompress.ImageInfoLazyFactory
import compression.LazyProviders
import app.dialogs.BackDialogFragment as BackDialogFragmentHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import app.zenbebex.AdLoadCoroutine
import app.zenbebex.StorageViewModel
import views.ViewFinder

class ImageCompressionInfoFragment : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView; each method here reads it through a null
     * check and does no view work without it.
     */
    var binding: j_2? = null

    /**
     * Shared with the hosting activity through activityViewModels, so the photo groups here are
     * the same instance other fragments of that activity use.
     */
    val viewModel: StorageViewModel by activityViewModels()

    /** The click listeners' handle on [viewModel]. */
    val viewModelLazy: Lazy<StorageViewModel> get() = lazyOf(viewModel)

    /**
     * Built by the factory on first access; glideRequests exposes the same Lazy cast to a Glide
     * RequestManager.
     */
    val lazyHelper = lazy(ImageInfoLazyFactory(this, 1))
    /**
     * Created on the first getAdapter call and held by the fragment, not the view, so one adapter
     * and its check state survive view recreation.
     */
    @JvmField
    val adapter = lazy(ImageInfoLazyFactory(this, 2))
    /**
     * The exit dialog, built once and reused for every back press that does not close the preview.
     */
    val dialog = lazy(LazyProviders.BACK_DIALOG)
    /**
     * Written through imageLoaded when a preview opens; handleClick reads and clears it.
     */
    var previewShown = false
    /**
     * Caches the groups handed to the adapter; once it is non-null, onViewCreated does not reload
     * the items. A null list from the view model leaves it null, so the load is retried on the
     * next onViewCreated, while an empty list sets it and stops further loads.
     */
    var itemList: List<*>? = null

    /**
     * Two-stage back handling: a press while the preview is open only clears the flag and hides
     * the preview, and the next press shows the back dialog.
     */
    fun handleClick() {
        if (this.previewShown) {
            this.previewShown = false
            val h2 = this.binding?.h as RelativeLayout?
            h2?.visibility = View.GONE
        } else {
            val backDialogFragmentHolder = this.dialog.value as BackDialogFragmentHolder
            backDialogFragmentHolder.showSafely(parentFragmentManager)
        }
    }

    /**
     * Forces creation of the lazy adapter on the first call; the cast throws if the factory yields
     * any other type.
     */
    fun getAdapter(): PhotoSelectorAdapter {
        return this.adapter.value as PhotoSelectorAdapter
    }

    /**
     * Shows the animation, a button text with the checked count and an estimate of 75 percent of
     * the checked sizes when anything is checked. Example: checked photos of 2,000,000 and
     * 1,000,000 bytes give 3,000,000 and an estimate of 2,250,000 bytes. With nothing checked, it
     * shows the plain compress text and a zero estimate.
     */
    fun updateSelection(list: ArrayList<SubItem>) {
        // true as soon as one item is checked
        var z = false
        for (subItem in list) {
            if (subItem.checked) {
                z = true
                break
            }
        }
        // Does nothing once the view has been destroyed.
        val views = this.binding
        if (views != null) {
            var j3: Long = 0
            val textView = views.k as TextView
            val textView2 = views.j as TextView
            val lottieAnimationView = views.f as LottieAnimationView
            if (z) {
                lottieAnimationView.visibility = View.VISIBLE
                NavigationHelper.playLottie(lottieAnimationView, "btn_anim.json", -1)
                val arrayList = ArrayList<SubItem>()
                for (element in list) {
                    if (element.checked) {
                        arrayList.add(element)
                    }
                }
                // The count inserted is the number of checked items only, not the size of the
                // whole list.
                textView2.text = getString(
                    R.string.photo_compression_compress_opt_btn_text_have,
                    getString(
                        R.string.pic_num,
                        arrayList.size)
                )
                val arrayList2 = ArrayList<SubItem>()
                for (element2 in list) {
                    if (element2.checked) {
                        arrayList2.add(element2)
                    }
                }
                for (element3 in arrayList2) {
                    j3 += element3.data.size
                }
                // toLong drops the fraction: a total of 1,001 bytes gives 750.75 and is formatted
                // as 750.
                textView.text = getString(R.string.estimated_savings, FileSizeFormatter.format((j3 * 0.75).toLong()).toString())
            } else {
                lottieAnimationView.cancelAnimation()
                lottieAnimationView.visibility = View.GONE
                textView2.text = getString(R.string.compress)
                textView.text = getString(R.string.estimated_savings, FileSizeFormatter.format(0L).toString())
            }
            (views.d as FrameLayout).isEnabled = z
            (views.e as ImageView).isEnabled = z
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let { }
    }

    /**
     * Looks up each required child in turn, with missingId always set to the ID being looked up,
     * so the exception names the first absent view. Example: if iv_bg is missing, the message
     * names iv_bg and no binding is stored. ll_tv_tips is only checked for presence and not kept.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = layoutInflater.inflate(R.layout.fragment_image_compression_info, viewGroup, false)
        var missingId = R.id.expandable_list_view
        val expandableListView = (ViewFinder.find(R.id.expandable_list_view, inflate) as ExpandableListView?)
        if (expandableListView != null) {
            missingId = R.id.fl_btn
            val flBtn = (ViewFinder.find(R.id.fl_btn, inflate) as FrameLayout?)
            if (flBtn != null) {
                missingId = R.id.iv_bg
                val ivBg = (ViewFinder.find(R.id.iv_bg, inflate) as ImageView?)
                if (ivBg != null) {
                    missingId = R.id.ll_tv_tips
                    if ((ViewFinder.find(R.id.ll_tv_tips, inflate) as ShadowLayout?) != null) {
                        missingId = R.id.lottie_clean_click
                        val lottieCleanClick = (ViewFinder.find(R.id.lottie_clean_click, inflate) as LottieAnimationView?)
                        if (lottieCleanClick != null) {
                            missingId = R.id.preview
                            val preview = (ViewFinder.find(R.id.preview, inflate) as ImageView?)
                            if (preview != null) {
                                missingId = R.id.preview_contain
                                val previewContain = (ViewFinder.find(R.id.preview_contain, inflate) as RelativeLayout?)
                                if (previewContain != null) {
                                    missingId = R.id.tool_bar
                                    val toolBar = (ViewFinder.find(R.id.tool_bar, inflate) as AppToolbar?)
                                    if (toolBar != null) {
                                        missingId = R.id.tv_clean
                                        val tvClean = (ViewFinder.find(R.id.tv_clean, inflate) as TextView?)
                                        if (tvClean != null) {
                                            missingId = R.id.tv_tips
                                            val tvTips = (ViewFinder.find(R.id.tv_tips, inflate) as TextView?)
                                            if (tvTips != null) {
                                                val root = inflate as RelativeLayout
                                                this.binding = j_2(root, expandableListView, flBtn, ivBg, lottieCleanClick, preview, previewContain, toolBar, tvClean, tvTips, 5)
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
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance stays alive.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the labels from the adapter's current items each time the fragment resumes,
        // unless a_2.a_5 is set.
        if (!a_2.a_5) updateSelection(getAdapter().getItems())
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (binding?.i as AppToolbar?)?.getBackBtn()?.setOnClickListener(ImageInfoClickListener(this, 1))
        val backCallback = lazy(ImageInfoLazyFactory(this, 0))
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Registered with viewLifecycleOwner, so the dispatcher removes the callback when this
        // view is destroyed and a recreated view does not add a second one.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value as OnBackPressedCallback)
        AnalyticsLogger.logEvent("COM_LIST_PAGE")
        val views = binding
        if (views != null) {
            (views.i as AppToolbar).setColorResId(R.color.bl_6)
            (views.c as ExpandableListView).setAdapter(getAdapter())
            val clickListener = ImageInfoClickListener(this, 0)
            (views.d as FrameLayout).setOnClickListener(clickListener)
            getAdapter().clickCallback = FragmentActionLambda(this, 3)
            getAdapter().checkCallback = p0_2(3, this, views)
            val previewClick = ClickDispatcher(3, this, views)
            (views.h as RelativeLayout).setOnClickListener(previewClick)

            val value = this.viewModel
            // Launched in viewModelScope on the IO dispatcher, so the work lives as long as the
            // view model, not this view.
            coroutines.CoroutineLauncher.launch(value.viewModelScope, Dispatchers.IO, 0, AdLoadCoroutine(this, value, null), 2)

            if (itemList == null) {
                val list = this.viewModel.photoGroups.value
                itemList = list
                // A null or empty list leaves the adapter untouched and expands nothing; otherwise
                // group 0 is expanded after loading.
                if (list != null && list.isNotEmpty()) {
                    // When a_2.a_5 is set, it is cleared here, the items are set with false and no
                    // label refresh runs. When it is clear, the items are set with true and the
                    // labels are refreshed at once.
                    if (!a_2.a_5) {
                        getAdapter().setItems(list, true)
                        getAdapter().notifyDataSetChanged()
                        updateSelection(getAdapter().getItems())
                    } else {
                        a_2.a_5 = false
                        getAdapter().setItems(list, false)
                        getAdapter().notifyDataSetChanged()
                    }
                    (binding?.c as ExpandableListView?)?.expandGroup(0)
                }
            }
        }
    }

    /** The toolbar back button's name for [handleClick]. */
    fun onBackClick() = handleClick()

    /** Set once a tapped photo has been loaded into the preview (the preview is then open). */
    var imageLoaded: Boolean
        get() = previewShown
        set(value) {
            previewShown = value
        }

    /** The preview's Glide request manager ([lazyHelper]). */
    val glideRequests: Lazy<com.bumptech.glide.RequestManager>
        get() = lazyHelper as Lazy<com.bumptech.glide.RequestManager>
}
