package com.google.android.material.datepicker

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Not a date-picker class: the app's list spacing decorations, merged by R8 (target, kind).
 * Kind 1 (similar photos list, target = the page): 8dp under every row but the last.
 * Kind 2 (video grid, target = the RecyclerView): 4dp gaps between the grid's cells, none at the
 * outer edges.
 */
class h_2(@JvmField val target: Any?, @JvmField val kind: Int) : RecyclerView.ItemDecoration() {

    private fun dp(context: Context, value: Int): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        when (kind) {
            1 -> {
                val context = (target as? Fragment)?.context ?: parent.context
                if (position < count - 1) outRect.bottom = dp(context, 8)
            }
            else -> {
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                val gap = dp(parent.context, 4)
                val column = position % spanCount
                // Each cell gives up the same share of the gaps, so all cells keep equal widths.
                outRect.left = column * gap / spanCount
                outRect.right = gap - (column + 1) * gap / spanCount
                if (position >= spanCount) outRect.top = gap
            }
        }
    }
}
