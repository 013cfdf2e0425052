/*
 * Sets a whole APK group on a header click: all rows unchecked if all were checked at bind time,
 * else all checked; then redraws and notifies.
 */
package app.monitor

import android.view.View

/**
 * 组Check点击
 * 可以全选、全不选
 */
class GroupCheckClickListener(
    val checked: Boolean,
    val items: List<ApkUiModel>,
    val adapter: AppMonitorAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (checked) {
            items.forEach { it.isChecked = false }
        } else {
            items.forEach { it.isChecked = true }
        }
        adapter.notifyDataSetChanged()
        adapter.onCheckChanged?.invoke()
    }
}
