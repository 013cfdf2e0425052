/*
 * Shows the results of a per-app junk scan as up to four preview panels (images, other files,
 * videos, audio), filled from lists in the shared CleanViewModel, and keeps a clean button in step
 * with what is checked. onViewCreated reads SCAN_TYPE to pick the title and AppUtils flags, then
 * rebuilds the preview item lists and puts the same item objects into selectedGridItems and
 * selectedFileItems. updateCleanButton and onStop both read those two lists: the first sums the
 * checked sizes for the button, the second writes the checked FileItems back to the view model.
 * The binding is built once in onCreateView and dropped in onDestroyView, so every view access
 * goes through a nullable binding. Companion helpers open a file in another app or show its
 * details, and format a list's summed size.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.appclean

import android.content.Intent
import android.net.Uri
import android.os.Build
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
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.UiUpdateLambda as p0_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.e_2
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R

import views.ViewFinder

import app.alsalor.JunkItemAdapter
import app.alsalor.FileListUiItem

import java.io.File

import app.zenbebex.FileDetail
import app.zenbebex.CleanViewModel
import app.zenbebex.StoragePermissionFragment
import app.zenbebex.FileItem

import app.alsalor.images.ImageAdapter
import app.alsalor.images.ImageUiItem

import app.clean.scan.CleanActionClickListener
import app.clean.scan.CategoryNavigator
import app.clean.scan.ScannedActionHandler
import app.clean.scan.SelectedSizeUpdater
import scan.ScannedClickListener
import scan.ScannedPageTask

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.FileSizeFormatter

import app.compat.ItemPanelBinding

import app.view.binding.MainScreenBinding

import app.dialogs.BackDialogFragment
import app.dialogs.FileInfoDialogFragment
import app.dialogs.LargeFilesDeleteDialogFragment

import app.util.AppUtils

import settings.SettingsHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppCleanScannedFragment : StoragePermissionFragment() {

    companion object {
        @JvmStatic
        fun openFileWithViewer(fragment: AppCleanScannedFragment, file: FileItem) {
            fragment.context?.let { context ->
                val path = file.filePath
                // FileProvider.getUriForFile only resolves this authority if a provider with the
                // same authority is declared and the path lies inside one of its configured roots.
                val authority = "com.jallavan.junkfiles.mireria.junk.dradavo.fileProvider"
                val newFile = File(path)
                val intent = Intent(Intent.ACTION_VIEW)
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // NEW_TASK is set on both branches because the activity is started from a
                    // plain Context rather than through the fragment.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    FileProvider.getUriForFile(context, authority, newFile)
                } else {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    Uri.fromFile(newFile)
                }
                // Only the file type with ordinal 6 is handed to an external player
                val fileIntent = when (file.fileType.ordinal) {
                    6 -> intent.apply { setDataAndType(uri, "audio/*") }
                    else -> null
                }
                if (fileIntent != null) {
                    try {
                        context.startActivity(fileIntent)
                        // Set only after startActivity returns without throwing, so a failed
                        // launch leaves it unchanged.
                        ViewFinder.externalAppOpened = true
                    } catch (e: Exception) {
                        fragment.showFileDetail(file)
                        e.printStackTrace()
                    }
                } else {
                    fragment.showFileDetail(file)
                }
            }
        }

        @JvmStatic
        fun formatTotalSize(list: List<FileItem>): String {
            var totalSize = 0L
            list.forEach { totalSize += it.size }
            return FileSizeFormatter.format(totalSize).toDisplayString()
        }
    }

    /**
     * Null before onCreateView and after onDestroyView; every use below goes through ?. or
     * binding?.apply, so calls outside the view's lifetime do nothing.
     */
    var binding: MainScreenBinding? = null
    /**
     * Set from the SCAN_TYPE argument in onViewCreated. Only 0, 1 and 2 pick a title and turn on
     * an AppUtils flag; any other value leaves the default title and all four flags false.
     */
    var scanType: Int = 0
    val viewModel: CleanViewModel by activityViewModels()
    /**
     * Each adapter is lazy and built by a CleanActionClickListener given a distinct integer. An
     * adapter is created only when a panel that has data reads its value.
     */
    val imageAdapter: Lazy<ImageAdapter> = lazy(CleanActionClickListener(this, 8))
    val videoAdapter: Lazy<ImageAdapter> = lazy(CleanActionClickListener(this, 9))
    val fileAdapter: Lazy<JunkItemAdapter> = lazy(CleanActionClickListener(this, 7))
    val audioAdapter: Lazy<JunkItemAdapter> = lazy(CleanActionClickListener(this, 6))

    /**
     * Preview items for each panel: at most 8 for the two grids and 3 for the two lists, rebuilt
     * from empty on every onViewCreated.
     */
    val imageGridItems = ArrayList<ImageUiItem>()
    val videoGridItems = ArrayList<ImageUiItem>()
    val fileListItems = ArrayList<FileListUiItem>()
    val audioListItems = ArrayList<FileListUiItem>()

    /**
     * These hold the same item instances that are submitted to the adapters. A change to an item's
     * isChecked is therefore seen by updateCleanButton and onStop without copying anything.
     */
    @JvmField val selectedFileItems = ArrayList<FileListUiItem>()
    @JvmField val selectedGridItems = ArrayList<ImageUiItem>()

    /**
     * Both dialogs are created on first use and then reused for the life of the fragment instance.
     */
    val exitDialog: Lazy<LargeFilesDeleteDialogFragment> = lazy(CleanActionClickListener(this, 1))
    val confirmDialog: Lazy<BackDialogFragment> = lazy(CleanActionClickListener(this, 0))

    /**
     * A visible preview container is hidden first, and only a back press with no such container
     * shows the confirm dialog. When the binding is null the container is null, so the dialog is
     * shown.
     */
    fun handleBackPress() {
        val container = binding?.container
        if (container != null && container.isVisible) {
            container.isGone = true
        } else confirmDialog.value.showSafely(parentFragmentManager)
    }

    /**
     * Installs a VM policy built from a fresh builder, which replaces any VM policy set earlier in
     * the process.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only while the binding is null. Later calls return the same root,
        // and onDestroyView clears the binding so the next call inflates a fresh view.
        if (binding == null) {
            val view: View = inflater.inflate(R.layout.fragment_app_clean_scanned, container, false)

            // Looks up a required child view and reports the first missing one by its resource name
            fun requireChild(id: Int): View = ViewFinder.findChildViewById(id, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

            val appHasData = requireChild(R.id.app_has_data) as RelativeLayout
            val audioFilesView = ItemPanelBinding.bind(requireChild(R.id.audio_files_view))
            val flBtn = requireChild(R.id.fl_btn) as FrameLayout
            val imagesView = ItemPanelBinding.bind(requireChild(R.id.images_view))
            val ivBg = requireChild(R.id.iv_bg) as ImageView
            // Only checked for presence; this view is not kept in the binding.
            requireChild(R.id.ll_top_scanned) as LinearLayout
            val lottieCleanClick = requireChild(R.id.lottie_clean_click) as LottieAnimationView
            val noDataView = requireChild(R.id.no_data_view) as RelativeLayout
            val otherFilesView = ItemPanelBinding.bind(requireChild(R.id.other_files_view))
            val preview = requireChild(R.id.preview) as ImageView
            val previewContain = requireChild(R.id.preview_contain) as RelativeLayout
            val rootLayout = view as RelativeLayout
            val toolbar = requireChild(R.id.toolbar) as AppToolbar
            val tvMireRia = requireChild(R.id.tv_junk_clean) as TextView
            val tvJunkScannedSize = requireChild(R.id.tv_junk_scanned_size) as TextView
            val tvJunkScannedUnit = requireChild(R.id.tv_junk_scanned_unit) as TextView
            val videoFilesView = ItemPanelBinding.bind(requireChild(R.id.video_files_view))
            // Positional arguments, so their order must match MainScreenBinding's constructor
            // parameters exactly.
            this.binding = MainScreenBinding(
                rootLayout, appHasData, audioFilesView, flBtn,
                imagesView, ivBg, lottieCleanClick, noDataView, otherFilesView,
                preview, previewContain, rootLayout, toolbar, tvMireRia,
                tvJunkScannedSize, tvJunkScannedUnit, videoFilesView
            )
            return binding?.root
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view tree is not held by this fragment
        // instance.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the button each time the fragment becomes visible, including on return from
        // another screen, so its state reflects the current isChecked values.
        updateCleanButton()
    }

    /**
     * Sums the sizes of checked items from both selection lists. With nothing checked it disables
     * both button views, stops and hides the animation and shows the plain label. Otherwise it
     * enables them, plays btn_anim.json and appends the formatted total. Example: checked sizes
     * 1,000 and 3,000 give a total of 4,000, shown after the label text.
     */
    fun updateCleanButton() {
        var fileTotalSize = 0L
        var gridTotalSize = 0L
        val checkedFiles = selectedFileItems.filter { it.isChecked }
        val isAllFilesUnchecked = checkedFiles.isEmpty()
        for (item in checkedFiles) {
            gridTotalSize += item.data.size
        }
        val checkedGridItems = selectedGridItems.filter { it.isChecked }
        val isAllGridsUnchecked = checkedGridItems.isEmpty()
        for (gridItem in checkedGridItems) {
            fileTotalSize += gridItem.data.size
        }
        val totalSize = gridTotalSize + fileTotalSize
        val btnContainer = binding?.primaryView
        val tvBtn = binding?.titleText
        val btnBtn = binding?.frame
        // The cast allows null. The label is set inside the let blocks, so it only changes when
        // this Lottie view exists.
        val lakeBtn = binding?.lottieView as LottieAnimationView?
        if (isAllFilesUnchecked && isAllGridsUnchecked) {
            btnContainer?.isEnabled = false
            btnBtn?.isEnabled = false
            lakeBtn?.let { lottie ->
                lottie.cancelAnimation()
                lottie.isGone = true
                tvBtn?.text = getString(R.string.junk_clean_btn)
            }
        } else {
            btnContainer?.isEnabled = true
            btnBtn?.isEnabled = true
            lakeBtn?.let { lottie ->
                lottie.isVisible = true
                NavigationHelper.playLottie(lottie, "btn_anim.json", -1)
                val sizeText = FileSizeFormatter.format(totalSize).toDisplayString()
                tvBtn?.text = getString(R.string.junk_clean_btn) + " " + sizeText
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hands the checked preview items back to the view model: grid items from both the image
        // and video panels go to updateCheckedMedia, and list items from both the file and audio
        // panels go to updateCheckedFiles with filesData. Each passed FileItem has isChecked
        // forced to true on the shared data object, and unchecked items are not passed at all.
        val checkedImages = ArrayList<FileItem>()
        for (uiItem in selectedGridItems.filter { it.isChecked }) {
            val item = uiItem.data.apply { this.isChecked = true }
            checkedImages.add(item)
        }
        val checkedOthers = ArrayList<FileItem>()
        for (uiItem in selectedFileItems.filter { it.isChecked }) {
            val item = uiItem.data.apply { this.isChecked = true }
            checkedOthers.add(item)
        }
        viewModel.updateCheckedMedia(checkedImages)
        CleanViewModel.updateCheckedFiles(checkedOthers, viewModel.filesData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to 0, which selects the first toolbar branch below.
        arguments?.let { bundle -> scanType = bundle.getInt("SCAN_TYPE", 0) }
        AnalyticsLogger.logEvent("WA_MID_PAGE")

        binding?.apply {
            // Both start disabled; updateCleanButton enables them once at least one item is
            // checked.
            primaryView.isEnabled = false
            frame.isEnabled = false
            container.setOnClickListener {
                container.isGone = true
            }
            frame.setOnClickListener(ScannedClickListener(this@AppCleanScannedFragment, 0))
        }

        binding?.toolbar?.apply {
            setColorResId(R.color.white)
            // All four flags are cleared before the switch, so at most one of them is true
            // afterwards.
            AppUtils.tiktokEnabled = false
            AppUtils.whatsappEnabled = false
            AppUtils.facebookEnabled = false
            AppUtils.deepEnabled = false
            when (scanType) {
                0 -> {
                    AnalyticsLogger.logEvent("TT_LIST_PAGE")
                    setTitle(getString(R.string.home_title_tiktok_cleaning_in))
                    AppUtils.tiktokEnabled = true
                }

                1 -> {
                    AnalyticsLogger.logEvent("WA_LIST_PAGE")
                    setTitle(getString(R.string.home_title_whatsapp_cleaning_in))
                    AppUtils.whatsappEnabled = true
                }
                2 -> {
                    AnalyticsLogger.logEvent("FB_LIST_PAGE")
                    setTitle(getString(R.string.home_title_fb_cleaning_in))
                    AppUtils.facebookEnabled = true
                }
            }
        }

        binding?.toolbar?.backBtn?.setOnClickListener(ScannedClickListener(this, 1))
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and recreated views do not stack duplicate callbacks.
        val onBackPressedCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }
        }
        val onBackPress = requireActivity().onBackPressedDispatcher
        onBackPress.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Launched on the fragment's lifecycleScope rather than the view's, so it is tied to the
        // fragment's lifecycle, not the view's.
        lifecycleScope.launch(block = ScannedPageTask(this, null))
        // The fragment instance and these lists survive view recreation. Without clearing, a
        // second onViewCreated would append duplicate items to the adapters and selections.
        selectedFileItems.clear()
        selectedGridItems.clear()
        imageGridItems.clear()
        videoGridItems.clear()
        fileListItems.clear()
        audioListItems.clear()
        // Source lists for the panels in order: image panel, other-files panel, video panel and
        // audio panel.
        val images = viewModel.syncUnusedApps
        val files = viewModel.syncScreenshots
        val videos = viewModel.syncDuplicates
        val audios = viewModel.syncOldFiles
        // With all four lists empty it shows the empty state, recolours the toolbar and root to
        // white, and returns before any adapter is created or any list is filled.
        if (images.isEmpty() && files.isEmpty() && videos.isEmpty() && audios.isEmpty()) {
            binding?.apply {
                dataLayout.isGone = true
                contentLayout.isVisible = true
                toolbar.setColorResId(R.color.tv_main)
                toolbar.setBackgroundResource(R.color.white)
                rootLayout.setBackgroundColor(SettingsHolder.getContext().getColor(R.color.white))
            }
            return
        }

        binding?.apply {
            // This layout's four panels: images, other files, videos and audio.
            val actionView = imagesPanel
            val rightPanel = filesPanel
            val footerPanel = videosPanel
            val leftPanel = audioPanel
            if (images.isNotEmpty()) {
                val left = actionView
                left.panelContent.isVisible = true
                left.titleText.text =
                    getString(R.string.large_files_title_type_image)
                left.sizeText.text = formatTotalSize(images)
                val recyclerView: RecyclerView = left.recyclerView
                context?.let { context ->
                    recyclerView.layoutManager = GridLayoutManager(context, 4)
                }
                recyclerView.adapter = imageAdapter.value
                // Caps the grid at 8 tiles. With 11 images the first 8 become tiles and the 8th
                // gets haveMore; with exactly 8 images no tile is flagged.
                val max = if (images.size > 8) 8 else images.size
                for (index in 0 until max) {
                    val isChecked = images[index].isChecked
                    val data = images[index]
                    imageGridItems.add(ImageUiItem(data = data, isChecked = isChecked, haveMore = false))
                }
                if (images.size > max) {
                    // Only the last shown tile carries haveMore, and only when items were left
                    // out.
                    imageGridItems[imageGridItems.lastIndex].haveMore = true
                }
                imageAdapter.value.apply {
                    onEmptyCallback = CleanActionClickListener(this@AppCleanScannedFragment, 2)
                    onRefresh = CategoryNavigator(
                        this@AppCleanScannedFragment,
                        viewModel,
                        0
                    )
                    val imageAdapter = this
                    onCheckChanged = p0_2(9, this@AppCleanScannedFragment, imageAdapter) as (String) -> Unit
                }
                imageAdapter.value.submitList(imageGridItems)

                // Image tiles go into the shared grid selection; video tiles are added to the same
                // list further down.
                selectedGridItems.addAll(imageGridItems)
            } else {
                // When this category is empty, the panel's emptyLayout view is hidden and no
                // adapter is attached.
                actionView.emptyLayout.isGone = true
            }
            if (files.isNotEmpty()) {
                rightPanel.titleText.text =
                    getString(R.string.files)
                rightPanel.sizeText.text = formatTotalSize(files)
                context?.let { context ->
                    rightPanel.recyclerView.layoutManager = LinearLayoutManager(context)
                }
                rightPanel.recyclerView.adapter = fileAdapter.value
                // Caps the list at 3 rows. With 5 files the first 3 are shown and the third gets
                // haveMore.
                val max = if (files.size > 3) 3 else files.size
                for (index in 0 until max) {
                    val isChecked = files[index].isChecked
                    val data = files[index]
                    fileListItems.add(FileListUiItem(data, isChecked))
                }
                if (files.size > max) {
                    fileListItems[fileListItems.lastIndex].haveMore = true
                }
                fileAdapter.value.apply {
                    onItemClickListener = CleanActionClickListener(
                        this@AppCleanScannedFragment,
                        3
                    )
                    onItemLongClickListener = CategoryNavigator(
                        this@AppCleanScannedFragment,
                        viewModel,
                        1
                    )
                    onItemCheckListener = ScannedActionHandler(this@AppCleanScannedFragment, 1)
                }
                fileAdapter.value.submitList(fileListItems)
                // Other-file rows share selectedFileItems with the audio rows added below, so
                // onStop passes both to updateCheckedFiles.
                selectedFileItems.addAll(fileListItems)
            } else {
                rightPanel.emptyLayout.isGone = true
            }
            if (videos.isNotEmpty()) {
                footerPanel.titleText.text =
                    getString(R.string.full_clean_title_video_files)
                footerPanel.sizeText.text = formatTotalSize(videos)
                context?.let { context ->
                    footerPanel.recyclerView.layoutManager = GridLayoutManager(context, 4)
                }
                footerPanel.recyclerView.adapter = videoAdapter.value
                // Same 8-tile cap and haveMore rule as the image grid, applied to the video list.
                val max = if (videos.size > 8) 8 else videos.size
                for (index in 0 until max) {
                    val isChecked = videos[index].isChecked
                    val data = videos[index]
                    videoGridItems.add(ImageUiItem(data = data, isChecked = isChecked, haveMore = false))
                }
                if (videos.size > max) {
                    videoGridItems[videoGridItems.lastIndex].haveMore = true
                }
                videoAdapter.value.apply {
                    onEmptyCallback = CleanActionClickListener(this@AppCleanScannedFragment, 4)
                    onRefresh = CategoryNavigator(
                        this@AppCleanScannedFragment,
                        viewModel,
                        2
                    )
                    onItemClick = ScannedActionHandler(this@AppCleanScannedFragment, 2)
                }
                videoAdapter.value.submitList(videoGridItems)
                // Video tiles join the image tiles in selectedGridItems, so onStop sends both to
                // updateCheckedMedia.
                selectedGridItems.addAll(videoGridItems)
            } else {
                footerPanel.emptyLayout.isGone = true
            }
            if (audios.isNotEmpty()) {
                leftPanel.titleText.text =
                    getString(R.string.full_clean_title_audio_files)
                leftPanel.titleText.text = getString(R.string.full_audio)
                leftPanel.sizeText.text = formatTotalSize(audios)
                context?.let { context ->
                    leftPanel.recyclerView.layoutManager = LinearLayoutManager(context)
                }
                leftPanel.recyclerView.adapter = audioAdapter.value
                // Same 3-row cap and haveMore rule as the other-files list.
                val max = if (audios.size > 3) 3 else audios.size
                for (index in 0 until max) {
                    val isChecked = audios[index].isChecked
                    val data = audios[index]
                    audioListItems.add(FileListUiItem(data, isChecked))
                }
                if (audios.size > max) {
                    audioListItems[audioListItems.lastIndex].haveMore = true
                }
                audioAdapter.value.apply {
                    onItemClickListener = CleanActionClickListener(
                        this@AppCleanScannedFragment,
                        5
                    )
                    onItemLongClickListener = CategoryNavigator(
                        this@AppCleanScannedFragment,
                        viewModel,
                        3
                    )
                    onItemCheckListener = ScannedActionHandler(this@AppCleanScannedFragment, 3)
                }
                audioAdapter.value.submitList(audioListItems)
                selectedFileItems.addAll(audioListItems)
            } else {
                leftPanel.emptyLayout.isGone = true
            }
        }

    }

    fun showFileDetail(item: FileItem) {
        // Copies the name, path and size into a new FileDetail, converts lastModified through
        // e_2.p, and shows the result in a FileInfoDialogFragment using showSafely on the parent
        // fragment manager.
        val detail = FileDetail()
        detail.fileName = item.fileName
        detail.filePath = item.filePath
        detail.size = item.size
        detail.lastModified = e_2.p(item.lastModified)
        val info = FileInfoDialogFragment()
        info.fileInfo = detail
        info.showSafely(parentFragmentManager)
    }

    /** Opens [file] (see the companion's openFileWithViewer): audio in a player, else its details. */
    fun openFileWithViewer(file: FileItem) {
        openFileWithViewer(this, file)
    }

    /**
     * Runs before the cleaning page opens: puts the checked files' paths and total size in the view
     * model and deletes them ([SelectedSizeUpdater]). The view model's lists are LiveData, so this
     * runs on the main thread.
     */
    suspend fun prepareAlsaLorData() {
        // The SelectedSizeUpdater body runs inside this Main-dispatcher context, so the calling
        // coroutine suspends until it finishes.
        withContext(Dispatchers.Main) {
            SelectedSizeUpdater(this@AppCleanScannedFragment, null).invokeSuspend(Unit)
        }
    }
}
