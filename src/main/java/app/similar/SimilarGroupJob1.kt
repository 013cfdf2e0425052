package app.similar

import model.SimilarImageBean

/**
 * Identical to job 0 except that it passes 1 as scanChunk's last argument.
 */
private suspend fun processSimilarGroupJob1(manager: SimilarScanner, completedCount: Int, similarGroupList: List<SimilarImageBean>) {
    manager.scanChunk(completedCount, similarGroupList, 1)
}
