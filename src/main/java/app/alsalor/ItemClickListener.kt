/*
 * Click handler that passes the row's file to the adapter's check listener for either kind; a null
 * listener makes the click do nothing.
 */
package app.alsalor

import android.view.View

class ItemClickListener(
    val owner: JunkItemAdapter,
    val item: FCFileListUIItem,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> owner.onItemCheckListener?.invoke(item.data)
            else -> owner.onItemCheckListener?.invoke(item.data)
        }
        return
    }
}
