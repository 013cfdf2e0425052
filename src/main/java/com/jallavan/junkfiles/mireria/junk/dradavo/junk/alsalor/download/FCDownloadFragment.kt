/*
 * Runs a screen that lists files, lets the user tick them, and keeps a clean button in step with
 * the ticked entries. onCreateView finds each required view by ID and stops with a
 * NullPointerException that names any missing resource. The binding it builds lives only until
 * onDestroyView. onViewCreated reads the "from_type" argument, empties OptionDialog.sharedItems,
 * registers back handlers, attaches the adapter and its callbacks, and observes photosState.
 * refreshButtonState works from that shared list, not from the items field, and rebuilds
 * selectedItems on each call.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.EmptyStateBinding as EmptyBinding
import app.view.binding.FcDownloadBinding as LoadingManager
import app.download.callbacks.DownloadFragmentFactory
import app.download.callbacks.DownloadListUpdater
import app.download.callbacks.FileListAdapter
import app.download.callbacks.AlsaLorDownloadCallback
import app.download.callbacks.AlsaLorDownloadClickListener
import app.download.callbacks.OptionDialog
import app.download.callbacks.SelectionToggleAction
import app.download.callbacks.TypeSelectionHandler
import app.dispatch2.CallbackWrapper
import app.alsalor.AlsaLorViewModelProvider
import app.zenbebex.FileItem
import app.zenbebex.StorageViewModel
import app.zenbebex.StoragePermissionFragment
import app.util.AppUtils
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.FileSizeFormatter
import app.view.binding.LottieSizeBinding
import views.ViewFinder as ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.facebook.appevents.i
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R

class FCDownloadFragment : StoragePermissionFragment() {

    // ViewBinding
    private var _binding: LoadingManager? = null
    /**
     * Null before onCreateView and after onDestroyView, so every caller goes through ?. and does
     * nothing outside the view's lifetime.
     */
    val binding get() = _binding

    /**
     * Stays 0 when no "from_type" argument is given; only 1 and 2 log an analytics event.
     */
    var fromType: Int = 0

    /**
     * Holds the ticked entries that refreshButtonState last counted, and is emptied whenever the
     * button is disabled.
     */
    val selectedItems = ArrayList<FileItem>()
    val items = ArrayList<FileItem>()

    val viewModel by i.e(
        this,
        StorageViewModel::class,
        AlsaLorViewModelProvider(8, this),
        AlsaLorViewModelProvider(9, this)
    )

    /**
     * Each lazy wraps a DownloadFragmentFactory of a different kind and builds its value on the
     * first .value access, not when the fragment is constructed.
     */
    val cleanDialog = lazy(DownloadFragmentFactory(this, 1))
    val adapterLazy = lazy(DownloadFragmentFactory(this, 2))
    val loadingDialog = lazy(DownloadFragmentFactory(this, 0))

    /**
     * The first read builds the adapter; that happens in onViewCreated when it is set on the
     * RecyclerView.
     */
    private val adapter: FileListAdapter?
        get() = adapterLazy.value as FileListAdapter?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_fc_download, container, false)

        // Reports the first required view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // ✅ Bind views
        val downloadFilesRv = ViewLookup.find(R.id.download_files_rv, root) as RecyclerView?
            ?: throw missingView(R.id.download_files_rv)
        val flBtn = ViewLookup.find(R.id.fl_btn, root) as FrameLayout?
            ?: throw missingView(R.id.fl_btn)

        val includedView = ViewLookup.find(R.id.included, root)
            ?: throw missingView(R.id.included)
        // The result of bind is dropped; the call only proves the included layout can be bound.
        LottieSizeBinding.bind(includedView)

        val linearInclude = ViewLookup.find(R.id.included_empty, root) as LinearLayout?
            ?: throw missingView(R.id.included_empty)
        val binding = EmptyBinding(16, linearInclude, linearInclude)

        val ivBg = ViewLookup.find(R.id.iv_bg, root) as ImageView?
            ?: throw missingView(R.id.iv_bg)
        val lottieCleanClick = ViewLookup.find(R.id.lottie_clean_click, root) as LottieAnimationView?
            ?: throw missingView(R.id.lottie_clean_click)

        // These two views are checked for presence and then dropped, so the layout must still
        // contain them or inflation fails here.
        ViewLookup.find(R.id.preview, root) as ImageView?
            ?: throw missingView(R.id.preview)
        ViewLookup.find(R.id.preview_contain, root) as RelativeLayout?
            ?: throw missingView(R.id.preview_contain)
        val rlContentList = ViewLookup.find(R.id.rl_content_list, root) as RelativeLayout?
            ?: throw missingView(R.id.rl_content_list)

        val toolbar = ViewLookup.find(R.id.toolbar, root) as AppToolbar?
            ?: throw missingView(R.id.toolbar)

        val tvClean = ViewLookup.find(R.id.tv_clean, root) as TextView?
            ?: throw missingView(R.id.tv_clean)

        // Casting root to RelativeLayout throws ClassCastException if the layout's root element
        // ever changes type.
        _binding = LoadingManager(
            root as RelativeLayout,
            downloadFilesRv,
            flBtn,
            binding,
            ivBg,
            lottieCleanClick,
            rlContentList,
            toolbar,
            tvClean,
            1
        )


        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, while the fragment itself may outlive it on
        // the back stack.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            fromType = it.getInt("from_type", 0)
        }

        if(fromType == 1) {
            AnalyticsLogger.logEvent2("DEEP_FILES_PAGE")
        } else if(fromType == 2) {
            AnalyticsLogger.logEvent2("DEEP_MORE_FILES_PAGE")
        }

        // A fresh list means a refresh that runs before new data arrives finds it empty and leaves
        // the button disabled.
        OptionDialog.sharedItems = ArrayList()

        binding?.toolbar?.backBtn?.setOnClickListener(AlsaLorDownloadClickListener(this, 1))

        val backPressedCallback = lazy(DownloadFragmentFactory(this, 3))
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // does not pile up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback.value as OnBackPressedCallback)


        AppUtils.logFilePage()

        binding?.let {
            it.toolbar.setColorResId(R.color.bl_6)
            it.cleanButton.setOnClickListener(AlsaLorDownloadClickListener(this, 0))
        }

        binding?.recyclerView?.let { rv ->
            (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = adapter
        }

        adapter?.let { value ->
            value.onCheckChanged = TypeSelectionHandler(0, value, this)
            value.onItemClick = SelectionToggleAction(0, value, this)
            value.fileListState = AlsaLorDownloadCallback(this, 1)
        }

        // Observing with viewLifecycleOwner stops updates once the view is gone, so the updater
        // never meets a null binding mid-frame.
        viewModel.photosState.observe(viewLifecycleOwner, CallbackWrapper(6, DownloadListUpdater(this, 1)))
    }

    fun refreshButtonState() {
        binding?.let { binding ->
            val list = OptionDialog.sharedItems

            // Entries with isShowBottom set are left out of the count, the size total and the
            // selection.
            val filteredList = list.filter { !it.isShowBottom }

            if (filteredList.isEmpty()) {
                selectedItems.clear()
                binding.cleanButton.isEnabled = false
                binding.checkIcon.isEnabled = false
                binding.cleanAnim.cancelAnimation()
                binding.cleanAnim.visibility = View.GONE
                binding.cleanText.text = getString(R.string.junk_clean_btn)
                return
            }


            val anySelected = filteredList.any { it.isChecked }
            if (!anySelected) {
                selectedItems.clear()
                binding.cleanButton.isEnabled = false
                binding.checkIcon.isEnabled = false
                binding.cleanAnim.cancelAnimation()
                binding.cleanAnim.visibility = View.GONE
                binding.cleanText.text = getString(R.string.junk_clean_btn)
                return
            }

            // Example: ticked entries of 1024 and 2048 bytes give 3072. The label becomes the
            // clean text followed by that size as FileSizeFormatter shows it. If every ticked
            // entry is 0 bytes, the button stays disabled.
            val totalSize = filteredList.filter { it.isChecked }.sumOf { it.size }

            if(totalSize == 0L){
                selectedItems.clear()
                binding.cleanButton.isEnabled = false
                binding.checkIcon.isEnabled = false
                binding.cleanAnim.cancelAnimation()
                binding.cleanAnim.visibility = View.GONE
                binding.cleanText.text = getString(R.string.junk_clean_btn)
            } else {
                binding.cleanButton.isEnabled = true
                binding.checkIcon.isEnabled = true

                binding.cleanAnim.visibility = View.VISIBLE
                NavigationHelper.playAnimation(binding.cleanAnim, "btn_anim.json", -1)

                binding.cleanText.text =
                    "${getString(R.string.junk_clean_btn)} ${FileSizeFormatter.fromBytes(totalSize).toDisplayString()}"

                // While the button is enabled, selectedItems holds exactly the ticked, non-bottom
                // entries counted in totalSize.
                selectedItems.clear()
                val cloneList = filteredList.filter {
                    it.isChecked
                }
                selectedItems.addAll(cloneList)

            }
        }
    }

    /** The leave sheet (factory kind 0) that back opens. */
    val backCallback: Lazy<Any?>
        get() = loadingDialog

    /**
     * Gives a static call form, so a handler holding only the fragment can trigger a refresh.
     */
    companion object {
        /** The selection handlers' call form of [refreshButtonState]. */
        @JvmStatic
        fun refreshButtonState(fragment: FCDownloadFragment) = fragment.refreshButtonState()
    }
}
