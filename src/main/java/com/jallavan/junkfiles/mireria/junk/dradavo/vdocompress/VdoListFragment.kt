/*
 * Shows the scanned videos for compression as a three-column grid, with a sort filter card, a
 * selected-count line, a saved-size tip and a next button. onCreateView looks up every required
 * child and packs them into the AdManager holder kept in binding. onViewCreated then wires the
 * listeners, the adapter and back handling, and collects the shared VdoViewModel itemList so that
 * each emitted list refreshes the count, the tip and the button through the companion functions.
 * One adapter is built per fragment and reused across view recreations, and sortMode decides which
 * sort tick toggleFilter shows.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress

import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.datepicker.h_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbarRight
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import app.dratelix.JunkAdapter
import app.dratelix.ListClickListener
import app.dratelix.SortTagClickListener
import app.dratelix.VdoItemActionHandler
import app.dratelix.VdoUiItem
import app.dratelix.VdoViewModel
import app.dratelix.VdoPermissionCoroutine
import kotlinx.coroutines.launch
import app.zenbebex.StoragePermissionFragment
import bindings.AdManager
import views.ViewFinder

class VdoListFragment : StoragePermissionFragment() {
    /**
     * Assigned with = rather than delegated with by, so this holds the Lazy itself and callers
     * read .value. The model is scoped to the activity, so its item list is shared with other
     * fragments of the same activity.
     */
    val viewModel = activityViewModels<VdoViewModel>()

    /**
     * 0 means the size tick is shown in toggleFilter; any other value shows the time tick instead.
     */
    var sortMode = 0

    /**
     * Null until onCreateView succeeds; every later access uses ?. so calls made before the view
     * exists do nothing.
     */
    var binding: AdManager? = null
    /**
     * Lazy, so a single JunkAdapter lives as long as the fragment and is attached again to each
     * new RecyclerView.
     */
    private val adapterHolder = lazy {
        JunkAdapter(this)
    }

    /**
     * Hides the filter card if it is visible; otherwise shows it and syncs the ticks to sortMode,
     * e.g. with sortMode 1 the size tick is hidden and the time tick is shown.
     */
    fun toggleFilter() {
        binding?.filterCard?.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                binding?.let {
                    val sizeCheckedIv = it.sizeChecked
                    val timeCheckedIv = it.timeChecked
                    if (sortMode == 0) {
                        sizeCheckedIv.visibility = View.VISIBLE
                        timeCheckedIv.visibility = View.GONE
                    } else {
                        sizeCheckedIv.visibility = View.GONE
                        timeCheckedIv.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_vdo_compress_scanned, container, false)
        // Every required child must exist; the first missing one is reported by its resource name
        var missingId = R.id.cl_content
        // Each failed lookup returns from this labelled block only and falls through to the throw,
        // with missingId already advanced to name the child that was not found.
        run find@{
            val clContent = ViewFinder.findChild(R.id.cl_content, view) as ConstraintLayout? ?: return@find
            missingId = R.id.cl_loading
            val clLoading = ViewFinder.findChild(R.id.cl_loading, view) as ConstraintLayout? ?: return@find
            missingId = R.id.iv_size_checked
            val sizeChecked = ViewFinder.findChild(R.id.iv_size_checked, view) as ImageView? ?: return@find
            missingId = R.id.iv_time_checked
            val timeChecked = ViewFinder.findChild(R.id.iv_time_checked, view) as ImageView? ?: return@find
            missingId = R.id.layout_filter
            val filterCard = ViewFinder.findChild(R.id.layout_filter, view) as MaterialCardView? ?: return@find
            missingId = R.id.ll_tv_tips
            // These three children are checked for presence but not kept in the holder.
            ViewFinder.findChild(R.id.ll_tv_tips, view) as RelativeLayout? ?: return@find
            missingId = R.id.loading
            ViewFinder.findChild(R.id.loading, view) as LottieAnimationView? ?: return@find
            missingId = R.id.lottie_view
            val lottieView = ViewFinder.findChild(R.id.lottie_view, view) as LottieAnimationView? ?: return@find
            missingId = R.id.num_tv
            val numTv = ViewFinder.findChild(R.id.num_tv, view) as TextView? ?: return@find
            missingId = R.id.opt_btn
            val optBtn = ViewFinder.findChild(R.id.opt_btn, view) as TextView? ?: return@find
            missingId = R.id.recycler_view
            val recyclerView = ViewFinder.findChild(R.id.recycler_view, view) as RecyclerView? ?: return@find
            missingId = R.id.rl_size
            val sizeLayout = ViewFinder.findChild(R.id.rl_size, view) as RelativeLayout? ?: return@find
            missingId = R.id.rl_time
            val timeLayout = ViewFinder.findChild(R.id.rl_time, view) as RelativeLayout? ?: return@find
            missingId = R.id.tool_bar
            val toolBar = ViewFinder.findChild(R.id.tool_bar, view) as AppToolbarRight? ?: return@find
            missingId = R.id.tv_saved
            val savedTv = ViewFinder.findChild(R.id.tv_saved, view) as TextView? ?: return@find
            missingId = R.id.tv_tips
            ViewFinder.findChild(R.id.tv_tips, view) as TextView? ?: return@find
            // The root is cast without a check, so a layout whose root is not a RelativeLayout
            // throws ClassCastException here.
            val root = view as RelativeLayout
            binding = AdManager(
                root, clContent, clLoading, sizeChecked, timeChecked, filterCard,
                lottieView, numTv, optBtn, recyclerView, sizeLayout,
                timeLayout, toolBar, savedTv, 1
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEvent("VC_LIST_PAGE")

        // Replaces the process-wide VM policy with one that has no checks enabled, which affects
        // the whole app, not just this fragment.
        val policy = StrictMode.VmPolicy.Builder().build()
        StrictMode.setVmPolicy(policy)
        // Collection is paused while the view is below STARTED and cancelled when the view is
        // destroyed, so updates stop with the binding's view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.value.itemList.collect { list ->
                showSelectedCount(this@VdoListFragment, list)
                showSaveTip(this@VdoListFragment, list)
                updateNextButton(this@VdoListFragment, list)
            }
        }

        binding?.apply {
            toolBar.apply {
                backBtn.setOnClickListener(ListClickListener(this@VdoListFragment, 0))
                navigateBtn.setOnClickListener(ListClickListener(this@VdoListFragment, 1))
                setColorResId(R.color.tv_main)
            }

			val sizeText = getString(R.string.size_tag)

            toolBar.setNavigateTips(sizeText)

			// The same listener type serves both sort rows; only the index passed differs, 0 for
			// size and 1 for time.
			sizeLayout.setOnClickListener(SortTagClickListener(this@VdoListFragment, this, 0))
			timeLayout.setOnClickListener(SortTagClickListener(this@VdoListFragment, this, 1))

            optBtn.setOnClickListener(ListClickListener(this@VdoListFragment, 2))

            recyclerView.run {
                // Three columns; the same adapter instance is attached each time the view is
                // created.
                layoutManager = GridLayoutManager(context, 3)
                adapter = this@VdoListFragment.getAdapter()

                addItemDecoration(h_2(this, 2))
            }
        }

        // Both handlers get the fragment and differ only by the index passed.
        getAdapter().onItemClick = VdoItemActionHandler(this@VdoListFragment, 0)
        getAdapter().onItemAction = VdoItemActionHandler(this@VdoListFragment, 1)

        // The lazy is read at once below, so it only wraps the object creation. Registering with
        // viewLifecycleOwner removes the callback when the view is destroyed.
        val backCallback = lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exitPage()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value)

        // Checks storage access, then reads the videos from MediaStore into the list.
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope rather than the view's, so it continues across
            // a view teardown until the fragment itself is destroyed.
            VdoPermissionCoroutine(this@VdoListFragment).run(this)
        }
    }

    fun getAdapter(): JunkAdapter {
        return adapterHolder.value
    }

    fun exitPage() {
        // The event is logged even when the host is not a VdoActivity, in which case nothing is
        // closed.
        AnalyticsLogger.logEvent("VC_LIST_PAGE_RT")
        (activity as? VdoActivity)?.apply {
            closePage(null)
        }
    }

    /** The list's adapter (the holders' and coroutines' name for [getAdapter]). */
    val adapter: JunkAdapter
        @JvmName("getListAdapter") get() = getAdapter()

    /**
     * A further accessor returning the same adapter instance.
     */
    fun adapter(): JunkAdapter = getAdapter()

    /** Back from the page: the same as the toolbar's back button. */
    fun handleBackPress() {
        exitPage()
    }

    /**
     * These members forward to the companion versions, with this fragment as owner.
     */
    fun showSaveTip(list: List<VdoUiItem>) = showSaveTip(this, list)

    fun showSelectedCount(list: List<VdoUiItem>) = showSelectedCount(this, list)

    fun updateNextButton(list: List<VdoUiItem>) = updateNextButton(this, list)

    companion object {
        // Sums size minus compressedSize over the checked items, counting items with
        // compressedSize 0 or less as saving nothing. For example, checked items of 100 MB
        // compressed to 40 MB and 50 MB uncompressed give 60 MB. Unchecked items are ignored, and
        // nothing is shown when binding is null.
        fun showSaveTip(owner: VdoListFragment, list: List<VdoUiItem>) {
            val savedSize =
                list.filter { it.isChecked }.map { it.data }
                    .sumOf { if (it.compressedSize > 0) it.size - it.compressedSize else 0L }

            val formatted = FileSizeFormatter.format(savedSize)
            owner.binding?.savedTv?.apply {
                text = ViewFinder.fromHtml(owner.getString(R.string.vdo_save_tip, formatted.display()))
            }
        }

        // Formats the checked count against the size of the whole list, e.g. 3 checked out of 10
        // passes 3 and 10 to vdo_compress_count, and renders the result as HTML.
        fun showSelectedCount(owner: VdoListFragment, checkedList: List<VdoUiItem>) {
            owner.binding?.apply {
                val selectedCount = checkedList.filter { it.isChecked }.size
                val textString = owner.getString(R.string.vdo_compress_count, selectedCount, checkedList.size)

				val textToDisplay = ViewFinder.fromHtml(textString)

                owner.binding?.numTv?.setText(textToDisplay)
            }
        }

        // When any item is checked, the button is enabled with the checked count and the button
        // animation is played. An empty list or one with nothing checked disables the button,
        // restores the plain label, and stops and hides the animation.
        fun updateNextButton(owner: VdoListFragment, list: List<VdoUiItem>) {
            owner.binding?.apply {
                val isEmpty = list.isEmpty()
                val isAtLeastOneChecked = if (isEmpty) false else list.any { it.isChecked }

				val targetButton = this.optBtn

                if (isAtLeastOneChecked) {  // case 1: at least 1 checked

					targetButton.apply {
                        isEnabled = true
                        text = owner.getString(R.string.next_num_tag,
                            list.filter { it.isChecked }.size)
                    }

                    // Called on every emission that has a checked item, so each list change
                    // requests the animation again.
                    NavigationHelper.playLottie(lottieView, "btn_anim.json", -1)
                    lottieView.visibility = View.VISIBLE

                } else {

					targetButton.apply {
                        isEnabled = false
                        text = owner.getString(R.string.next_tag)
                    }

                    lottieView.apply {
                        cancelAnimation()
                        visibility = View.GONE
                    }

                }

            }
        }
    }
}
