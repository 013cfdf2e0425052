/*
 * Shows screenshots from a scan in a three-column grid, where the user checks items and deletes
 * them. The adapter, dialogs and back callback come from lazy ScreenShotsSupplier values keyed by
 * number, so each is created on first use and then reused. onViewCreated wires the toolbar, grid,
 * clean button and adapter callbacks, then observes oldFilesSource on the activity-scoped view
 * model. updateSelection rebuilds the clean button from the checked items. Back closes an open
 * preview before it shows the quit dialog, and onDestroyView stops the SVGA animation and drops
 * the binding.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots

import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import app.view.binding.FcImagesBinding
import app.dialogs.BackDialogFragment
import app.dispatch2.CallbackWrapper
import app.dispatch2.ClickDispatcher
import app.alsalor.images.HideOnClickListener
import app.alsalor.images.ImageAdapter
import app.alsalor.images.ImageUiItem
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.StorageViewModel
import app.mireria.scan.DeleteDialogClickListener
import app.mireria.scan.ScreenShotsCallback
import app.mireria.scan.ScreenShotsSupplier
import app.mireria.scan.SpacingItemDecoration

class ScreenShotsScannedFragment : StoragePermissionFragment() {

    /**
     * Non-null between onCreateView and onDestroyView. Every use in this class goes through a safe
     * call, so calls made after the view is gone skip the view work.
     */
    var binding: FcImagesBinding? = null
    /**
     * Activity-scoped, so it is shared with the other fragments of the same activity.
     */
    val viewModel: StorageViewModel by viewModels({ requireActivity() }, factoryProducer = {requireActivity().defaultViewModelProviderFactory})
    val imageAdapter by lazy(ScreenShotsSupplier(this, 4))
    val sizeHelper by lazy(ScreenShotsSupplier(this, 1))
    val spanHelper = lazy(ScreenShotsSupplier(this, 2))
    val dialogProvider by lazy(ScreenShotsSupplier(this, 0))
    /** The delete confirmation (the supplier's type 1), shown by the clean button. */
    val deleteDialog = lazy { sizeHelper as app.dialogs.LargeFilesDeleteDialogFragment }

    /**
     * Works in two steps. A visible preview is hidden and the method returns; only when no preview
     * is showing, or the binding is gone, does it show the back dialog.
     */
    fun handleBackPress() {
        binding?.let {
            if (it.previewContainer.visibility == View.VISIBLE) {
                it.previewContainer.visibility = View.GONE
                return
            }
        }
        val dialogFragment = dialogProvider as BackDialogFragment
        dialogFragment.showSafely(parentFragmentManager)
    }

    /**
     * The first call creates the adapter through ScreenShotsSupplier selector 4; later calls
     * return the same instance.
     */
    fun getAdapter(): ImageAdapter {
        return imageAdapter as ImageAdapter
    }

    /** The grid's adapter, under the name the list callbacks use. */
    @get:JvmName("adapterProperty")
    val adapter: ImageAdapter
        get() = getAdapter()

    /** Goes to [navId] (an action or destination) from this screen. */
    fun navigateTo(navId: Int) {
        com.bumptech.glide.c_2.h(this)?.let { NavigationHelper.navigateTo(it, navId) }
    }

    fun updateSelection(selectedItems: List<ImageUiItem>) {
        binding?.apply {
            // An empty list and a list with nothing checked both count as no selection.
            val isSelected = selectedItems.isNotEmpty() && selectedItems.any { it.isChecked }

            // In the no-selection state, the animation is cancelled before it is hidden, the
            // button and background are disabled, and the label is reset to the plain clean text.
            if (!isSelected) {
                buttonContainer.isEnabled = false
                backgroundImage.isEnabled = false
                cleanClickAnimation.cancelAnimation()
                cleanClickAnimation.visibility = View.GONE
                cleanText.text = getString(R.string.junk_clean_btn)
                allCheckIcon.setImageResource(R.drawable.ic_uncheck)
            } else {
                buttonContainer.isEnabled = true
                backgroundImage.isEnabled = true
                cleanClickAnimation.visibility = View.VISIBLE
                NavigationHelper.playLottie(cleanClickAnimation,"btn_anim.json",   -1)

                // Only checked items count. For example, items of 1,000, 2,000 and 4,000 bytes
                // with the first and last checked give a total of 5,000, which is formatted and
                // appended to the clean label.
                var totalSize = 0L
                selectedItems.filter { it.isChecked }.forEach { item ->
                    totalSize += item.data.size
                }
                cleanText.text = "${getString(R.string.junk_clean_btn)} ${FileSizeFormatter.from(totalSize).formatted()}"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored before the root is returned, so onViewCreated can use it.
        return FcImagesBinding.inflate(inflater, container).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The SVGA view is stopped and cleared before the binding is dropped, because afterwards
        // these views can no longer be reached.
        binding?.let { oldBinding ->
            oldBinding.svgaImage.apply {
                stopAnimation(true)
                clear()
            }
            oldBinding.svgaContainer.visibility = View.GONE
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2("SC_MID_PAGE")
        binding?.toolbar?.backBtn?.setOnClickListener(DeleteDialogClickListener(this, 1))

        val backHandler by lazy(ScreenShotsSupplier(this, 5))
        // Tied to viewLifecycleOwner, so recreating the view does not register a second back
        // callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backHandler as OnBackPressedCallback)

        // Installs an empty VM policy; the detection is requested on the builder only after building
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        binding?.apply {
            toolbar.setColorResId(R.color.tv_main)
            toolbar.setTitle(getString(R.string.full_clean_title_screen_shots))
        }
        binding?.let { screenBinding ->
            screenBinding.recyclerView.apply {
                // Three items per row.
                layoutManager = GridLayoutManager(context, 3)
                adapter = this@ScreenShotsScannedFragment.getAdapter()
                addItemDecoration(SpacingItemDecoration(0))
            }

            // The clean button uses DeleteDialogClickListener selector 0; the toolbar back button
            // uses selector 1.
            screenBinding.buttonContainer.setOnClickListener(DeleteDialogClickListener(this, 0))

            getAdapter().apply {
                // Each empty notification builds and invokes a new ScreenShotsSupplier with
                // selector 3 rather than a cached one.
                onEmptyCallback = { ScreenShotsSupplier(this@ScreenShotsScannedFragment, 3)() }
                onItemClick = ScreenShotsCallback(this@ScreenShotsScannedFragment, 2)
                onCheckChanged = ScreenShotsCallback(this@ScreenShotsScannedFragment, 3)
            }

            screenBinding.previewContainer.setOnClickListener(HideOnClickListener(screenBinding, 1))
            screenBinding.allCheckIcon.apply {
                NavigationHelper.expandClickArea(this,20f)
                setOnClickListener(ClickDispatcher(13,this@ScreenShotsScannedFragment, screenBinding))
            }
        }
        // The observer stops with the view lifecycle, so results do not reach a destroyed binding.
        viewModel.oldFilesSource.observe(viewLifecycleOwner, CallbackWrapper(14,ScreenShotsCallback(this, 1)))
    }
}
