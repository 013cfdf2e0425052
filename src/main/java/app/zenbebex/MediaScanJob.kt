package app.zenbebex

import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The large files scan: walks external storage for files of at least [MIN_SIZE] bytes and posts
 * them to the view model's files, grouped by type (one header row per type holding the type's
 * total, then its files, largest first), with their total in largeFilesSize.
 */
class MediaScanJob(private val viewModel: StorageViewModel) {
    fun run() {
        val found = ArrayList<FileDetail>()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            Environment.getExternalStorageDirectory()
                .walkTopDown()
                // Hidden folders (.thumbnails, .trash ...) hold app data, not the user's files.
                .onEnter { dir -> !dir.name.startsWith(".") }
                .filter { it.isFile && it.length() >= MIN_SIZE }
                .forEach { file -> found.add(detailOf(file, dateFormat)) }
        } catch (e: Exception) {
            // Whatever was found before the failure is still shown.
            e.printStackTrace()
        }

        val rows = ArrayList<FileDetail>()
        found.groupBy { it.type }.toSortedMap().forEach { (type, files) ->
            val header = FileDetail(
                name = type.name,
                type = type,
                totalSize = files.sumOf { it.size },
                isHeader = true,
            )
            rows.add(header)
            rows.addAll(files.sortedByDescending { it.size })
        }
        rows.forEachIndexed { index, row -> row.index = index }
        viewModel.largeFilesSize = found.sumOf { it.size }
        viewModel.files.postValue(rows)
    }

    private fun detailOf(file: File, dateFormat: SimpleDateFormat): FileDetail =
        FileDetail(
            path = file.absolutePath,
            dateText = dateFormat.format(Date(file.lastModified())),
            name = file.name,
            size = file.length(),
            type = FileType.of(file.extension),
            folder = file.parentFile?.name,
        )

    companion object {
        /** Files from 10 MB up count as large. */
        const val MIN_SIZE = 10L * 1024 * 1024
    }
}
