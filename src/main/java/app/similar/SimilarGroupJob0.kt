package app.similar

import model.SimilarImageBean

/**
 * Forwards to scanChunk with 0 as the last argument. Jobs 1–4 differ only there.
 */
private suspend fun processSimilarGroupJob0(manager: SimilarScanner, completedCount: Int, similarGroupList: List<SimilarImageBean>) {
    manager.scanChunk(completedCount, similarGroupList, 0)
}
