/*
 * Compares list rows for several screens, with the row type and field picked by sortKey. Each
 * branch casts both arguments, so rows of another type throw ClassCastException.
 */
package emptydir

import app.alsalor.images.ImageUiItem
import app.dratelix.VdoUIItem as VdoUiItem

import rc.CommonAppItem
import rc.OtherAppItem

import indexing.IndexedEntry
import sorting.OrderedEntry

class EmptyDirItemComparator(private val sortKey: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (sortKey) {
        // Key 0, and any unknown key, sorts by lastModified ascending, oldest first.
        0 -> compareValues((a as FCEmptyDirItem).data.lastModified, (b as FCEmptyDirItem).data.lastModified)
        1 -> (a as Comparable<Any>).compareTo(b as Comparable<Any>)
        // Keys 2 and 3 swap their arguments, so larger sizes sort first.
        2 -> compareValues((b as ImageUiItem).data.size, (a as ImageUiItem).data.size)
        3 -> compareValues((b as VdoUiItem).data.size, (a as VdoUiItem).data.size)
        4 -> compareValues((a as CommonAppItem).info.name, (b as CommonAppItem).info.name)
        5 -> compareValues((a as OtherAppItem).info.name, (b as OtherAppItem).info.name)
        6 -> (a as OrderedEntry).order - (b as OrderedEntry).order
        7 -> (a as IndexedEntry).index - (b as IndexedEntry).index
        else -> compareValues((a as FCEmptyDirItem).data.lastModified, (b as FCEmptyDirItem).data.lastModified)
    }
}
