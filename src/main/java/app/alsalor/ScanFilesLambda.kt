/*
 * Scans external storage from its root and publishes grouped file lists to the fragment's view
 * model, in one of two modes picked by fragment.isMoreMode. On API 26 and later the tree is walked
 * with Files.walkFileTree and a visitor; older devices go through StorageViewModel.walkDirectory.
 * Either walk fills local lists and, in the more-mode branch, category lists held on the view
 * model. Afterward each list is sorted with its own comparator and posted, and the more-mode
 * branch also builds one flat, indexed list of category headers and items. flag is set true last,
 * after every post.
 */
package app.alsalor

import android.os.Build
import android.os.Environment
import androidx.navigation.ScanResultLambda as p_2
import androidx.recyclerview.widget.q_2
import app.filetype.HashUtil
import views.ViewFinder
import app.download.callbacks.FileCategory
import java.nio.file.Files as FileOps
import app.filetype.MimeType
import app.zenbebex.FileCollector
import app.zenbebex.FileItem
import app.zenbebex.FileScanVisitor
import app.zenbebex.MediaScanVisitor
import app.zenbebex.StorageViewModel
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import java.nio.file.Paths
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend function object run inside a coroutine; the fragment supplies the view model and the
 * mode, and flag is the completion marker written at the very end of invoke.
 */
