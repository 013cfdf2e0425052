/*
 * Lists the large files found by the scan and lets the user select which to clean. onViewCreated
 * empties the shared selection, fills the header from viewModel.largeFilesSize and attaches the
 * lazily built adapter with its callbacks. It then observes viewModel.files to refresh the list.
 * The list callbacks call updateCleanButton, which reads SharedFileRegistry.selectedFiles to
 * enable the clean button and label it with the selected total. Both SharedFileRegistry and the
 * adapter outlive a single view, so their reset and reuse depend on the order in onViewCreated.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.large

import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dispatch2.CallbackWrapper
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.j_2
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.view.NoDataView
import app.download.callbacks.SelectionToggleAction
import app.download.callbacks.TypeSelectionHandler
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import app.largefiles.LargeFilesActionLambda
import app.largefiles.LargeFilesAdapter
import app.largefiles.LargeFilesClickListener
import app.largefiles.LargeFilesFactory
import app.largefiles.LargeFilesUpdater
import app.largefiles.SharedFileRegistry
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper

class LargeFilesFragment : StoragePermissionFragment() {
    /**
     * Null outside the view's lifetime. Its short fields are cast to specific view types below,
     * and a field holding a different type would throw ClassCastException.
     */
    var binding: j_2? = null

    val viewModel: StorageViewModel by activityViewModels()

    val items = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Its resultCallback is LargeFilesActionLambda kind 0 bound to this fragment.
     */
    val backCallback = a_2.n(true).apply {
        resultCallback = LargeFilesActionLambda(this@LargeFilesFragment, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_large_files, container, false)
        val flBtn = view.findViewById<FrameLayout>(R.id.fl_btn)
        val ivBg = view.findViewById<ImageView>(R.id.iv_bg)
        val largeFilesRv = view.findViewById<RecyclerView>(R.id.large_files_rv)
        val llTop = view.findViewById<LinearLayout>(R.id.ll_top)
        val llTopScanned = view.findViewById<LinearLayout>(R.id.ll_top_scanned)
        val lottieCleanClick = view.findViewById<LottieAnimationView>(R.id.lottie_clean_click)
        val noDataView = view.findViewById<NoDataView>(R.id.no_data_view)
        val toolbar = view.findViewById<AppToolbar>(R.id.toolbar)
        val tvClean = view.findViewById<TextView>(R.id.tv_clean)
        val tvJunkScannedSize = view.findViewById<TextView>(R.id.tv_junk_scanned_size)
        val tvJunkScannedUnit = view.findViewById<TextView>(R.id.tv_junk_scanned_unit)

        // All eleven views must exist, including llTop and llTopScanned, even though those two are
        // not passed into the binding.
        return if (flBtn != null && ivBg != null && largeFilesRv != null && llTop != null && llTopScanned != null &&
            lottieCleanClick != null && noDataView != null && toolbar != null && tvClean != null &&
            tvJunkScannedSize != null && tvJunkScannedUnit != null) {

            val root = view as RelativeLayout
            binding = j_2(
                root,
                flBtn,
                ivBg,
                largeFilesRv,
                lottieCleanClick,
                noDataView,
                toolbar,
                tvClean,
                tvJunkScannedSize,
                tvJunkScannedUnit,
                6
            )
            root
        } else {
            // Report the first view that could not be found
            val missingId = when {
                flBtn == null -> R.id.fl_btn
                ivBg == null -> R.id.iv_bg
                largeFilesRv == null -> R.id.large_files_rv
                llTop == null -> R.id.ll_top
                llTopScanned == null -> R.id.ll_top_scanned
                lottieCleanClick == null -> R.id.lottie_clean_click
                noDataView == null -> R.id.no_data_view
                toolbar == null -> R.id.toolbar
                tvClean == null -> R.id.tv_clean
                tvJunkScannedSize == null -> R.id.tv_junk_scanned_size
                else -> R.id.tv_junk_scanned_unit
            }
            // Names the first missing view, in the order of the when above.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty builder replaces the process-wide VM policy with one that detects nothing and
        // applies no penalty, so this affects the whole app and not only this screen.
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .build()
        )

        // Starts every view with an empty selection, so choices from an earlier visit never count
        // toward updateCleanButton's total.
        SharedFileRegistry.selectedFiles = ArrayList()

        binding?.let { b ->
            (b.h as AppToolbar?)?.backBtn?.setOnClickListener(LargeFilesClickListener(this, 0))
        }

        val c = lazy(LargeFilesFactory(this, 2))
        // Tied to viewLifecycleOwner, so each recreated view registers a new callback and the old
        // one is removed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, c.value as OnBackPressedCallback)

        AnalyticsLogger.logEvent("LAR_MID_PAGE")

        // The size is formatted twice: one text view shows the number part and another shows the
        // unit.
        binding?.let { b ->
            (b.h as AppToolbar).setColorResId(R.color.white)
            (b.c as FrameLayout).setOnClickListener(LargeFilesClickListener(this, 1))

            (b.j as TextView).text = FileSizeFormatter.format(viewModel.largeFilesSize).value.toString()
            val fmtAll = FileSizeFormatter.format(viewModel.largeFilesSize)
            (b.k as TextView).text = fmtAll.unit
        }

        // With canScrollVertically false, the RecyclerView does not scroll its own content.
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding?.let { b ->
            val recyclerView = b.e as RecyclerView
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView.layoutManager = layoutManager
            // The first .value builds the adapter through LargeFilesFactory kind 1; later views
            // reuse the same instance.
            recyclerView.adapter = adapter.value as LargeFilesAdapter?
        }

        // The callbacks are attached after the adapter is set on the list, and they are reassigned
        // on every onViewCreated, so each view's callbacks point at this fragment.
        val value = adapter.value as LargeFilesAdapter?
        if (value != null) {
            value.onItemLongClickListener = LargeFilesActionLambda(this, 1)
            value.decorator = SelectionToggleAction(2, value, this)
            value.onCheckChangedListener = TypeSelectionHandler(2, value, this)
            value.onItemClickListener = LargeFilesActionLambda(this, 2)
        }

        // Observing with viewLifecycleOwner stops delivery after onDestroyView. Each emission goes
        // through CallbackWrapper kind 11 into LargeFilesUpdater kind 1.
        viewModel.files.observe(viewLifecycleOwner, CallbackWrapper(11, LargeFilesUpdater(this, 1)))
    }

    /**
     * Returns early when the view is gone. The button is enabled only when at least one entry is
     * selected, and the label adds the sum of the selected sizes. For example, 100 MB selected and
     * 50 MB unselected gives the clean text plus the formatted 100 MB. Any exception leaves the
     * button as it was.
     */
    fun updateCleanButton() {
        try {
            val b = binding ?: return
            val empty = SharedFileRegistry.selectedFiles.isEmpty()
            val tvClean = b.i as TextView
            val ivBg = b.d as ImageView
            val flBtn = b.c as FrameLayout
            val lottieCleanClick = b.f as LottieAnimationView

            if (!empty && SharedFileRegistry.selectedFiles.any { it.selected }) {
                flBtn.isEnabled = true
                ivBg.isEnabled = true

                lottieCleanClick.visibility = View.VISIBLE
                NavigationHelper.playLottie(lottieCleanClick, "btn_anim.json", -1)

                val totalSize = SharedFileRegistry.selectedFiles
                    .filter { it.selected }
                    .sumOf { it.size }

                tvClean.text = getString(R.string.junk_clean_btn) + " " + FileSizeFormatter.format(totalSize).display()
            } else {
                flBtn.isEnabled = false
                ivBg.isEnabled = false

                // The animation is cancelled before the view is hidden, so it does not keep
                // running while gone.
                lottieCleanClick.cancelAnimation()
                lottieCleanClick.visibility = View.GONE

                tvClean.text = getString(R.string.junk_clean_btn)
            }
        } catch (e: Exception) {
            // Ignored: the button is simply left as it was
        }
    }

    /**
     * Being lazy on the fragment, the adapter survives view destruction and is reattached to each
     * new RecyclerView.
     */
    val adapter = lazy(LargeFilesFactory(this, 1))

    val backHandler = lazy(LargeFilesFactory(this, 0))

    /** Opens [navId] from this screen; a failed navigation leaves the user here. */
    fun navigate(navId: Int) {
        // A navigation failure is printed and the screen stays.
        try {
            com.bumptech.glide.c_2.h(this)?.navigate(navId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /** The list callbacks' form of [updateCleanButton]. */
        @JvmStatic
        fun updateCleanButton(fragment: LargeFilesFragment) = fragment.updateCleanButton()
    }
}
