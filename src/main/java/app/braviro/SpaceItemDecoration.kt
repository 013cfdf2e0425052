package app.braviro

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [space] pixels after the last row of a list, so the last row can scroll clear of the
 * button floating over the list's end. orientation 1 (vertical) adds it below, 0 to the right.
 */
class SpaceItemDecoration(private val space: Int, private val orientation: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position == count - 1) {
            if (orientation == 1) outRect.bottom = space else outRect.right = space
        }
    }
}
