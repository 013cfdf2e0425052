/*
 * Runs ItemTouchHelper drag and swipe handling for two lists. The mode is fixed by the
 * constructor: mode 0 drag-reorders a ReorderListFragment's list, and mode 1 handles swipes on a
 * NotifyListAdapter. In mode 0, the fragment's pendingScaleDown and pendingScaleUp flags gate a
 * one-shot grow in onChildDraw and a shrink in clearView. onMove keeps the adapter list,
 * RecyclerDataStore items and, when sorting is on, selectedOrder in the same order. clearView then
 * restores the row, moves the pager to the adapter's current position and may set the app's
 * RefreshableFragments to refreshing.
 */
package app.ui.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.selector.RefreshableFragment
import session.CleanSessionState
import app.store.RecyclerDataStore
import app.notify.list.NotifyListAdapter
import com.luck.picture.lib.config.PictureSelectionConfig as UserSettings
import com.luck.picture.lib.PictureSelectorPreviewFragment as ReorderListFragment
import java.util.Collections

/**
 * Only the two secondary constructors can call this. So mode is 0 with a ReorderListFragment
 * target, or 1 with a NotifyListAdapter target, and each cast of target below matches its mode.
 */
class ReorderTouchCallback private constructor(
    val mode: Int,
    val target: Any
) : ItemTouchHelper.Callback() {

    constructor(fragment: ReorderListFragment) : this(0, fragment)
    constructor(adapter: NotifyListAdapter) : this(1, adapter)

    /**
     * ItemTouchHelper calls this whenever it needs flags. In mode 0 it also dims the row to 0.7
     * alpha each time, and clearView sets it back to 1.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = when (mode) {
        0 -> {
            viewHolder.itemView.setAlpha(0.7f)
            // drag left/right
            786444
        }
        // left in every action state
        else -> 263172
    }

    override fun getAnimationDuration(view: RecyclerView, i: Int, f: Float, f1: Float): Long =
        super.getAnimationDuration(view, i, f, f1)

    /**
     * Called once the drag or swipe of this row has finished.
     */
    override fun clearView(view: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                viewHolder.itemView.setAlpha(1f)
                val fragment = target as ReorderListFragment
                // The flag is cleared before the animation is built, so one request gives exactly
                // one shrink from 1.1 back to 1.0 over 50 ms, the reverse of the grow in
                // onChildDraw.
                if (fragment.pendingScaleUp) {
                    fragment.pendingScaleUp = false
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f, 1.0f),
                        ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f, 1.0f)
                    )
                    animatorSet.interpolator = LinearInterpolator()
                    animatorSet.duration = 50
                    animatorSet.start()
                    animatorSet.addListener(ScaleResetListener(this, 1))
                }
                super.clearView(view, viewHolder)
                // Rebinds the row at the position it ended on.
                fragment.adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
                if (fragment.sortEnabled) {
                    val newPos = fragment.adapter.currentPosition()
                    // The pager jumps only when the adapter reports a real position (not -1) that
                    // differs from the page now shown.
                    if (fragment.pager.currentItem != newPos && newPos != -1) {
                        if (fragment.pager.adapter != null) {
                            // Detaching and reattaching the same pager adapter makes the pager
                            // build its pages again from the reordered data before the jump. With
                            // no adapter attached, this step is skipped.
                            fragment.pager.setAdapter(null)
                            fragment.pager.setAdapter(fragment.pagerAdapter)
                        }
                        // false turns off the smooth scroll, so the page changes at once.
                        fragment.pager.setCurrentItem(newPos, false)
                    }
                }
                // Needs autoRefresh on and no running clean session. activity!! throws if the
                // fragment is no longer attached. Every attached fragment that is a
                // RefreshableFragment gets setRefreshing(true).
                if (UserSettings.current().autoRefresh && !CleanSessionState.isRunning(fragment.activity)) {
                    val fragments = fragment.activity!!.supportFragmentManager.fragments
                    for (i in fragments.indices) {
                        val f = fragments[i]
                        if (f is RefreshableFragment) f.setRefreshing(true)
                    }
                }
            }
            else -> super.clearView(view, viewHolder)
        }
    }

    override fun onChildDraw(
        canvas: Canvas, view: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) = when (mode) {
        0 -> {
            val fragment = target as ReorderListFragment
            // onChildDraw runs on every frame of a drag, so the flag limits the grow to 1.1 scale
            // to one run per request.
            if (fragment.pendingScaleDown) {
                fragment.pendingScaleDown = false
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.0f, 1.1f),
                    ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.0f, 1.1f)
                )
                animatorSet.duration = 50
                animatorSet.interpolator = LinearInterpolator()
                animatorSet.start()
                animatorSet.addListener(ScaleResetListener(this, 0))
            }
            super.onChildDraw(canvas, view, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
        else -> super.onChildDraw(canvas, view, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
        when (mode) {
            0 -> {
                val fromPos: Int
                val toPos: Int
                // If either position can't be read, the move is refused by returning false.
                try {
                    fromPos = viewHolder.absoluteAdapterPosition
                    toPos = targetHolder.absoluteAdapterPosition
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
                val fragment = target as ReorderListFragment
                try {
                    // Moves by adjacent swaps so the rows in between shift by one. For fromPos 1
                    // and toPos 3 the swaps are (1,2) then (2,3), leaving the dragged item at 3
                    // and the old items 2 and 3 at 1 and 2. All three lists get the same swaps.
                    if (fromPos < toPos) {
                        for (i in fromPos until toPos) {
                            Collections.swap(fragment.adapter.list, i, i + 1)
                            Collections.swap(RecyclerDataStore.items(), i, i + 1)
                            if (fragment.sortEnabled) Collections.swap(fragment.selectedOrder, i, i + 1)
                        }
                    } else {
                        for (i in fromPos downTo toPos + 1) {
                            Collections.swap(fragment.adapter.list, i, i - 1)
                            Collections.swap(RecyclerDataStore.items(), i, i - 1)
                            if (fragment.sortEnabled) Collections.swap(fragment.selectedOrder, i, i - 1)
                        }
                    }
                    // A single move notice from start to end matches the net effect of all the
                    // swaps.
                    fragment.adapter.notifyItemMoved(fromPos, toPos)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
        // Only the drag list (mode 0) moves items.
        return mode == 0
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (mode) {
            0 -> {}
            else -> {
                // Hands the swiped row's view to the adapter's selectedApp callback. When that
                // callback is null, the swipe does nothing more.
                val callback = (target as NotifyListAdapter).selectedApp
                callback?.invoke(viewHolder.itemView)
            }
        }
    }

    private fun releaseHolder(h: RecyclerView.ViewHolder) {}
}
