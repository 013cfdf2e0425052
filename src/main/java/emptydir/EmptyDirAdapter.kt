package emptydir

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter

import app.dispatch2.ClickDispatcher
import app.alsalor.ItemDiffCallback

import com.bumptech.glide.j_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R

import java.text.SimpleDateFormat
import java.util.Date

class EmptyDirAdapter(fragment: Fragment) : ListAdapter<FCEmptyDirItem, EmptyDirItemHolder>(
    ItemDiffCallback(7)
) {
    var headerProvider: (() -> Any?)? = null
    val context: Context? = fragment.context
    /**
     * The pattern has no time part, so rows show only the day. SimpleDateFormat is not
     * thread-safe, so keep it to binding on the main thread.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyDirItemHolder {
        return EmptyDirItemHolder(this, j_2.k(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: EmptyDirItemHolder, position: Int) {
        // Uses the holder's layout position rather than the passed position; either one indexes
        // currentList through getItem.
        val i = holder.layoutPosition
        val adapter = holder.adapter
        val item = adapter.getItem(i)
        val binding = holder.binding

        // Use FileItem properties
        (binding.h as TextView).text = item.data.fileName
        (binding.i as ImageView).setImageResource(R.drawable.ic_full_empty)

        // Checkbox state
        val checkIconRes = if (item.isChecked) R.drawable.ic_junk_checked else R.drawable.ic_uncheck
        (binding.c as ImageView).setImageResource(checkIconRes)

        // Format lastModified to date
        val dateStr = if (item.data.lastModified > 0) {
            // A lastModified of zero or below means no timestamp, so the view stays blank instead
            // of showing the epoch.
            adapter.dateFormat.format(Date(item.data.lastModified))
        } else "" // fallback empty string if not set
        (binding.d as TextView).text = dateStr

        (binding.g as LinearLayout).setOnClickListener(ClickDispatcher(9, adapter, holder))
    }

    /** The adapter's list state (currentList) under the name its screen's handlers read. */
    val differ: EmptyDirAdapter
        get() = this

    /** Gives the view shown in place of the list while it has no rows; null shows nothing. */
    var emptyProvider: (() -> View)? = null

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        showEmptyView(currentList.isEmpty())
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        showEmptyView(false)
        this.recyclerView = null
    }

    /** Shows items, or the empty view in the list's place when items is empty. */
    fun updateList(items: List<FCEmptyDirItem>) {
        submitList(items)
        showEmptyView(items.isEmpty())
    }

    /**
     * The empty view is added to the list's parent, just after the list, and the list is hidden
     * while it shows; it is taken out again once there are rows.
     */
    private fun showEmptyView(show: Boolean) {
        val list = recyclerView ?: return
        val emptyView = emptyProvider?.invoke() ?: return
        val parent = list.parent as? ViewGroup ?: return
        if (show) {
            if (emptyView.parent == null) {
                parent.addView(emptyView, parent.indexOfChild(list) + 1, list.layoutParams)
            }
            emptyView.visibility = View.VISIBLE
            list.visibility = View.GONE
        } else {
            (emptyView.parent as? ViewGroup)?.removeView(emptyView)
            list.visibility = View.VISIBLE
        }
    }
}
