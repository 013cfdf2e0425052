package sorting

/** A list entry that sorts by its order number (EmptyDirItemComparator kind 6: ascending). */
interface OrderedEntry {
    val order: Int
}
