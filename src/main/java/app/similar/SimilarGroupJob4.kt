/*
 * Public wrapper that calls scanChunk on the scanner with a last argument of 4.
 */
package app.similar

import media.MediaItem

suspend fun processSimilarGroupJob4(manager: SimilarScanner, completedCount: Int, similarGroupList: List<List<MediaItem>>) {
    manager.scanChunk(completedCount, similarGroupList, 4)
}
