package similar

import model.SimilarImageBean

/** Listener of the similar-photo scan: a photo's selection changed, scan progress, the path being read. */
interface SimilarCallback {
    fun onItemChanged(position: Int, item: SimilarImageBean)

    fun onProgress(progress: Float)

    fun onPathChanged(path: String)
}
