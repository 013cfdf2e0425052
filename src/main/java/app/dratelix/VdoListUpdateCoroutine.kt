/*
 * Reads the videos on IO through ReadValueCoroutine, wraps each in a VdoUiItem, and hands the list
 * to the adapter and to the fragment's tip, count and button refreshes.
 */
package app.dratelix

import androidx.fragment.app.FragmentActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment
import emptydir.EmptyDirItemComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VdoListUpdateCoroutine(
    private val fragment: VdoListFragment,
    private val activity: FragmentActivity) {
    suspend fun update() {
        val videos = withContext(Dispatchers.IO) { ReadValueCoroutine(fragment, activity).run() }
        val newList = ArrayList<VdoUiItem>()
        // An empty read still submits an empty list, so old rows clear, and sorting only happens
        // with two or more rows.
        if (videos.isNotEmpty()) {
            newList.addAll(videos.map { VdoUiItem(it) })
            if (newList.size > 1) newList.sortWith(EmptyDirItemComparator(3))
        }
        fragment.adapter.submitList(newList)
        fragment.showSaveTip(newList)
        fragment.showSelectedCount(newList)
        fragment.updateNextButton(newList)
    }
}
