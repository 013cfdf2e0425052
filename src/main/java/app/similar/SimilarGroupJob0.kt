/*
 * Passes the completed count and groups to the scanner's scanChunk with a last argument of 0.
 */
package app.similar

import media.MediaItem

private suspend fun processSimilarGroupJob0(manager: SimilarScanner, completedCount: Int, similarGroupList: List<List<MediaItem>>) {
    manager.scanChunk(completedCount, similarGroupList, 0)
}
