/*
 * Passes the completed count and groups to the scanner's scanChunk with a last argument of 3.
 */
package app.similar

import media.MediaItem

private suspend fun processSimilarGroupJob3(manager: SimilarScanner, completedCount: Int, similarGroupList: List<List<MediaItem>>) {
    manager.scanChunk(completedCount, similarGroupList, 3)
}
