/*
 * Runs the junk file scan. It resets JunkCacheScanner's counters and scanned-path set, walks the
 * storage root with a HomeScanCallback that fills three lists, and returns those lists as a
 * FileJunk. ScanFilesCoroutine wraps scanFiles as a suspend block that takes a CoroutineScope.
 */
package app.zenbebex

import app.dispatch2.HomeScanCallback
import app.junk.FileJunk
import app.junk.JunkCacheScanner
import app.junk.JunkInfo
import kotlinx.coroutines.CoroutineScope

suspend fun scanFiles(): FileJunk {
    val scanner = JunkCacheScanner
    // Reset before the walk so totals and scanned paths start from zero for each scan.
    scanner.apply {
        bytesTotalA = 0L
        sizeMin = 0L
        sizeMax = 0L
        scannedPaths.clear()
    }

    val trashItems = mutableListOf<JunkInfo>()
    val junkItems = mutableListOf<JunkInfo>()
    val residualItems = mutableListOf<JunkInfo>()

    try {
        // A null storageRoot throws here and is caught like any walk failure, so the function then
        // returns whatever the lists hold, possibly nothing.
        val root = scanner.storageRoot!!
        scanner.walkFiles(root, HomeScanCallback(trashItems, junkItems, residualItems, 3))
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // FileJunk takes the lists in trash, residual, junk order, unlike the callback, which takes
    // trash, junk, residual.
    return FileJunk(trashItems, residualItems, junkItems)
}

/** The file scan as a coroutine block, for async(block = ScanFilesCoroutine()). */
class ScanFilesCoroutine : suspend (CoroutineScope) -> FileJunk {
    override suspend fun invoke(scope: CoroutineScope): FileJunk = scanFiles()
}
