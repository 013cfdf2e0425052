package recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds space pixels below list rows. Mode 1 pads only the last row, so the end of a list can be
 * scrolled clear of the clean button that floats over it; any other mode pads every row.
 */
class SpaceItemDecoration(private val space: Int, private val mode: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (mode != 1 || position == state.itemCount - 1) {
            outRect.bottom = space
        }
    }
}
