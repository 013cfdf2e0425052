package indexing

/** A list entry that sorts by its position index (EmptyDirItemComparator kind 7: ascending). */
interface IndexedEntry {
    val index: Int
}
