package app.similar.adapter

import model.SimilarImageBean

/**
 * A group of photos whose hashes are close; the title shows how many photos it holds.
 */
class SimilarInfoBean(val items: ArrayList<SimilarImageBean>) : SimilarInfoItem {
    var title: String = ""

    /** The whole group is selected when every photo but the kept first one is. */
    override var selected: Boolean = true

    /** The called form of items. */
    val files: ArrayList<SimilarImageBean> get() = items

    /** The called form of [selected]. */
    var allSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }
}
