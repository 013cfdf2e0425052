/*
 * Shows the result list of a similar-image scan and lets the user select, preview and clean
 * groups. onCreateView builds a MainScreenBinding by hand. onViewCreated resets the scan fields
 * read from c_2.j(), cancels two notifications and then branches on whether the scan found groups.
 * With groups, it fills a SimilarInfoGroupList, wires the preview, total and keep-switch
 * listeners, observes the selected size and starts a size-summing coroutine. Without groups, it
 * shows the empty layout and navigates on. Lazy holders from SimilarInfoLazyFactory, told apart by
 * a numeric id, supply the dialog, back callback and other objects on first use.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui

import adapters.ViewModelStoreLambda
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.safeNavigate
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope
import androidx.navigation.UiUpdateLambda
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.battery2.TaggedHolder
import app.view.binding.MainScreenBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.facebook.appevents.i
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import app.dialogs.BackDialogFragment
import groups.SimilarInfoGroupList
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notify.NotificationsUtil
import app.dispatch2.CallbackWrapper
import app.similar.SimilarViewModel
import app.ui.similar.SelectedSizeSumCoroutine
import app.ui.similar.SimilarInfoClickListener
import app.ui.similar.SimilarInfoDeleteClickListener
import app.ui.similar.SimilarInfoLazyFactory
import views.ViewFinder

class SimilarInfoFragment : StoragePermissionFragment() {

    /**
     * Set only in the branch of onViewCreated that has groups; it stays null when the scan found
     * nothing.
     */
    var adapter: SimilarInfoGroupList? = null
    /**
     * Created before the adapter and handed to it as its listener, so it must exist by the time
     * the adapter is built.
     */
    var itemListener: TaggedHolder? = null
    var binding: MainScreenBinding? = null
    /**
     * Read by toggleFilterPanel. While it is true, a back press hides previewContain instead of
     * opening the leave dialog.
     */
    var previewVisible = false
    var keepOn = false

    val viewModel: Lazy<SimilarViewModel> = i.e(this, SimilarViewModel::class, ViewModelStoreLambda(26, this), ViewModelStoreLambda(27, this))
    val sharedViewModel: Lazy<StorageViewModel> = i.e(this, StorageViewModel::class, ViewModelStoreLambda(28, this), ViewModelStoreLambda(29, this))

    /**
     * Empty until onViewCreated formats totalSize. It stays empty when there are no groups or
     * totalSize is null.
     */
    var sizeText: String = ""

    val cleanLazy = lazy(SimilarInfoLazyFactory(this, 2))

    val scanLazy = lazy(SimilarInfoLazyFactory(this, 1))

    /**
     * toggleFilterPanel casts this value to BackDialogFragment, so the factory with id 0 must
     * produce that type or the cast throws ClassCastException.
     */
    val dialogHolder = lazy(SimilarInfoLazyFactory(this, 0))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_similar_image_info, container, false)
        // missingViewId works as in the other scan screens: it is advanced before each lookup, so
        // the thrown message names the first required view that is absent.
        var missingViewId = R.id.all_check
        val allCheckButton = ViewFinder.findChildViewById(R.id.all_check, rootView) as ImageView?
        if (allCheckButton != null) {
            missingViewId = R.id.fl_btn
            val tipsButton = ViewFinder.findChildViewById(R.id.fl_btn, rootView) as FrameLayout?
            if (tipsButton != null) {
                missingViewId = R.id.fl_no_files
                val noFilesLayout = ViewFinder.findChildViewById(R.id.fl_no_files, rootView) as FrameLayout?
                if (noFilesLayout != null) {
                    missingViewId = R.id.image_size
                    val imageSize = ViewFinder.findChildViewById(R.id.image_size, rootView) as TextView?
                    if (imageSize != null) {
                        missingViewId = R.id.iv_bg
                        val ivBg = ViewFinder.findChildViewById(R.id.iv_bg, rootView) as ImageView?
                        if (ivBg != null) {
                            missingViewId = R.id.ll_hav_files
                            val llHavFilesLayout = ViewFinder.findChildViewById(R.id.ll_hav_files, rootView) as LinearLayout?
                            if (llHavFilesLayout != null) {
                                missingViewId = R.id.ll_total
                                val llTotalLayout = ViewFinder.findChildViewById(R.id.ll_total, rootView) as LinearLayout?
                                if (llTotalLayout != null) {
                                    missingViewId = R.id.lottie_clean_click
                                    val lottieClickView = ViewFinder.findChildViewById(R.id.lottie_clean_click, rootView) as LottieAnimationView?
                                    if (lottieClickView != null) {
                                        missingViewId = R.id.preview
                                        val previewImageView = ViewFinder.findChildViewById(R.id.preview, rootView) as ImageView?
                                        if (previewImageView != null) {
                                            missingViewId = R.id.preview_contain
                                            val previewContainerLayout = ViewFinder.findChildViewById(R.id.preview_contain, rootView) as RelativeLayout?
                                            if (previewContainerLayout != null) {
                                                missingViewId = R.id.recyclerView
                                                val recyclerViewView = ViewFinder.findChildViewById(R.id.recyclerView, rootView) as RecyclerView?
                                                if (recyclerViewView != null) {
                                                    missingViewId = R.id.rl_all_check
                                                    val rlAllCheckLayout = ViewFinder.findChildViewById(R.id.rl_all_check, rootView) as RelativeLayout?
                                                    if (rlAllCheckLayout != null) {
                                                        missingViewId = R.id.rl_switch_keep
                                                        val rlSwitchKeepLayout = ViewFinder.findChildViewById(R.id.rl_switch_keep, rootView) as LinearLayout?
                                                        if (rlSwitchKeepLayout != null) {
                                                            missingViewId = R.id.set_item_switch
                                                            val setItemSwitchView = ViewFinder.findChildViewById(R.id.set_item_switch, rootView) as SwitchMaterial?
                                                            if (setItemSwitchView != null) {
                                                                // The root is cast here, before the toolbar lookup.
                                                                // A layout whose root is not a RelativeLayout fails
                                                                // with ClassCastException rather than the
                                                                // missing-view message.
                                                                val rootLayout = rootView as RelativeLayout
                                                                missingViewId = R.id.tool_bar
                                                                val toolBarView = ViewFinder.findChildViewById(R.id.tool_bar, rootView) as AppToolbar?
                                                                if (toolBarView != null) {
                                                                    missingViewId = R.id.tv_clean
                                                                    val tvCleanView = ViewFinder.findChildViewById(R.id.tv_clean, rootView) as TextView?
                                                                    if (tvCleanView != null) {
                                                                        // rootLayout is passed twice, as the binding's root
                                                                        // and as its rootLayout field. onViewCreated later
                                                                        // reads that field for the list width.
                                                                        val mainScreenBinding = MainScreenBinding(
                                                                            rootLayout,
                                                                            allCheckButton,
                                                                            tipsButton,
                                                                            noFilesLayout,
                                                                            imageSize,
                                                                            ivBg,
                                                                            llHavFilesLayout,
                                                                            llTotalLayout,
                                                                            lottieClickView,
                                                                            previewImageView,
                                                                            previewContainerLayout,
                                                                            recyclerViewView,
                                                                            rlSwitchKeepLayout,
                                                                            setItemSwitchView,
                                                                            rootLayout,
                                                                            toolBarView,
                                                                            tvCleanView
                                                                        )
                                                                        this.binding = mainScreenBinding
                                                                        return rootLayout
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
                            }
                        }
                    }
                }
            }
        }
        val missingId = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching keeps any exception from the binding read or the cast from escaping
        // onDestroy. DUP_KEEP_OFF is logged only when the switch exists and is unchecked at that
        // moment.
        runCatching {
            val fullCleaningBinding = binding
            if (fullCleaningBinding != null) {
                val setItemSwitchView = fullCleaningBinding.setItemSwitch as SwitchMaterial?
                if (setItemSwitchView != null && !setItemSwitchView.isChecked) {
                    AnalyticsLogger.logEvent("DUP_KEEP_OFF")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the elapsed time kept on the shared StorageViewModel, so each visit to this page
        // starts from zero.
        sharedViewModel.value.elapsedTime = 0L
        AnalyticsLogger.logEvent("DUP_MID_PAGE")
        // Resets progress to 0 and clears isFinished and isScanning, so values left from an
        // earlier scan do not carry into this page.
        c_2.j().progress.value = 0
        c_2.j().isFinished = false
        c_2.j().isScanning = false
        val fullCleaningBinding = binding
        if (fullCleaningBinding != null) {
            val toolBar = fullCleaningBinding.toolBar
            toolBar.setColorResId(R.color.bl_6)
            val flBtnListener = SimilarInfoDeleteClickListener(this, 0)
            (fullCleaningBinding.flBtn as FrameLayout).setOnClickListener(flBtnListener)
            // The same listener class serves the tips button and the back button; the ids 0 and 1
            // choose the behaviour.
            toolBar.backBtn.setOnClickListener(SimilarInfoDeleteClickListener(this, 1))
            (fullCleaningBinding.allCheck as ImageView).setSelected(true)
        }
        // Read at once, so SimilarInfoLazyFactory with id 3 builds the callback here. The result
        // must be an OnBackPressedCallback; it is tied to the view lifecycle and removed with the
        // view.
        val o = lazy(SimilarInfoLazyFactory(this, 3))
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, o.value as OnBackPressedCallback)

        // Cancels two posted notifications by their ids, 2003 and 2004.
        NotificationsUtil.notificationManager().cancel(2003)
        NotificationsUtil.notificationManager().cancel(2004)

        // The groups list decides the branch: any group leads to the list UI, and an empty list
        // leads to the empty layout and navigation.
        if (c_2.j().groups.size > 0) {
            // Posted to the main looper, so the runnable runs on the main thread about 500 ms
            // after this point.
            Handler(Looper.getMainLooper()).postDelayed(com.unity3d.services.banners.DispatchRunnable(this, 11), 500L)
            // fragmentSize may be null. The observer below also captures it, so each selected-size
            // update reaches UiUpdateLambda together with this same total.
            val fragmentSize = c_2.j().totalSize.value as Long?
            if (fragmentSize != null) {
                val formattedSize = FileSizeFormatter.format(fragmentSize)
                sizeText = formattedSize.toString()
            }
            val sizeLiveDataHolder = c_2.j().selectedSize
            // Observing with viewLifecycleOwner means updates arrive only while the view is at
            // least STARTED. The observer is removed when the view is destroyed.
            sizeLiveDataHolder.observe(
                viewLifecycleOwner,
                CallbackWrapper<Long?>(2) { UiUpdateLambda(5, this, fragmentSize).invoke(it) }
            )
            c_2.j().isFinished = false
            val listBinding = binding
            if (listBinding != null) {
                (listBinding.flNoFiles as FrameLayout).setVisibility(View.GONE)
                (listBinding.llHavFiles as LinearLayout).setVisibility(View.VISIBLE)
                (listBinding.setItemSwitch as SwitchMaterial).setChecked(true)
                // Assigned before the adapter is built so that the adapter can take it as its
                // listener below.
                itemListener = TaggedHolder(5, this, listBinding, false)
                val previewClickListener = SimilarInfoClickListener(this, listBinding, 0)
                (listBinding.previewContain as RelativeLayout).setOnClickListener(previewClickListener)
                val totalClickListener = SimilarInfoClickListener(this, listBinding, 1)
                (listBinding.llTotal as LinearLayout).setOnClickListener(totalClickListener)
                // This constructor takes the binding first and the fragment second; it is the
                // listener for the keep switch row.
                val switchClickListener = SimilarInfoClickListener(listBinding, this)
                (listBinding.rlSwitchKeep as LinearLayout).setOnClickListener(switchClickListener)
                val layoutManager = LinearLayoutManager(context)
                val recyclerView = listBinding.recyclerView as RecyclerView
                recyclerView.setLayoutManager(layoutManager)
                // With no item animator, item changes and insertions show up at once, without the
                // default animations.
                recyclerView.setItemAnimator(null)
                recyclerView.addItemDecoration(com.google.android.material.datepicker.h_2(this, 1))
                val context = requireContext()
                val recyclerViewWidth = (listBinding.rootLayout as RelativeLayout).getWidth()
                val sliderAdapter = SimilarInfoGroupList(context, recyclerView, recyclerViewWidth)
                val items = sliderAdapter.items
                adapter = sliderAdapter
                val listener = itemListener
                if (listener != null) {
                    sliderAdapter.listener = listener
                }
                // Replace the adapter's items with the scan result groups
                val dataList = c_2.j().groups
                val oldSize = items.size
                items.clear()
                // items is the adapter's own list, so clearing and refilling it changes the
                // adapter's data in place. The elements of groups are copied in, so later changes
                // to the groups list itself do not show in the adapter.
                items.addAll(dataList)
                sliderAdapter.notifyItemRangeChanged(items.size, oldSize)
                sliderAdapter.notifyItemRangeInserted(0, items.size)
                // The adapter is attached only after its items are filled and its listener is set.
                recyclerView.setAdapter(adapter)
            }
            // Called only when there are groups, so the size-summing coroutine never starts for an
            // empty scan.
            observeViewModel()
        } else {
            val emptyBinding = binding
            if (emptyBinding != null) {
                (emptyBinding.flNoFiles as FrameLayout).setVisibility(View.VISIBLE)
                (emptyBinding.flBtn as FrameLayout).setVisibility(View.GONE)
                (emptyBinding.llHavFiles as LinearLayout).setVisibility(View.GONE)
                // Navigation runs only when a binding exists and c_2.h(this) returns a non-null
                // value.
                val navigationManager = c_2.h(this)
                navigationManager?.safeNavigate(R.id.action_SimilarScanningFragment_to_SimilarCleanFragment)
            }
        }
    }

    // Stops an unfinished scan before moving on to the notification guide.
    fun navigateToNotifyGuide() {
        if (!c_2.j().isFinished) {
            c_2.j().isScanning = false
            val scanJob = c_2.j().scanJob
            // A null scanJob is skipped; cancel(null) cancels the job without a custom cause.
            scanJob?.cancel(null)
        }
        c_2.h(this)?.safeNavigate(R.id.action_SimilarInfoFragment_to_NotifyGuideFragment)
    }

    // Closes the open preview, otherwise shows the leave dialog.
    fun toggleFilterPanel() {
        if (previewVisible) {
            previewVisible = false
            val fullCleaningBinding = binding
            val rlScaleable = fullCleaningBinding?.previewContain as RelativeLayout?
            rlScaleable?.setVisibility(View.GONE)
        } else {
            // Logged only on the dialog path, not when the back press just closes the preview.
            AnalyticsLogger.logEvent("DUP_SCAN_RT")
            val backDialogFragment = dialogHolder.value as BackDialogFragment
            // The dialog is shown on the parent fragment manager, so it is owned outside this
            // fragment.
            backDialogFragment.show(parentFragmentManager)
        }
    }

    fun observeViewModel() {
        val coroutineScope = viewModel.value.viewModelScope
        // Runs on Dispatchers.IO in the view model's scope, so it is not tied to this fragment's
        // view. Each call launches a new coroutine: if the view is recreated, onViewCreated
        // launches another while the earlier one may still be running.
        coroutineScope.launch(
            Dispatchers.IO,
            block = SelectedSizeSumCoroutine(this, null)
        )
    }

    /** The total size text of the groups (the called form of [sizeText]). */
    val totalSizeText: String
        get() = sizeText

    /** The Glide requests of this page, built on first use. */
    val glideManager: Lazy<Any>
        get() = cleanLazy
}
