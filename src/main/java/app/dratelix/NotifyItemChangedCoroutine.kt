package app.dratelix

import androidx.fragment.app.FragmentActivity

import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun notifyItemChangedCoroutine(fragment: VdoListFragment, item: VdoUiItem, activity: FragmentActivity) {
    // Estimation finishes on the main thread before the row is refreshed, so the rebind sees the
    // new compressedSize.
    withContext(Dispatchers.Main) {
        estimateSizeCoroutine(item, activity)
    }
    fragment.getAdapter().notifyItemChanged(fragment.getAdapter().currentList.indexOf(item))
}
