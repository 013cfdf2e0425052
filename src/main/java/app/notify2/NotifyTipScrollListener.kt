package app.notify2

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment

/**
 * While notification access is off, the list starts with the top image and the access tip row.
 * Once the tip row has scrolled out of sight, the pinned tip bar shows instead, and it hides again
 * when the row comes back. Nothing changes once the fragment's view is gone.
 */
class NotifyTipScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: NotifyFragment,
    private val tipBar: RelativeLayout
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.binding == null) return
        // Position 1 is the tip row (view type 2).
        val tipRowGone = layoutManager.findFirstVisibleItemPosition() > 1
        tipBar.visibility = if (tipRowGone) View.VISIBLE else View.GONE
    }
}
