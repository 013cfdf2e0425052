/*
 * Classifies one File per invoke into caller-supplied lists and into CleanViewModel's category
 * lists, as a (File) -> Unit that can be handed to any per-file callback. A regular file becomes a
 * FileItem whose path is tested against query. A match goes to results plus exactly one model
 * list, picked by the first FileChecks test that passes. The audio, small-file, screenshot and
 * video checks after that run on every regular file, matched or not, so one item can sit in
 * several lists. Directories add only to folders, and only when CleanViewModel.isEmptyFolder
 * accepts them.
 */
package app.zenbebex

import app.filetype.FileChecks
import app.filetype.HashUtil
import app.filetype.MimeType
import java.io.File

class FileScanner(
    private val query: String?,
    private val results: ArrayList<FileItem>,
    private val audioFiles: ArrayList<FileItem>,
    private val flaggedFiles: ArrayList<FileItem>,
    private val largeFiles: ArrayList<FileItem>,
    private val videoFiles: ArrayList<FileItem>,
    private val folders: ArrayList<FileItem>,
    private val model: CleanViewModel
) : (File) -> Unit {

    override fun invoke(file: File) {
        val anyMime = MimeType.ANY_MIME_TYPE
        val type = HashUtil.mimeTypeOf(file.extension)
        val name = file.absolutePath
        val lastModified = file.name
        val fileObject = file.lastModified()
        val fileItem = FileItem(
            name,
            lastModified,
            fileObject,
            file.length(),
            type,
            false,
            false,
            0L,
            null,
            null,
            false,
            false
        )
        if (file.isFile) {
            // query must be non-null once a regular file is seen, or this throws
            // NullPointerException; the match is case-sensitive on the absolute path.
            if (fileItem.filePath.contains(query!!, false)) {
                results.add(fileItem)
                when {
                    FileChecks.isVideo(fileItem.mimeType) -> {
                        model.photoList.add(fileItem)
                    }
                    FileChecks.isAudio(fileItem.mimeType) -> {
                        model.videoList.add(fileItem)
                    }
                    FileChecks.isImage(fileItem.mimeType) -> {
                        model.audioList.add(fileItem)
                    }
                    FileChecks.isApk(fileItem.mimeType) -> {
                        model.documentList.add(fileItem)
                    }
                    FileChecks.isDocument(fileItem.mimeType) -> {
                        model.apkList.add(fileItem)
                    }
                    else -> {
                        model.residualList.add(fileItem)
                    }
                }
            }
            if (FileChecks.isAudio(fileItem.mimeType)) {
                audioFiles.add(fileItem)
            }
            if (CleanViewModel.isSmallFile(fileItem)) {
                flaggedFiles.add(fileItem)
            }
            if (model.isScreenshot(fileItem)) {
                largeFiles.add(fileItem)
            }
            if (FileChecks.isVideo(fileItem.mimeType)) {
                videoFiles.add(fileItem)
            }
        }
        if (file.isDirectory) {
            if (CleanViewModel.isEmptyFolder(fileItem)) {
                // A new item is built with DIRECTORY_MIME_TYPE because fileItem's mime came from
                // the extension lookup.
                folders.add(FileItem(file.absolutePath,
                    file.name, file.lastModified(), file.length(), MimeType.DIRECTORY_MIME_TYPE, false, false, 0L, null, null, false, false))
            }
        }
    }
}
