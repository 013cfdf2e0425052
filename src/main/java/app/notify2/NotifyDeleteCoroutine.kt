/*
 * Waits 300 ms, then reads the adapter position of the given row view and either deletes that
 * notification or only refreshes the empty-state views. When notifications are disabled, positions
 * 0 and 1 are never removed. Otherwise the item leaves the fragment's list and the adapter is
 * refreshed at once. The database delete then runs on IO in the fragment's lifecycle scope. Both
 * branches switch between the content layout with its animated button and the empty layout,
 * depending on how many rows remain.
 */
package app.notify2

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.SystemUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.notify.model.NotifyContentItem

suspend fun notifyDeleteCoroutine(
    recyclerView: RecyclerView,
    view: View,
    fragment: NotifyFragment
) {
    delay(300L)
    val position = recyclerView.getChildAdapterPosition(view)
    // NO_POSITION means the view no longer maps to an adapter item; the function returns without
    // changes and without logging NC_DELETE.
    if (position == RecyclerView.NO_POSITION) return
    val context = fragment.requireContext()
    val isEnabled = SystemUtils.areNotificationsEnabled2(context)
    val list = fragment.items

    // With notifications off, a tap on position 0 or 1 only recomputes visibility, and 2 or fewer
    // rows count as empty.
    if (!isEnabled && (position == 0 || position == 1)) {
        fragment.binding?.run {
            val count = list.size
            val contentLayout = (e as RelativeLayout)
            val emptyLayout = (h as LinearLayout)
            val emptyText = (c as TextView)
            val lottieView = (g as LottieAnimationView)
            if (count <= 2) {
                // 0 is View.VISIBLE and 8 is View.GONE; the empty layout shows while the content,
                // text and animation are hidden and the animation is stopped.
                emptyLayout.visibility = 0
                contentLayout.visibility = 8
                emptyText.visibility = 8
                lottieView.cancelAnimation()
                lottieView.visibility = 8
            } else {
                emptyLayout.visibility = 8
                contentLayout.visibility = 0
                emptyText.visibility = 0
                NavigationHelper.playAnimation(lottieView, "btn_anim.json", -1)
                lottieView.visibility = 0
            }
        }
    } else {
        val item = list[position] as NotifyContentItem
        val id = item.id
        // The row is removed from the list before notifyDataSetChanged, and the database delete
        // runs afterwards on IO, so the UI does not wait for the database.
        list.removeAt(position)
        fragment.adapter.notifyDataSetChanged()
        fragment.lifecycleScope.launch(
            Dispatchers.IO,
            block = { NotifyFragment.deleteNotification(fragment, id) }
        )

        fragment.binding?.run {
            // With notifications on, only an empty list counts as empty; with them off, the
            // threshold is 2. For example, 3 remaining rows with notifications off still show the
            // content, while 2 show the empty layout.
            val isEmpty = if (isEnabled) list.isEmpty() else list.size <= 2
            val contentLayout = (e as RelativeLayout)
            val emptyLayout = (h as LinearLayout)
            val emptyText = (c as TextView)
            val lottieView = (g as LottieAnimationView)
            if (isEmpty) {
                emptyLayout.visibility = 0
                contentLayout.visibility = 8
                emptyText.visibility = 8
                lottieView.cancelAnimation()
                lottieView.visibility = 8
            } else {
                emptyLayout.visibility = 8
                contentLayout.visibility = 0
                emptyText.visibility = 0
                NavigationHelper.playAnimation(lottieView, "btn_anim.json", -1)
                lottieView.visibility = 0
            }
        }
    }
    // Logged after either branch, but not after the early NO_POSITION return.
    AnalyticsLogger.logEvent("NC_DELETE")
}
