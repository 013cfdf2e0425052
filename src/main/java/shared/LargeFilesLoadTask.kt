package shared

import android.os.Environment
import app.zenbebex.StorageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The result screen's large files check: walks external storage and posts the total size of the
 * files of at least LARGE_FILE_BYTES to largeFilesData. Hidden folders (".thumbnails" ...) and
 * Android/data are skipped, as the large files scan skips them.
 */
class LargeFilesLoadTask(private val viewModel: StorageViewModel) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: StorageViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val root = Environment.getExternalStorageDirectory()
        var total = 0L
        val pending = ArrayDeque<File>()
        pending.add(root)
        while (pending.isNotEmpty()) {
            scope.ensureActive()
            val dir = pending.removeLast()
            val children = dir.listFiles() ?: continue
            for (file in children) {
                if (file.name.startsWith(".")) continue
                if (file.isDirectory) {
                    if (file.absolutePath != File(root, "Android/data").absolutePath) pending.add(file)
                } else {
                    val length = file.length()
                    if (length >= LARGE_FILE_BYTES) total += length
                }
            }
        }
        viewModel.largeFilesData.postValue(total)
    }

    companion object {
        const val LARGE_FILE_BYTES = 10L * 1024 * 1024
    }
}
