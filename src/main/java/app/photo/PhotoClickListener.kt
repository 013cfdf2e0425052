/*
 * Handles taps for three screens, picking the action by kind and casting contactA and contactB to
 * that screen's types. Kind 0 passes a photo pair to PhotoAdapter's itemClickListener, kind 1
 * toggles an app row under a limit of three checked rows, and any other kind passes a
 * VdoCompressedAdapter item on. Objects that do not match kind throw ClassCastException.
 */
package app.photo

import android.view.View
import android.widget.Toast
import app.dratelix.VdoCompressedAdapter
import app.dratelix.VdoCompressedViewHolder
import app.monitor.AppMonitorAppAdapter
import app.monitor.AppUiModel
import com.jallavan.junkfiles.mireria.junk.dradavo.R

// Shared click handler; kind selects which screen's action runs.
internal class PhotoClickListener(
    @JvmField val contactA: Any,
    @JvmField val contactB: Any,
    @JvmField val position: Int,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (contactA as PhotoAdapter).itemClickListener?.invoke(
                    contactB as Pair<PhotoFile, PhotoFile>,
                    OptionDialog.SELECT,
                    position
                )
                return
            }

            1 -> {
                val adapter = contactB as AppMonitorAppAdapter
                val appInfo = contactA as AppUiModel
                // Kept so that a tap over the limit can be rolled back.
                val originalCheckState = appInfo.checked
                appInfo.checked = !appInfo.checked
                if (appInfo.checked) {
                    adapter.count++
                } else {
                    adapter.count--
                }
                // Example: with count 3, checking a fourth row makes it 4, so this branch restores
                // 3, unchecks the row and shows the toast; unchecking only lowers count.
                if (adapter.count > 3) {
                    adapter.count--
                    appInfo.checked = originalCheckState
                    Toast.makeText(
                        adapter.context,
                        adapter.context?.getString(R.string.app_monitor_app_selected_more_than_3),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Only this row is redrawn.
                adapter.notifyItemChanged(position)
                // Runs after every tap, including one that was rolled back.
                adapter.callback?.invoke()
                return
            }
        }
        // Any kind other than 0 or 1 ends here. In that case contactA must be a
        // VdoCompressedAdapter and contactB its view holder.
        val adapter = contactA as VdoCompressedAdapter
        val viewHolder = contactB as VdoCompressedViewHolder
        // The item is looked up from the holder's current position, while onItemCheck also gets
        // the position fixed at construction; a null item throws at !!.
        adapter.getItem(viewHolder.absoluteAdapterPosition).let {
            adapter.onItemCheck?.invoke(it!!, position)
        }
    }
}
