package similarimage

import model.SimilarImageBean

/** Listener of the similar-photo group list: a photo row changed, or a photo is to be previewed. */
interface SimilarImageListener {
    fun notifyDataChanged(adapterPosition: Int, payload: SimilarImageBean)

    fun showImage(path: String)
}
