/*
 * Re-sorts the adapter's rows and redraws the list. The rows are sorted with
 * ItemComparator(fragment, 1), the new list is submitted, a runnable is posted on the recycler 5
 * ms later, and then the save tip, selected count and next button are refreshed from the sorted
 * list.
 */
package app.dratelix

import androidx.recyclerview.widget.RecyclerView

import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment

import app.sort.ItemComparator

suspend fun sortListCoroutine(fragment: VdoListFragment) {
    val currentList = fragment.getAdapter().currentList
    // The rows are copied into a new list because the adapter's currentList cannot be modified.
    // Submitting a new instance also lets the differ compare the old and new orders.
    val list = ArrayList<VdoUiItem>()

    if (currentList.isNotEmpty()) {
        list.addAll(currentList)
        if (list.size > 1) {
            list.sortWith(ItemComparator(fragment, 1))
        }
    }

    fragment.getAdapter().submitList(list)

    val binding = fragment.binding
    if (binding != null) {
        val recycler = binding.recyclerView as RecyclerView?
        recycler?.postDelayed(com.unity3d.services.banners.DispatchRunnable(fragment, 17), 5L)
    }

    fragment.showSaveTip(list)
    fragment.showSelectedCount(list)
    fragment.updateNextButton(list)
}