class ScanFilesLambda(
    private val fragment: AlsaLorScanFragment,
    private val flag: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.isMoreMode) {
            val vm = fragment.getViewModel()
            vm.lastScanTime = 0L

            val bigFilesList = ArrayList<FileItem>()
            val duplicatesList = ArrayList<FileItem>()
            val appsPackageHeavyList = ArrayList<FileItem>()

            // The six category lists are replaced with empty ones before the walk, so what they
            // hold afterward comes from this scan only; the sections further down read them back
            // from vm.
            vm.photoList = ArrayList()
            vm.videoList = ArrayList()
            vm.audioList = ArrayList()
            vm.documentList = ArrayList()
            vm.apkList = ArrayList()
            vm.residualList = ArrayList()

            // A failure during the walk is only printed, and whatever the lists gathered up to
            // that point is still sorted and posted below, so a failed walk yields partial or
            // empty results instead of none.
            try {
                val rootDir = Environment.getExternalStorageDirectory()
                // Paths and Files.walkFileTree come from java.nio.file, which Android offers from
                // API 26 (O), hence the version check; both calls receive the same view model and
                // the same three lists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val rootPath = Paths.get(rootDir.absolutePath)
                    FileOps.walkFileTree(rootPath, MediaScanVisitor(vm, bigFilesList, duplicatesList, appsPackageHeavyList))
                } else {
                    StorageViewModel.walkDirectory(
                        rootDir,
                        p_2(vm, bigFilesList, duplicatesList, appsPackageHeavyList, 3)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            bigFilesList.size
            duplicatesList.size
            appsPackageHeavyList.size

            // Sorting is skipped below two items; the q_2 instance given to sortWith is the
            // comparator, and each list gets a different argument.
            if (bigFilesList.size > 1) {
                bigFilesList.sortWith(q_2(6))
            }
            vm.largeFilesState.postValue(bigFilesList)

            if (duplicatesList.size > 1) {
                duplicatesList.sortWith(q_2(7))
            }
            vm.duplicatesState.postValue(duplicatesList)

            if (appsPackageHeavyList.size > 1) {
                appsPackageHeavyList.sortWith(q_2(8))
            }
            vm.unusedAppsSource.postValue(appsPackageHeavyList)

            val deepCleanItems = ArrayList<FileItem>()

            // Each of the six sections below follows one pattern: sort, set every item's type to
            // one category, sum the sizes into a header row of that category, set isNeedRect on
            // one item, then append the header followed by the items; an empty list adds nothing,
            // not even a header.
            if (vm.photoList.isNotEmpty()) {
                if (vm.photoList.size > 1) vm.photoList.sortWith(q_2(24))
                for (item in vm.photoList) item.type = FileCategory.VIDEO

                var groupSize = 0L
                // groupSize is the plain sum of item sizes, e.g. two items of 1200 and 800 bytes
                // give a header groupSize of 2000.
                for (item in vm.photoList) groupSize += item.size

                // Category header carrying the group's total size
                deepCleanItems.add(
                    FileItem(
                        mime = MimeType.APK_MIME_TYPE,
                        valid = true,
                        apk = true,
                        groupSize = groupSize,
                        type = FileCategory.VIDEO
                    )
                )
                // The result of HashUtil.getItem with argument 1 is cast to FileItem, so a null or
                // non-FileItem result throws here and ends invoke before flag is set.
                val firstVideo = HashUtil.getItem(vm.photoList, 1) as FileItem
                firstVideo.isNeedRect = true
                deepCleanItems.addAll(vm.photoList)
            }

            if (vm.videoList.isNotEmpty()) {
                if (vm.videoList.size > 1) vm.videoList.sortWith(q_2(25))
                for (item in vm.videoList) item.type = FileCategory.AUDIO

                var groupSize = 0L
                for (item in vm.videoList) groupSize += item.size

                deepCleanItems.add(
                    FileItem(
                        mime = MimeType.APK_MIME_TYPE,
                        valid = true,
                        apk = true,
                        groupSize = groupSize,
                        type = FileCategory.AUDIO
                    )
                )
                val firstAudio = HashUtil.getItem(vm.videoList, 1) as FileItem
                firstAudio.isNeedRect = true
                deepCleanItems.addAll(vm.videoList)
            }

            if (vm.audioList.isNotEmpty()) {
                if (vm.audioList.size > 1) vm.audioList.sortWith(q_2(26))
                for (item in vm.audioList) item.type = FileCategory.IMAGE

                var groupSize = 0L
                for (item in vm.audioList) groupSize += item.size

                deepCleanItems.add(
                    FileItem(
                        mime = MimeType.APK_MIME_TYPE,
                        valid = true,
                        apk = true,
                        groupSize = groupSize,
                        type = FileCategory.IMAGE
                    )
                )
                val firstImage = HashUtil.getItem(vm.audioList, 1) as FileItem
                firstImage.isNeedRect = true
                val audioCount = vm.audioList.size
                deepCleanItems.addAll(vm.audioList)
            }

            if (vm.documentList.isNotEmpty()) {
                if (vm.documentList.size > 1) vm.documentList.sortWith(q_2(27))
                for (item in vm.documentList) item.type = FileCategory.APK

                var groupSize = 0L
                for (item in vm.documentList) groupSize += item.size

                deepCleanItems.add(
                    FileItem(
                        mime = MimeType.APK_MIME_TYPE,
                        valid = true,
                        apk = true,
                        groupSize = groupSize,
                        type = FileCategory.APK
                    )
                )
                val firstApk = HashUtil.getItem(vm.documentList, 1) as FileItem
                firstApk.isNeedRect = true
                deepCleanItems.addAll(vm.documentList)
            }

            if (vm.apkList.isNotEmpty()) {
                if (vm.apkList.size > 1) vm.apkList.sortWith(q_2(28))
                for (item in vm.apkList) item.type = FileCategory.DOCUMENT

                var groupSize = 0L
                for (item in vm.apkList) groupSize += item.size

                deepCleanItems.add(
                    FileItem(
                        mime = MimeType.APK_MIME_TYPE,
                        valid = true,
                        apk = true,
                        groupSize = groupSize,
                        type = FileCategory.DOCUMENT
                    )
                )
                val firstDoc = HashUtil.getItem(vm.apkList, 1) as FileItem
                firstDoc.isNeedRect = true
                deepCleanItems.addAll(vm.apkList)
            }

            if (vm.residualList.isNotEmpty()) {
                if (vm.residualList.size > 1) vm.residualList.sortWith(q_2(29))
                for (item in vm.residualList) item.type = FileCategory.OTHER

                var groupSize = 0L
                for (item in vm.residualList) groupSize += item.size

                deepCleanItems.add(
                    FileItem(
                        mime = MimeType.APK_MIME_TYPE,
                        valid = true,
                        apk = true,
                        groupSize = groupSize,
                        type = FileCategory.OTHER
                    )
                )
                val firstResidual = HashUtil.getItem(vm.residualList, 1) as FileItem
                firstResidual.isNeedRect = true

                deepCleanItems.addAll(vm.residualList)
            }

            // Trailing spacer item
            deepCleanItems.add(
                FileItem(
                    type = FileCategory.NULL,
                    intoPlay = true
                )
            )

            // Indexes are assigned only after every header, item and the spacer are in place, so
            // index equals list position; e.g. two photo items and one video item give header 0,
            // photos 1 and 2, header 3, video 4, spacer 5, and with all lists empty the spacer
            // alone gets 0.
            var idx = 0
            for (item in deepCleanItems) {
                item.index = idx
                idx++
            }

            for (item in deepCleanItems) {
                item.size
            }

            // addAll copied references, so the items posted here are the same objects still held
            // in the view model's category lists; a change to one shows in the other.
            vm.photosState.postValue(deepCleanItems)

        } else {
            val vm = fragment.getViewModel()
            // vm.appNames is emptied and then holds the storage root path, added just before the
            // walk starts.
            val excludedFolders = vm.appNames
            excludedFolders.clear()
            // totalBytes is zeroed before the walk; the visitors below receive vm.
            vm.totalBytes = 0L

            val bigFiles = ArrayList<FileItem>()
            val screenshotsList = ArrayList<FileItem>()
            val oldFilesList = ArrayList<FileItem>()
            val duplicateList = ArrayList<FileItem>()

            try {
                val rootDir = Environment.getExternalStorageDirectory()
                excludedFolders.add(rootDir.absolutePath)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val rootPath = Paths.get(rootDir.absolutePath)
                    FileOps.walkFileTree(rootPath, FileScanVisitor(vm, bigFiles, screenshotsList, oldFilesList, duplicateList))
                } else {
                    // FileCollector takes its lists in a different order than FileScanVisitor
                    // (screenshots, duplicates, old, big versus big, screenshots, old,
                    // duplicates), so a change to either constructor must keep each list in its
                    // matching slot.
                    StorageViewModel.walkDirectory(
                        rootDir,
                        FileCollector(vm, screenshotsList, duplicateList, oldFilesList, bigFiles)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (bigFiles.isNotEmpty() && bigFiles.size > 1) bigFiles.sortWith(q_2(9))
            vm.largeFilesSource.postValue(bigFiles)

            if (duplicateList.isNotEmpty() && duplicateList.size > 1) duplicateList.sortWith(q_2(10))
            vm.duplicatesSource.postValue(duplicateList)

            if (oldFilesList.isNotEmpty()) {
                if (oldFilesList.size > 1) oldFilesList.sortWith(q_2(11))
                // ViewFinder.oldFilesCount is written only when old files were found; with an
                // empty list it keeps whatever value it had before.
                ViewFinder.oldFilesCount = oldFilesList.size
            }
            vm.oldFilesSource.postValue(oldFilesList)

            if (screenshotsList.isNotEmpty() && screenshotsList.size > 1) screenshotsList.sortWith(
                q_2(12)
            )
            vm.screenshotsLive.postValue(screenshotsList)
        }
        // Reached only after all posts of the chosen branch; an exception outside the try blocks,
        // such as from a comparator or the casts above, skips it, so a true flag means the results
        // were published.
        flag.element = true
    }
}
