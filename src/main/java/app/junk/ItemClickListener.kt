/*
 * Handles taps on a junk group row. Kind 0 toggles whether the group's items are shown, and any
 * other kind toggles the group's checkbox; each reports through the adapter's callbacks. Title
 * rows are ignored, and exceptions from the callbacks are swallowed.
 */
package app.junk

public class ItemClickListener(
    private val item: JunkInfo,
    private val adapter: JunkAdapter,
    private val holder: AppItemViewHolder,
    private val kind: Int
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                if (!item.isUsageTitle) {
                    try {
                        item.isShowItem = !item.isShowItem
                        // This passes the row after the clicked one; for example, a tap at
                        // position 3 reports 4.
                        adapter.onAction?.invoke(item, holder.layoutPosition + 1)
                    } catch (e: Exception) {
                    }
                }
            }

            else -> {
                if (!item.isUsageTitle) {
                    try {
                        item.isAllChecked = !item.isAllChecked
                        adapter.onCheckChanged?.invoke(item.isAllChecked, item.type, holder.layoutPosition)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
