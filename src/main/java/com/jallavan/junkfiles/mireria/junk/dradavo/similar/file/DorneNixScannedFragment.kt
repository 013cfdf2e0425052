/*
 * Shows the results of the duplicate scan. It snapshots the FileItem entries of
 * DuplicateFinder.instance.duplicatesFiles into duplicateFiles and either lists them or, when
 * there are none, navigates straight to the full-cleaning screen with a title. The adapter's
 * callbacks keep the screen in step with the list: onItemClick recomputes the clean button through
 * updateCleanButton, and onCheckChanged opens a file info dialog. The button's enabled state and
 * size label come from the isChecked flags in duplicateFiles. Both back paths pop the stack
 * through SimFileScanFragment inclusive.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.similar.file

import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.SystemUtils
import analytics.playAnimation
import analytics.safeNavigate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compat.ItemPanelBinding
import app.dialogs.FileInfoDialogFragment
import app.zenbebex.FileDetail
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import bundles.SafetyRepositoryHolder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.facebook.appevents.i
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import decoration.MarginDecoration
import dornenix.DorneNixAdapter
import dornenix.DuplicateFinder
import dornenix.FileItem
import dornenix.FragmentFactory
import dornenix.ScannedClickHandler
import dornenix.SingletonFactory
import app.dialogs.BackDialogFragment
import app.dialogs.LargeFilesDeleteDialogFragment
import settings.SettingsHolder
import views.ViewFinder as ViewLookup

class DorneNixScannedFragment : StoragePermissionFragment() {
    private var binding: ItemPanelBinding? = null
    /**
     * Scoped to the activity's ViewModelStore rather than this fragment's, so it outlives this
     * fragment.
     */
    val viewModel = i.e(
        this,
        StorageViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Lazy because the constructor needs requireContext(), which is only valid once the fragment
     * is attached.
     */
    private val adapter by lazy { DorneNixAdapter(requireContext()) }
    /**
     * Local snapshot rebuilt in onViewCreated; updateCleanButton reads check state and sizes from
     * it.
     */
    private val duplicateFiles = ArrayList<FileItem>()
    val emptyListLazy = lazy { SingletonFactory.BACK_DIALOG_FACTORY() as BackDialogFragment }
    private val navControllerLazy = lazy { c_2.h(this) }

    /** The delete confirmation for the checked copies; its confirm runs the delete (ItemAction kind 0). */
    val dialogLazy = lazy { FragmentFactory(this, 0)() as LargeFilesDeleteDialogFragment }

    /** The list adapter, for the click and delete handlers. */
    @JvmName("requireAdapter")
    fun getAdapter(): DorneNixAdapter = adapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_similar_file_scanned, container, false)
        // Same pattern as the scan screen: missingId tracks the view being looked up, so the
        // thrown message names the first absent one.
        var missingId = R.id.fl_btn
        val flBtn = ViewLookup.findChildViewById(R.id.fl_btn, view) as FrameLayout?
        if (flBtn != null) {
            missingId = R.id.iv_bg
            val ivBg = ViewLookup.findChildViewById(R.id.iv_bg, view) as ImageView?
            if (ivBg != null) {
                missingId = R.id.lottie_clean_click
                val lottieCleanClick = ViewLookup.findChildViewById(R.id.lottie_clean_click, view) as LottieAnimationView?
                if (lottieCleanClick != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewLookup.findChildViewById(R.id.recycler_view, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as AppToolbar?
                        if (toolbar != null) {
                            missingId = R.id.tv_clean
                            val tvClean = ViewLookup.findChildViewById(R.id.tv_clean, view) as TextView?
                            if (tvClean != null) {
                                // The layout's root must be a RelativeLayout, or this cast throws.
                                val root = view as RelativeLayout
                                binding = ItemPanelBinding(root, flBtn, ivBg, lottieCleanClick, recyclerView, toolbar,
                                    tvClean)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding?.toolbar as AppToolbar?)?.backBtn?.setOnClickListener {
            // Passing inclusive true also removes SimFileScanFragment, so back skips the scanning
            // screen instead of returning to it.
            c_2.h(this)?.popBackStack(R.id.SimFileScanFragment, true)
        }
        val backPressedCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    c_2.h(this@DorneNixScannedFragment)?.popBackStack(R.id.SimFileScanFragment, true)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // Clearing first keeps a recreated view from doubling the list.
        duplicateFiles.clear()
        // Only FileItem entries are kept here, while the adapter gets the unfiltered list at
        // setData, so any other entry types are shown but never counted toward the button.
        duplicateFiles.addAll(DuplicateFinder.instance.duplicatesFiles.filterIsInstance<FileItem>())
        if (duplicateFiles.isNotEmpty()) {
            AnalyticsLogger.logEvent2("DP_MID_PAGE")
            binding?.let { binding ->
                (binding.toolbar as AppToolbar).setColorResId(R.color.bl_6)
                (binding.ivBg as ImageView).isEnabled = false
                val flBtn = binding.flBtn as FrameLayout
                flBtn.isEnabled = false
                adapter.apply {
                    setData(DuplicateFinder.instance.duplicatesFiles)
                    onItemClick = {
                        updateCleanButton()
                    }

                    onCheckChanged = {
                        showCleanDialog(it as FileItem)
                    }
                }
                (binding.recyclerView as RecyclerView).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@DorneNixScannedFragment.adapter
                    // With no item animator, rebinding a row does not play the default change
                    // animation.
                    itemAnimator = null
                    // The spacing is 90 dp converted by SystemUtils.dpToPx and truncated to whole
                    // pixels by toInt.
                    addItemDecoration(
                        MarginDecoration(
                            SystemUtils.dpToPx(
                                SettingsHolder.appContext(),
                                90f
                            ).toInt(), 1
                        )
                    )
                }

                flBtn.setOnClickListener {
                    ScannedClickHandler(this@DorneNixScannedFragment, 1).onClick(it)
                }
            }

            updateCleanButton()
        } else {
            // With no duplicates, the list is skipped and the user is sent to the full-cleaning
            // screen with from_title set; if no controller is returned, nothing happens.
            c_2.h(this)?.let { navController ->
                val title = getString(R.string.duplicate_file_clean)
                navController.safeNavigate(R.id.action_SimFileScannedFragment_to_FullCleaningFragment, SafetyRepositoryHolder.toBundle(
                    Pair("from_title", title)))
            }
        }
    }

    /**
     * Recomputes the clean button from duplicateFiles: with nothing checked it is disabled, its
     * animation stopped and hidden, and it shows the plain label. Otherwise it is enabled,
     * animated and labelled with the summed size of the checked items.
     */
    fun updateCleanButton() {
        binding?.let { binding ->
            val itemsToDelete = duplicateFiles
            // An empty list and a list with no checked item are handled the same way.
            val isItemDeselected = itemsToDelete.isEmpty() || itemsToDelete.none { it.isChecked }
            val tvClean = binding.tvClean as TextView
            val ivBg = binding.ivBg as ImageView
            val flBtn = binding.flBtn as FrameLayout
            val lottieCleanClick = binding.lottieCleanClick as LottieAnimationView
            if (isItemDeselected) {
                flBtn.isEnabled = false
                ivBg.isEnabled = false
                // The animation is cancelled before hiding, so it does not keep playing while
                // invisible.
                lottieCleanClick.cancelAnimation()
                lottieCleanClick.visibility = View.GONE
                tvClean.text = getString(R.string.junk_clean_btn)
            } else {
                flBtn.isEnabled = true
                ivBg.isEnabled = true
                lottieCleanClick.visibility = View.VISIBLE
                lottieCleanClick.playAnimation("btn_anim.json", -1)
                var cleanTotalCount = 0L
                // Example: checked items of 1000 and 2500 bytes give a total of 3500, which
                // FileSizeFormatter turns into the label's size text.
                val itemsToDelete = duplicateFiles.filter { it.isChecked }
                itemsToDelete.let { files ->
                    files.onEach { junkFile ->
                        if (junkFile.isChecked) {
                            cleanTotalCount += (junkFile.size)
                            // The text is rewritten after each item, so the final write carries
                            // the full total.
                            val sizeStr = FileSizeFormatter.getInstance(cleanTotalCount).label()
                            tvClean.text = "${getString(R.string.junk_clean_btn)} $sizeStr"
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the item's path, name, size and folder into a new FileDetail and shows it in a
     * FileInfoDialogFragment on the parent fragment manager.
     */
    fun showCleanDialog(item: FileItem) {
        val res = FileDetail().apply {
            path = item.path
            name = item.name
            size = item.size
            folder = item.folder
        }
        FileInfoDialogFragment().apply {
            fileInfo = res
        }.showSafely(parentFragmentManager)
    }
}
