/*
 * Runs the screenshot cleaning scan for ScreenShotsScanFragment. After the UI setup and a storage
 * permission check, one background job walks external storage, groups the view model's category
 * lists into a headed list and posts everything through LiveData, while a second job runs the
 * delayed scan with a progress callback. Both jobs must finish before the function waits on the
 * back callback and attaches an observer to oldFilesSource. If permission is still missing after
 * the prompt, it navigates to MainFragment and returns without scanning.
 */
package app.mireria.scan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.work.n_2
import app.filetype.HashUtil
import app.dispatch2.CallbackWrapper
import app.download.callbacks.FileCategory
import app.filetype.MimeType
import app.imagecompress.ScanProgressCallback
import app.zenbebex.CleanViewModel
import app.zenbebex.FileItem
import app.zenbebex.FileScanner
import app.zenbebex.FolderScanVisitor
import ads2.NativeAdManager
import analytics.NavigationHelper
import analytics.SystemUtils
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScanFragment
import flags.DebugFlags
import androidx.core.content.ContextCompat
import java.nio.file.Files as FileOps
import views.ViewFinder
import java.io.File
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun CoroutineScope.scanScreenshots(fragment: ScreenShotsScanFragment) {
    DebugFlags.enabled = false
    val binding = fragment.binding
    // binding is null when the fragment has no view; the UI setup is then skipped but the scan
    // still goes ahead.
    if (binding != null) {
        binding.scanView.tipsTv.setText(fragment.getString(R.string.scanning_screenshot))
        NavigationHelper.playAnimation(binding.lottieView, "similar_scan.json", -1)
    }

    if (!c_2.l(fragment)) {
        c_2.n(fragment)
    }
    if (!NativeAdManager.isAdAvailable()) {
        c_2.o(fragment)
    }

    val context = fragment.requireContext()
    // From API 30 the code checks the all-files access grant; on earlier versions it checks the
    // WRITE_EXTERNAL_STORAGE runtime permission.
    val hasPermission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
    } else {
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    // Without storage access, ask the user first and then request the permission
    val permissionGranted = hasPermission || run {
        fragment.requireContext()
        // && short-circuits, so the system permission request is made only when the dialog returns
        // true.
        SystemUtils.showDialogAndAwait(fragment.parentFragmentManager) && fragment.requestStoragePermission(null)
    }
    // On refusal the user goes back to MainFragment when a NavController is found; in either case
    // no scan runs.
    if (!permissionGranted) {
        val navController = c_2.h(fragment)
        if (navController != null) NavigationHelper.navigateTo(navController, R.id.MainFragment)
        return
    }
    ViewFinder.scanRunning = true
    ViewFinder.scanSource = 6
    // Runs on Dispatchers.Default, off the main thread, which is why every result below is
    // published with postValue.
    val scanJob = async(Dispatchers.Default) {
        val viewModel = fragment.viewModel.value
        val downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        val screenshotsPath = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_SCREENSHOTS).absolutePath
        } else null
        val dcimScreenshotsPath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots").absolutePath
        val largeFilesStateItems = ArrayList<FileItem>()
        val duplicatesStateItems = ArrayList<FileItem>()
        val largeFilesSourceItems = ArrayList<FileItem>()
        val duplicatesSourceItems = ArrayList<FileItem>()
        val oldFilesItems = ArrayList<FileItem>()
        val unusedAppsItems = ArrayList<FileItem>()

        viewModel.photoList = ArrayList()
        viewModel.videoList = ArrayList()
        viewModel.audioList = ArrayList()
        viewModel.documentList = ArrayList()
        viewModel.apkList = ArrayList()
        viewModel.residualList = ArrayList()

        try {
            val rootDir = Environment.getExternalStorageDirectory()
            // java.nio.file.Files.walkFileTree exists only from API 26. Older devices use
            // CleanViewModel.walkFiles with a FileScanner, which receives the same output lists in
            // a different argument order.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val visitor = FolderScanVisitor(downloadsPath, largeFilesSourceItems, largeFilesStateItems, duplicatesStateItems, duplicatesSourceItems, oldFilesItems, unusedAppsItems, viewModel)
                FileOps.walkFileTree(Paths.get(rootDir.absolutePath), visitor)
            } else {
                CleanViewModel.walkFiles(rootDir, FileScanner(downloadsPath, largeFilesStateItems, duplicatesStateItems, duplicatesSourceItems, oldFilesItems, unusedAppsItems, largeFilesSourceItems, viewModel))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        largeFilesStateItems.size
        duplicatesStateItems.size
        largeFilesSourceItems.size
        duplicatesSourceItems.size
        oldFilesItems.size
        unusedAppsItems.size
        viewModel.largeFilesState.postValue(largeFilesStateItems)
        viewModel.duplicatesState.postValue(duplicatesStateItems)
        viewModel.largeFilesSource.postValue(largeFilesSourceItems)
        viewModel.duplicatesSource.postValue(duplicatesSourceItems)
        viewModel.oldFilesSource.postValue(oldFilesItems)
        viewModel.unusedAppsSource.postValue(unusedAppsItems)

        // Each non-empty category gets a header item followed by its files
        val resultItems = ArrayList<FileItem>() // results
        // Each block stamps every item of one list with a category and sums their sizes into a
        // checked title header of that category. It flags the item HashUtil.getFromEnd(list, 1)
        // returns with isNeedRect, then appends the items. Example: sizes 100 and 250 give a
        // header with totalSize 350, followed by those two items.
        if (viewModel.photoList.isNotEmpty()) {
            viewModel.photoList?.forEach { it.type = FileCategory.VIDEO }
            var sum = 0L
            viewModel.photoList?.forEach { sum += it.size }
            resultItems.add(FileItem(null, null, 0L, 0L, MimeType.APK_MIME_TYPE, isChecked = true, isTitle = true, totalSize = sum, type = FileCategory.VIDEO))
            (viewModel.photoList?.let { HashUtil.getFromEnd(it, 1) } as FileItem).isNeedRect = true
            resultItems.addAll(viewModel.photoList)
        }

        if (viewModel.videoList.isNotEmpty()) {
            viewModel.videoList?.forEach { it.type = FileCategory.AUDIO }
            var sum = 0L
            viewModel.videoList?.forEach { sum += it.size }
            resultItems.add(FileItem(null, null, 0L, 0L, MimeType.APK_MIME_TYPE, isChecked = true, isTitle = true, totalSize = sum, type = FileCategory.AUDIO))
            (viewModel.videoList?.let { HashUtil.getFromEnd(it, 1) } as FileItem).isNeedRect = true
            resultItems.addAll(viewModel.videoList)
        }

        if (viewModel.audioList.isNotEmpty()) {
            viewModel.audioList?.forEach { it.type = FileCategory.IMAGE }
            var sum = 0L
            viewModel.audioList?.forEach { sum += it.size }
            resultItems.add(FileItem(null, null, 0L, 0L, MimeType.APK_MIME_TYPE, isChecked = true, isTitle = true, totalSize = sum, type = FileCategory.IMAGE))
            (viewModel.audioList?.let { HashUtil.getFromEnd(it, 1) } as FileItem).isNeedRect = true
            resultItems.addAll(viewModel.audioList)
        }

        if (viewModel.documentList.isNotEmpty()) {
            viewModel.documentList?.forEach { it.type = FileCategory.APK }
            var sum = 0L
            viewModel.documentList?.forEach { sum += it.size }
            resultItems.add(FileItem(null, null, 0L, 0L, MimeType.APK_MIME_TYPE, isChecked = true, isTitle = true, totalSize = sum, type = FileCategory.APK))
            (viewModel.documentList?.let { HashUtil.getFromEnd(it, 1) } as FileItem).isNeedRect = true
            resultItems.addAll(viewModel.documentList)
        }

        if (viewModel.apkList.isNotEmpty()) {
            viewModel.apkList?.forEach { it.type = FileCategory.DOCUMENT }
            var sum = 0L
            viewModel.apkList?.forEach { sum += it.size }
            resultItems.add(FileItem(null, null, 0L, 0L, MimeType.APK_MIME_TYPE, isChecked = true, isTitle = true, totalSize = sum, type = FileCategory.DOCUMENT))
            (viewModel.apkList?.let { HashUtil.getFromEnd(it, 1) } as FileItem).isNeedRect = true
            resultItems.addAll(viewModel.apkList)
        }

        if (viewModel.residualList.isNotEmpty()) {
            viewModel.residualList?.forEach { it.type = FileCategory.OTHER }
            var sum = 0L
            viewModel.residualList?.forEach { sum += it.size }
            resultItems.add(FileItem(null, null, 0L, 0L, MimeType.APK_MIME_TYPE, isChecked = true, isTitle = true, totalSize = sum, type = FileCategory.OTHER))
            (viewModel.residualList?.let { HashUtil.getFromEnd(it, 1) } as FileItem).isNeedRect = true
            resultItems.addAll(viewModel.residualList)
        }

        // This footer, with isShowItem set and no path, ends the list even when every category is
        // empty, so photosState never receives an empty list.
        resultItems.add(FileItem(null, null, 0L, 0L,null, isChecked = false, isShowItem = true))
        // Indexes are rewritten after assembly so that each index equals the item's position, with
        // headers and footer included: header 0, two files 1 and 2, footer 3.
        resultItems.forEachIndexed { idx, it ->
            it.index = idx
        }
        resultItems.forEach { item ->
            item.size
        }
        viewModel.photosState.postValue(resultItems)
    }
    // Runs at the same time as the scan job, running ScreenShotsDelayedScan with a
    // ScanProgressCallback built for this fragment.
    val progressJob = async(Dispatchers.Default) {
        val scanProgressCallback = ScanProgressCallback(3, fragment)
        coroutineScope(ScreenShotsDelayedScan(fragment, scanProgressCallback, null))
    }
    // Both awaits must return before going on, so the observer below is attached only after the
    // results are posted and the progress job has ended. An exception thrown in either job is
    // rethrown here.
    scanJob.await()
    progressJob.await()
    val backCallback = fragment.backCallback.value
    backCallback.awaitShown()
    // The observer is bound to viewLifecycleOwner, so it is removed when the fragment's view is
    // destroyed. As a new LiveData observer it receives the current oldFilesSource value once it
    // becomes active.
    fragment.viewModel.value.oldFilesSource.observe(fragment.viewLifecycleOwner, CallbackWrapper(13, n_2(fragment, 28) as (Any?) -> Unit))
}

/** The screenshot scan as a coroutine block, launched by ScreenShotsScanFragment.onViewCreated. */
class ScreenShotsScanCoroutine(private val fragment: ScreenShotsScanFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * completion is accepted and ignored, so this constructor behaves like the primary one.
     */
    constructor(fragment: ScreenShotsScanFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    /**
     * Runs the scan as an extension on the supplied scope, so both async jobs are children of that
     * scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.scanScreenshots(fragment)
}
