package app.zenbebex

import app.dispatch2.HomeScanCallback
import app.junk.FileJunk
import app.junk.JunkCacheScanner

suspend fun scanFiles(): FileJunk {
    val scanner = JunkCacheScanner.instance
    // Counters and scanned set are reset so each scan starts from zero.
    scanner.apply {
        TOTAL_FILES_COUNT = 0L
        lastModifiedCount = 0L
        scannedFiles.clear()
    }

    val trashItems = mutableListOf<FileItem>()
    val junkItems = mutableListOf<FileItem>()
    val residualItems = mutableListOf<FileItem>()

    // A null storage root or walk failure is only logged; lists collected so far are returned,
    // possibly empty.
    try {
        val root = scanner.externalStorage!!
        scanner.walkFiles(root, HomeScanCallback(trashItems, junkItems, residualItems, 3))
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return FileJunk(trashItems, residualItems, junkItems)
}
