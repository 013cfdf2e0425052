package cf

import app.junk.JunkAdapter
import app.junk.JunkCategoryFilter
import app.junk.JunkInfo
import app.junk.JunkSelection
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment

/**
 * R8-merged two-argument callback group (ctor(kind, a, b)); only the kind written here: 1 is the
 * junk list's group row click (a = ZenbeBexFragment, b = its JunkAdapter), called with the clicked
 * title row and the position just below it.
 */
class d_2(val kind: Int, val a: Any?, val b: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            1 -> {
                // The click already flipped isShowItem: a shown group lists its entries under the
                // title, a hidden one only the title.
                val title = p1 as JunkInfo
                val fragment = a as ZenbeBexFragment
                val adapter = b as JunkAdapter
                val rows = fragment.items
                val entries = JunkSelection.allJunk.filter { it.type == title.type && JunkCategoryFilter(it) }
                rows.removeAll { row -> entries.any { it === row } }
                if (title.isShowItem) {
                    val titleIndex = rows.indexOfFirst { it === title }
                    val at = if (titleIndex >= 0) titleIndex + 1 else (p2 as Number).toInt().coerceIn(0, rows.size)
                    rows.addAll(at, entries)
                }
                // The shown list may be this same instance (the scan result submits it as is), so
                // a diff can find nothing: the rows are redrawn once the copy is in place.
                adapter.submitList(ArrayList(rows)) { adapter.notifyDataSetChanged() }
            }
        }
    }
}
