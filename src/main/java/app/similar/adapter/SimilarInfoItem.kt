package app.similar.adapter

/**
 * A row of the similar-photo result: a group or one of its photos, either of which can be
 * selected for deletion.
 */
interface SimilarInfoItem {
    var selected: Boolean
}
