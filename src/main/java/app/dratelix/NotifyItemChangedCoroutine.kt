/*
 * Estimates one item's compressed size on the main dispatcher, then asks the adapter to redraw
 * that item's row. The class wraps the same call for the item handler.
 */
package app.dratelix

import androidx.fragment.app.FragmentActivity

import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun notifyItemChangedCoroutine(fragment: VdoListFragment, item: VdoUiItem, activity: FragmentActivity) {
    // estimateSizeCoroutine suspends until its compression sample completes, so the redraw only
    // runs after compressedSize has been set.
    withContext(Dispatchers.Main) {
        estimateSizeCoroutine(item, activity)
    }
    fragment.getAdapter().notifyItemChanged(fragment.getAdapter().currentList.indexOf(item))
}

/** The item handler's form: estimates the item's compressed size, then redraws its row. */
class NotifyItemChangedCoroutine(
    private val fragment: VdoListFragment,
    private val item: VdoUiItem,
    private val activity: FragmentActivity
) {
    suspend fun run() = notifyItemChangedCoroutine(fragment, item, activity)
}
