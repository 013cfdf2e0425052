package filescan

import androidx.lifecycle.ViewModel
import app.zenbebex.FileItem

/**
 * What one walk of a folder tree finds (ScanResultLambda kind 3 fills it): the folder the walk
 * keeps files under, the total size of the files it counted and those files by kind.
 */
class CleanerViewModel : ViewModel() {
    /** Only files whose path starts with this one are sorted into the groups below. */
    var scanPath: String? = null

    var totalSize: Long = 0L

    val audioFiles = ArrayList<FileItem>()
    val videoFiles = ArrayList<FileItem>()
    val imageFiles = ArrayList<FileItem>()
    val documentFiles = ArrayList<FileItem>()
    val archiveFiles = ArrayList<FileItem>()
    val otherFiles = ArrayList<FileItem>()
}
