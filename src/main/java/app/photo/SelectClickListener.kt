/*
 * Writes a photo pair's choice: kind 0 clears first.checked, any other kind sets it, even when the
 * flag already holds that value. The whole list is then redrawn and webTab, if set, gets the pair.
 */
package app.photo

import android.view.View

internal class SelectClickListener(
    @JvmField val pair: Pair<PhotoFile, PhotoFile>,
    @JvmField val adapter: PhotoAdapter,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val bean = pair.first
                bean.checked = false
                adapter.notifyDataSetChanged()
                val ch = adapter.webTab
                ch?.invoke(pair)
            }

            else -> {
                val bean = pair.first
                bean.checked = true
                adapter.notifyDataSetChanged()
                val ch = adapter.webTab
                ch?.invoke(pair)
            }
        }
    }
}
