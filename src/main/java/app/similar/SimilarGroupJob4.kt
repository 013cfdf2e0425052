package app.similar

import model.SimilarImageBean

/**
 * The only public one of the five group jobs. It passes 4 to scanChunk.
 */
suspend fun processSimilarGroupJob4(manager: SimilarScanner, completedCount: Int, similarGroupList: List<SimilarImageBean>) {
    manager.scanChunk(completedCount, similarGroupList, 4)
}
