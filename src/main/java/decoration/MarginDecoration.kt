package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds [margin] pixels of space to a list: kind 1 below the last row only (so a floating button
 * does not cover it), any other kind below every row.
 */
class MarginDecoration(private val margin: Int, private val kind: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when (kind) {
            1 -> {
                val count = parent.adapter?.itemCount ?: 0
                if (position == count - 1) outRect.bottom = margin
            }
            else -> outRect.bottom = margin
        }
    }
}
