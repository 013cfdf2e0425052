/*
 * Runs a junk-file scan in one of two modes, shows its progress with a per-category done icon,
 * then lets the user check found files and delete them. onCreateView builds the view binding by
 * hand, and onViewCreated starts the scan through startScan or launchScan depending on isDeepScan.
 * Scan progress reaches the screen through updateProgress, which reads totals from the shared view
 * model, and results through showResult. The `selected` flags on junkGroups and junkItems drive
 * the clean button and are written back to the view model in onStop. loadAlsaLorData gathers the
 * checked files, records their paths and total size in the view model, deletes them and trims the
 * lists.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor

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
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import app.util.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.e_2
import com.facebook.appevents.i
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import analytics.EventLogger
import settings.SettingsHolder
import analytics.FileSizeFormatter as SizeFormatter
import analytics.NavigationHelper as ViewExtensions
import app.zenbebex.StoragePermissionFragment as BaseFragment
import app.zenbebex.FileDetail
import app.zenbebex.FileItem as JunkFile
import app.zenbebex.StorageViewModel as ScanViewModel
import app.view.binding.ScanPageBinding as FragmentFullCleanScanBinding
import app.dialogs.BackDialogFragment as ExitScanDialog
import app.dialogs.FileInfoDialogFragment as FileDetailDialog
import app.alsalor.AlsaLorViewModelProvider as ActivityStoreProducer
import app.alsalor.AlsaLorClickListener
import app.alsalor.AlsaLorLazyFactory as FullCleanLazyValue
import app.alsalor.FileListUiItem as JunkGroupItem
import fullscan.LaunchScanTask
import fullscan.SizeCountTask
import fullscan.StartScanTask
import scanbinding.ScanHeaderBinding as ScannedHeaderBinding
import views.ViewFinder as AppHelper
import java.io.File
import java.util.ArrayList
import app.alsalor.images.ImageUiItem as JunkListItem
import app.compat.ItemPanelBinding as CategoryRowBinding
import scanbinding.ScanHeaderBinding
import state.ScanFlags
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

class AlsaLorScanFragment : BaseFragment() {
    /**
     * The size the count animation in updateProgress starts from; it is set to currentProgress
     * once that animation has been started.
     */
    var lastProgress = 0L
    /**
     * Guards updateProgress so the count animation and the SizeCountTask launch happen only on the
     * first call for this fragment instance.
     */
    var progressStarted = false
    /**
     * Last total read from the view model: scannedTotalSize when updateProgress is told the run is
     * a scanned one, totalSize otherwise.
     */
    var currentProgress = 0L
    /**
     * Non-null only between onCreateView and onDestroyView. Each method here reads it through
     * ?.let or ?: return, so calls that arrive after the view is gone do nothing.
     */
    @JvmField
    var binding: FragmentFullCleanScanBinding? = null
    @JvmField
    var scanReady = false
    /**
     * Read once in onViewCreated to pick startScan (true) or launchScan (false).
     */
    @JvmField
    var isDeepScan = false
    @JvmField
    var hasPendingResult = false
    /**
     * Picks the event names logged by startScan and navigateAfterScan, and the set of view-model
     * lists loadAlsaLorData reads: three "more" lists instead of four "basic" ones.
     */
    @JvmField
    var isMoreMode = false

    val viewModel by i.e(this, ScanViewModel::class, ActivityStoreProducer(0, this), ActivityStoreProducer(1, this))

    /**
     * Rows whose `selected` flag feeds updateCleanButton and onStop, and whose `isChecked` flag
     * feeds loadAlsaLorData. Unlike the category lists, they are not cleared when the view is
     * rebuilt.
     */
    val junkGroups = ArrayList<JunkGroupItem>()
    val junkItems = ArrayList<JunkListItem>()

    /**
     * Each panel is created by FullCleanLazyValue on its first .value, keyed by its integer. The
     * cast fixes the type the factory must return for that key, and a mismatch throws
     * ClassCastException at that first access.
     */
    val apkPanel = lazy { FullCleanLazyValue(this, 1)() as app.dialogs.LargeFilesDeleteDialogFragment }
    val audioPanel = lazy { FullCleanLazyValue(this, 2)() as RecyclerView.Adapter<*>? }
    /**
     * The per-category lists are emptied in onCreateView each time a new view is built.
     */
    val blurredItems = ArrayList<JunkGroupItem>()
    val blurredPanel = lazy { FullCleanLazyValue(this, 4)() as RecyclerView.Adapter<*>? }
    val downloadItems = ArrayList<JunkListItem>()
    val screenPanel = lazy { FullCleanLazyValue(this, 7)() as RecyclerView.Adapter<*>? }
    val emptyItems = ArrayList<JunkListItem>()
    val emptyPanel = lazy { FullCleanLazyValue(this, 6)() as RecyclerView.Adapter<*>? }
    val screenItems = ArrayList<JunkGroupItem>()
    val videoPanel = lazy { FullCleanLazyValue(this, 5)() as RecyclerView.Adapter<*>? }
    val videoItems = ArrayList<JunkGroupItem>()
    val downloadPanel = lazy { FullCleanLazyValue(this, 3)() as RecyclerView.Adapter<*>? }
    val apkItems = ArrayList<JunkGroupItem>()
    val morePanel = lazy { FullCleanLazyValue(this, 8)() as RecyclerView.Adapter<*>? }
    val moreItems = ArrayList<JunkListItem>()
    /**
     * Built once by factory key 0. handleBack casts it to ExitScanDialog on every use.
     */
    private val exitDialog by lazy(FullCleanLazyValue(this, 0))

    fun startScan() {
        // Stores the start time before logging, so the saved time is set even if the scan
        // coroutine never gets to run.
        SettingsHolder.prefs().setMireRiaTime2(System.currentTimeMillis())
        if (isMoreMode) EventLogger.log("DEEP_MORE_MID_PAGE") else EventLogger.log("DEEP_MID_PAGE")
        // launchWhenStarted holds the task until the fragment is at least STARTED and suspends it
        // while it drops below that state.
        lifecycleScope.launchWhenStarted(StartScanTask(this, null))
    }

    fun launchScan() {
        // Same lifecycle gating as startScan, but with no timestamp and no page event.
        lifecycleScope.launchWhenStarted(LaunchScanTask(this, null))
    }

    fun updateCleanButton() {
        // Enabling depends only on whether any row is selected, not on the size. A selection made
        // only of zero-byte files still enables the button and shows a formatted zero.
        val selectedGroups = junkGroups.filter { it.selected }
        val noGroupSelected = selectedGroups.isEmpty()
        val groupSize = selectedGroups.sumOf { it.file.size }
        val selectedItems = junkItems.filter { it.selected }
        val noItemSelected = selectedItems.isEmpty()
        val itemSize = selectedItems.sumOf { it.file.size }
        // Example: selected groups of 3,000,000 and 1,000,000 bytes plus one selected item of
        // 2,000,000 bytes give totalSize 6,000,000, which SizeFormatter turns into the label
        // suffix.
        val totalSize = groupSize + itemSize
        binding?.let { b ->
            val tvCleanBtn = b.tvMireRia
            val llClickClean = b.flBtn
            val btnClean = b.ivBg
            val lottieAnimation = b.lottieCleanClick
            // With nothing selected, both the background image and its frame are disabled, so
            // neither can take the click. The looping animation is also cancelled and hidden.
            if (noGroupSelected && noItemSelected) {
                btnClean.isEnabled = false
                llClickClean.isEnabled = false
                lottieAnimation.cancelAnimation()
                lottieAnimation.visibility = View.GONE
                tvCleanBtn.text = getString(R.string.junk_clean_btn)
            } else {
                btnClean.isEnabled = true
                llClickClean.isEnabled = true
                lottieAnimation.visibility = View.VISIBLE
                ViewExtensions.playLottie(lottieAnimation, "btn_anim.json", -1)
                tvCleanBtn.text = "${getString(R.string.junk_clean_btn)} ${SizeFormatter.format(totalSize).withUnit()}"
            }
        }
    }

    fun handleBack() {
        binding?.let { b ->
            if (b.previewContain.visibility == View.VISIBLE) {
                b.previewContain.visibility = View.GONE
                return
            }
        }
        (exitDialog as ExitScanDialog).showConfirm(parentFragmentManager)
    }

    fun showDetailDialog(junkInfo: JunkFile) {
        // Copies the file's fields into a FileDetail for the info sheet. openFile falls back to
        // this sheet when the file is not handed to another app.
        val detailInfo = FileDetail()
        detailInfo.name = junkInfo.name
        detailInfo.path = junkInfo.path
        detailInfo.size = junkInfo.size
        detailInfo.dateText = e_2.p(junkInfo.lastModified)
        val sheet = FileDetailDialog()
        sheet.fileDetail = detailInfo
        sheet.showDialog(parentFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the process-wide StrictMode VM policy with one built from a fresh builder,
        // which has no detections enabled.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assembled by hand from lookups on the inflated tree, not by a generated
        // bind call.
        val view = inflater.inflate(R.layout.fragment_full_clean_scan, container, false)

        // Looks up a required child of root and fails the way a generated view binding does
        fun <T : View> requireChild(root: View, id: Int): T {
            @Suppress("UNCHECKED_CAST")
            val child = AppHelper.findChildView(id, root) as T?
            return child ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(id))
            )
        }

        // The five category rows are wrapped with CategoryRowBinding. Each lookup throws
        // NullPointerException naming the missing resource, as a generated binding would.
        val apkBinding = CategoryRowBinding.bind(requireChild<View>(view, R.id.apk_files_view))
        val audioBinding = CategoryRowBinding.bind(requireChild<View>(view, R.id.audio_files_view))
        val blurredBinding = CategoryRowBinding.bind(requireChild<View>(view, R.id.blurred_images_view))
        val downloadBinding = CategoryRowBinding.bind(requireChild<View>(view, R.id.download_files_view))
        val emptyBinding = CategoryRowBinding.bind(requireChild<View>(view, R.id.empty_dirs_view))
        val flBtn = requireChild<FrameLayout>(view, R.id.fl_btn)

        // The scanning header's children are looked up with scanTop as the root because the
        // scanned header reuses the same ids (fl_more, tv_more, view_more and the others).
        val scanTop = requireChild<View>(view, R.id.full_scan_top)
        val clScanPro = requireChild<FrameLayout>(scanTop, R.id.cl_scan_pro)
        val scanFlMore = requireChild<FrameLayout>(scanTop, R.id.fl_more)
        val scanFlRecommended = requireChild<FrameLayout>(scanTop, R.id.fl_recommended)
        // The result is discarded; the call only makes inflation fail early if ll_top_scan is
        // missing.
        requireChild<LinearLayout>(scanTop, R.id.ll_top_scan)
        val lottieViewScan = requireChild<LottieAnimationView>(scanTop, R.id.lottie_view_scan)
        val pbScan = requireChild<ProgressBar>(scanTop, R.id.pb_scan)
        // The header root must be a LinearLayout, or this cast throws ClassCastException.
        val scanTopRoot = scanTop as LinearLayout
        val tvJunkSize = requireChild<TextView>(scanTop, R.id.tv_junk_size)
        val tvJunkUnit = requireChild<TextView>(scanTop, R.id.tv_junk_unit)
        val scanTvMore = requireChild<TextView>(scanTop, R.id.tv_more)
        val scanTvRecommended = requireChild<TextView>(scanTop, R.id.tv_recommended)
        val tvScan = requireChild<TextView>(scanTop, R.id.tv_scan)
        val tvScanPath = requireChild<TextView>(scanTop, R.id.tv_scan_path)
        val scanViewMore = requireChild<View>(scanTop, R.id.view_more)
        val scanViewRecommended = requireChild<View>(scanTop, R.id.view_recommended)
        val topScanBinding = ScanHeaderBinding(
            scanTopRoot,
            clScanPro,
            scanFlMore,
            scanFlRecommended,
            lottieViewScan,
            pbScan,
            tvJunkSize,
            tvJunkUnit,
            scanTvMore,
            scanTvRecommended,
            tvScan,
            tvScanPath,
            scanViewMore,
            scanViewRecommended,
            2
        )

        // The header shown after scanning is built the same way, rooted at full_scanned_top.
        val scannedTop = requireChild<View>(view, R.id.full_scanned_top)
        val scannedFlMore = requireChild<FrameLayout>(scannedTop, R.id.fl_more)
        val scannedFlRecommended = requireChild<FrameLayout>(scannedTop, R.id.fl_recommended)
        requireChild<LinearLayout>(scannedTop, R.id.ll_top_scanned)
        val scannedTopRoot = scannedTop as LinearLayout
        val tvJunkScannedSize = requireChild<TextView>(scannedTop, R.id.tv_junk_scanned_size)
        val tvJunkScannedUnit = requireChild<TextView>(scannedTop, R.id.tv_junk_scanned_unit)
        val scannedTvMore = requireChild<TextView>(scannedTop, R.id.tv_more)
        val scannedTvRecommended = requireChild<TextView>(scannedTop, R.id.tv_recommended)
        val scannedViewMore = requireChild<View>(scannedTop, R.id.view_more)
        val scannedViewRecommended = requireChild<View>(scannedTop, R.id.view_recommended)
        // ScannedHeaderBinding is an import alias of the same ScanHeaderBinding class; this call
        // uses its shorter ten-argument constructor, which has no progress or status views.
        val topClickedBinding = ScannedHeaderBinding(
            scannedTopRoot,
            scannedFlMore,
            scannedFlRecommended,
            tvJunkScannedSize,
            tvJunkScannedUnit,
            scannedTvMore,
            scannedTvRecommended,
            scannedViewMore,
            scannedViewRecommended,
            3
        )

        // Each category has an in-progress image (…Pro) and a done image (…Ok); swapProForOk hides
        // the first and shows the second.
        val ivApkOk = requireChild<ImageView>(view, R.id.iv_apk_ok)
        val ivApkPro = requireChild<ImageView>(view, R.id.iv_apk_pro)
        val ivAudioOk = requireChild<ImageView>(view, R.id.iv_audio_ok)
        val ivAudioPro = requireChild<ImageView>(view, R.id.iv_audio_pro)
        val ivBg = requireChild<ImageView>(view, R.id.iv_bg)
        val ivBlurredOk = requireChild<ImageView>(view, R.id.iv_blurred_ok)
        val ivBlurredPro = requireChild<ImageView>(view, R.id.iv_blurred_pro)
        val ivDownloadOk = requireChild<ImageView>(view, R.id.iv_download_ok)
        val ivDownloadPro = requireChild<ImageView>(view, R.id.iv_download_pro)
        val ivEmptyOk = requireChild<ImageView>(view, R.id.iv_empty_ok)
        val ivEmptyPro = requireChild<ImageView>(view, R.id.iv_empty_pro)
        val ivScreenOk = requireChild<ImageView>(view, R.id.iv_screen_ok)
        val ivScreenPro = requireChild<ImageView>(view, R.id.iv_screen_pro)
        val ivVideoOk = requireChild<ImageView>(view, R.id.iv_video_ok)
        val ivVideoPro = requireChild<ImageView>(view, R.id.iv_video_pro)
        val llApkItem = requireChild<LinearLayout>(view, R.id.ll_apk_item)
        val llAudioItem = requireChild<LinearLayout>(view, R.id.ll_audio_item)
        val llBlurredItem = requireChild<LinearLayout>(view, R.id.ll_blurred_item)
        val llDownloadItem = requireChild<LinearLayout>(view, R.id.ll_download_item)
        val llEmptyItem = requireChild<LinearLayout>(view, R.id.ll_empty_item)
        val llAlsaLorScan = requireChild<LinearLayout>(view, R.id.ll_full_clean_scan)
        val llScreenItem = requireChild<LinearLayout>(view, R.id.ll_screen_item)
        val llVideoItem = requireChild<LinearLayout>(view, R.id.ll_video_item)
        val lottieClean = requireChild<LottieAnimationView>(view, R.id.lottie_clean_click)
        val preview = requireChild<ImageView>(view, R.id.preview)
        val previewContain = requireChild<RelativeLayout>(view, R.id.preview_contain)
        val rlScanned = requireChild<RelativeLayout>(view, R.id.rl_scanned)
        val screenShotsBinding = CategoryRowBinding.bind(requireChild<View>(view, R.id.screen_shots_view))
        val toolbarClean = requireChild<AppToolbar>(view, R.id.toolbar_clean)
        val tvMireRia = requireChild<TextView>(view, R.id.tv_junk_clean)
        val videoFilesBinding = CategoryRowBinding.bind(requireChild<View>(view, R.id.video_files_view))
        val viewDivApk = requireChild<View>(view, R.id.view_div_apk)
        val viewDivAudio = requireChild<View>(view, R.id.view_div_audio)
        val viewDivBlur = requireChild<View>(view, R.id.view_div_blur)
        val viewDivDownload = requireChild<View>(view, R.id.view_div_download)
        val viewDivScreen = requireChild<View>(view, R.id.view_div_screen)
        // The arguments are positional, so their order must match the binding constructor. The
        // inflated root must be a RelativeLayout.
        binding = FragmentFullCleanScanBinding(
            view as RelativeLayout,
            apkBinding,
            audioBinding,
            blurredBinding,
            downloadBinding,
            emptyBinding,
            flBtn,
            topScanBinding,
            topClickedBinding,
            ivApkOk,
            ivApkPro,
            ivAudioOk,
            ivAudioPro,
            ivBg,
            ivBlurredOk,
            ivBlurredPro,
            ivDownloadOk,
            ivDownloadPro,
            ivEmptyOk,
            ivEmptyPro,
            ivScreenOk,
            ivScreenPro,
            ivVideoOk,
            ivVideoPro,
            llApkItem,
            llAudioItem,
            llBlurredItem,
            llDownloadItem,
            llEmptyItem,
            llAlsaLorScan,
            llScreenItem,
            llVideoItem,
            lottieClean,
            preview,
            previewContain,
            rlScanned,
            screenShotsBinding,
            toolbarClean,
            tvMireRia,
            videoFilesBinding,
            viewDivApk,
            viewDivAudio,
            viewDivBlur,
            viewDivDownload,
            viewDivScreen
        )
        // Clears the category lists so rows from an earlier view are not appended to when the view
        // is recreated.
        videoItems.clear()
        emptyItems.clear()
        downloadItems.clear()
        blurredItems.clear()
        moreItems.clear()
        screenItems.clear()
        apkItems.clear()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding turns later progress and button updates into no-ops.
        // ScanFlags.viewDestroyed is a global flag, and nothing here sets it back to false.
        binding = null
        ScanFlags.viewDestroyed = true
    }

    override fun onStop() {
        super.onStop()
        // Only sets isSelected to true on selected files. Files whose rows are unselected keep
        // whatever isSelected value they already had.
        val selectedJunks = ArrayList<JunkFile>()
        for (i in junkItems) {
            if (i.selected) {
                val file = i.file
                file.isSelected = true
                selectedJunks.add(file)
            }
        }
        val selectedGroups = ArrayList<JunkFile>()
        for (g in junkGroups) {
            if (g.selected) {
                val file = g.file
                file.isSelected = true
                selectedGroups.add(file)
            }
        }
        // Item files go to markSelected. The same group list is applied to each of the four lists:
        // APK, blurred, screenshot and empty folders.
        viewModel.markSelected(selectedJunks)
        viewModel.applySelection(selectedGroups, viewModel.apkFiles)
        viewModel.applySelection(selectedGroups, viewModel.blurredFiles)
        viewModel.applySelection(selectedGroups, viewModel.screenshotFiles)
        viewModel.applySelection(selectedGroups, viewModel.emptyDirs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app-wide flags are set before the scan starts: three disabled and the deep flag on.
        AppUtils.tiktokEnabled = false
        AppUtils.whatsappEnabled = false
        AppUtils.facebookEnabled = false
        AppUtils.deepEnabled = true
        if (isDeepScan) {
            startScan()
        } else {
            launchScan()
        }
        binding?.let { b ->
            val backBtn = b.toolbarClean.backBtn
            // The toolbar back button gets click listener key 0. It is wired only if the toolbar
            // exposes a back button.
            backBtn?.setOnClickListener(AlsaLorClickListener(this, 0))
        }
        // Built by factory key 13 and forced at once through .value. It is registered with
        // viewLifecycleOwner, so the dispatcher drops it when this view is destroyed.
        val backPressedCallback = lazy(FullCleanLazyValue(this, 13))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback.value as OnBackPressedCallback
        )
    }

    /** True while a scan of either mode runs; the tab clicks wait for it to end. */
    var isScanning = false

    /** The view model under the call form the scan's helpers use. */
    @JvmName("scanViewModel")
    fun getViewModel(): ScanViewModel = viewModel

    /** Shows the results of the current mode over the lists the scan published. */
    fun showResult() {
        // Runs on the fragment's lifecycleScope, so the update is cancelled when the fragment is
        // destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, 0, app.alsalor.ScanUiUpdater(this, null), 3)
    }

    /** A row's check changed: the clean button follows the selection. */
    fun refreshState() {
        updateCleanButton()
    }

    /**
     * The instance forms forward to the static companion functions, which take the fragment as t.
     */
    fun openFile(junkInfo: JunkFile) = openFile(this, junkInfo)

    fun updateProgress(title: String, progress: Int, isScan: Boolean, isScanned: Boolean) =
        updateProgress(this, title, progress, isScan, isScanned)

    /**
     * Before the cleaning screen opens: the checked rows of the shown sections and the checked
     * files of the lists the detail screens edit become the view model's selection (paths and
     * their total size), and the files are deleted and dropped from the lists.
     */
    fun loadAlsaLorData() {
        val vm = viewModel
        // Keys are file paths, so a file checked both as a row and in a detail list is counted and
        // deleted once. Insertion order follows the order in which paths are first met.
        val checked = LinkedHashMap<String, JunkFile>()
        for (group in junkGroups) if (group.isChecked) checked[group.file.filePath] = group.file
        // Item rows with haveMore set are left out even when checked.
        for (item in junkItems) if (item.isChecked && !item.haveMore) checked[item.file.filePath] = item.file
        val lists = if (isMoreMode) {
            listOf(vm.moreFirstData, vm.moreSecondData, vm.moreThirdData)
        } else {
            listOf(vm.basicFirstData, vm.basicSecondData, vm.basicThirdData, vm.basicFourthData)
        }
        for (live in lists) {
            // A list whose LiveData holds null contributes nothing.
            for (file in live.value.orEmpty()) if (file.isChecked) checked[file.filePath] = file
        }
        vm.selectedPaths.clear()
        vm.selectedPaths.addAll(checked.keys)
        // lastModified receives the summed size. Example: checked files of 1,000 and 2,500 bytes
        // store 3,500.
        vm.lastModified = checked.values.sumOf { it.size }
        // The lists are pruned by path before any file is deleted.
        vm.removeDeletedFromAllLists(vm.selectedPaths)
        // The APK and empty-folder lists are not among the lists above, so what is left goes here.
        for (path in checked.keys) {
            val file = File(path)
            // Paths that no longer exist are skipped. deleteRecursively also removes folders; a
            // partial failure returns false, and that result is ignored.
            if (file.exists()) file.deleteRecursively()
        }
        for (live in lists) {
            // postValue can be called off the main thread, and observers receive the trimmed list
            // asynchronously.
            val left = live.value.orEmpty().filter { it.filePath !in checked.keys }
            live.postValue(left)
        }
    }

    companion object {
        @JvmStatic
        fun navigateAfterScan(t: AlsaLorScanFragment) {
            // The mode-specific event is logged first and the common DEEP_SCAN_RT second, then
            // navigation follows the action to the notify-guide screen.
            if (t.isMoreMode) {
                EventLogger.log("DEEP_MORE_MID_PAGE_RT")
            } else {
                EventLogger.log("DEEP_MID_PAGE_RT")
            }
            EventLogger.log("DEEP_SCAN_RT")
            t.openNextScreen(R.id.action_AlsaLorScanFragment_to_NotifyGuideFragment)
        }

        @JvmStatic
        fun openFile(t: AlsaLorScanFragment, junkInfo: JunkFile) {
            // Returns silently once the fragment is detached and has no context.
            val context = t.context ?: return
            val path = junkInfo.path
            val viewIntent = Intent("android.intent.action.VIEW")
            val uri: Uri
            // From Android N on, the file is shared as a content URI from FileProvider with a read
            // grant. That authority must match the provider declared for the app, or getUriForFile
            // throws. Older releases get a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.jallavan.junkfiles.mireria.junk.dradavo.fileProvider", File(path))
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                uri = Uri.fromFile(File(path))
            }
            // Only the file type at ordinal 6 is handed to an external audio player
            val intent: Intent? = if (junkInfo.fileType.ordinal == 6) {
                viewIntent.setDataAndType(uri, "audio/*")
                viewIntent
            } else {
                null
            }
            // Every other type goes straight to the detail sheet. A launch that throws, for
            // example when no app can open audio, also falls back to the sheet.
            if (intent != null) {
                try {
                    context.startActivity(intent)
                    // Set only after startActivity returns without throwing.
                    AppHelper.openedExternalApp = true
                } catch (e: Exception) {
                    t.showDetailDialog(junkInfo)
                    e.printStackTrace()
                }
            } else {
                t.showDetailDialog(junkInfo)
            }
        }

        @JvmStatic
        fun updateProgress(t: AlsaLorScanFragment, title: String, progress: Int, isScan: Boolean, isScanned: Boolean) {
            // Returns without any effect once the view is gone.
            val binding = t.binding ?: return
            val top = binding.fullScanTop
            (top.statusText as TextView).text = title
            (top.progressBar as ProgressBar).progress = progress
            val vm = t.viewModel
            // progressStarted is already true after the first call, so later calls only refresh
            // currentProgress. The count animation below runs once, from lastProgress (0 on a new
            // instance) to the first total read.
            t.currentProgress = if (isScanned) vm.scannedTotalSize else vm.totalSize
            if (!t.progressStarted) {
                ViewExtensions.animateCount(t, t.lastProgress, t.currentProgress, 1000L, n_2(binding, 8))
                t.lastProgress = t.currentProgress
                t.progressStarted = true
                // The size counting task is started once, on the IO dispatcher.
                CoroutineLauncher.launch(t.lifecycleScope, Dispatchers.IO, 0, SizeCountTask(t, null), 2)
            }
            // Progress is read on a 0–1000 scale. The scanned branch handles download, audio and
            // video; the other branch handles APK, blurred, screenshot and empty folders.
            if (isScanned) {
                // At exactly 1000, every icon of the branch is swapped, whatever isScan is.
                if (progress == 1000) {
                    swapProForOk(binding.ivDownloadPro, binding.ivDownloadOk)
                    swapProForOk(binding.ivAudioPro, binding.ivAudioOk)
                    swapProForOk(binding.ivVideoPro, binding.ivVideoOk)
                } else if (isScan && progress in 501..599) {
                    swapProForOk(binding.ivDownloadPro, binding.ivDownloadOk)
                } else if (isScan && progress in 600..779) {
                    swapProForOk(binding.ivAudioPro, binding.ivAudioOk)
                } else if (isScan && progress >= 999) {
                    swapProForOk(binding.ivVideoPro, binding.ivVideoOk)
                }
            } else {
                if (progress == 1000) {
                    swapProForOk(binding.ivApkPro, binding.ivApkOk)
                    swapProForOk(binding.ivBlurredPro, binding.ivBlurredOk)
                    swapProForOk(binding.ivScreenPro, binding.ivScreenOk)
                    swapProForOk(binding.ivEmptyPro, binding.ivEmptyOk)
                } else if (isScan && progress in 501..599) {
                    swapProForOk(binding.ivApkPro, binding.ivApkOk)
                } else if (isScan && progress in 600..749) {
                    swapProForOk(binding.ivBlurredPro, binding.ivBlurredOk)
                } else if (isScan && progress in 750..899) {
                    swapProForOk(binding.ivScreenPro, binding.ivScreenOk)
                } else if (isScan && progress >= 999) {
                    swapProForOk(binding.ivEmptyPro, binding.ivEmptyOk)
                }
            }
        }

        @JvmStatic
        fun swapProForOk(flScannedJunk: ImageView, tvProJunk: ImageView) {
            // Acts only while the first image still has an animation attached. Clearing it makes
            // repeat calls for the same band no-ops, and an image that never had an animation is
            // never swapped.
            if (flScannedJunk.animation != null) {
                flScannedJunk.animation.cancel()
                flScannedJunk.animation = null
                flScannedJunk.visibility = View.GONE
                tvProJunk.visibility = View.VISIBLE
            }
        }
    }
}
