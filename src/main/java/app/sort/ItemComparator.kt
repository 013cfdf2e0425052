package app.sort

import app.dratelix.VdoUiItem
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment

/**
 * Orders list rows by the page's chosen sort. Kind 1, the video list: sortMode 0 puts the largest
 * videos first, any other mode the most recently modified first.
 */
class ItemComparator(private val fragment: VdoListFragment, private val kind: Int) : Comparator<VdoUiItem> {
    override fun compare(a: VdoUiItem, b: VdoUiItem): Int = when (kind) {
        1 -> if (fragment.sortMode == 0) {
            compareValues(b.data.size, a.data.size)
        } else {
            compareValues(b.data.dateModified, a.data.dateModified)
        }
        else -> 0
    }
}
