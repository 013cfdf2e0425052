package grouplist

/** A list of item groups; tapping an item hands the key of that item's entry to [onItemClick]. */
interface GroupAdapter {
    val onItemClick: ((Any?) -> Unit)?
}
