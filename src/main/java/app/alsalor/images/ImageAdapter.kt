/*
 * Feeds a grid of ImageUiItem tiles to a RecyclerView, using ListAdapter diffing with
 * ItemDiffCallback(1). Each tile is a MediaItemView wrapped in an ImageViewHolder. Binding gives a
 * tile one of three looks: a "more" button, an invisible placeholder for bottom entries, or a
 * thumbnail with size, check mark and, for videos, a size badge. Glide is obtained lazily from the
 * fragment on the first bind. The fragment's context is captured at construction. The callback
 * properties are for other code to set; none are invoked in this file.
 */
package app.alsalor.images

import analytics.FileSizeFormatter
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.ClickDispatcher
import app.filetype.FileChecks
import app.alsalor.ItemDiffCallback
import com.applovin.impl.a.a.b_2
import com.applovin.impl.adview.activity.b.m_2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jallavan.junkfiles.mireria.junk.dradavo.R

class ImageAdapter(
    fragment: Fragment
) : ListAdapter<ImageUiItem, RecyclerView.ViewHolder>(
    ItemDiffCallback(1)
) {
    var onRefresh: (() -> Unit)? = null
    var onItemClick: ((String) -> Unit)? = null
    var onCheckChanged: ((String) -> Unit)? = null
    var onEmptyCallback: (() -> Any?)? = null

    /**
     * Read once when the adapter is built; if the fragment had no context then, the !! in
     * onCreateViewHolder throws.
     */
    private val context = fragment.context
    val glideManagerLazy: Lazy<RequestManager> =
        lazy { Glide.with(fragment) }

    /** The tile at [position]; the grid's click handlers read it too. */
    public override fun getItem(position: Int): ImageUiItem = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = MediaItemView(context!!)
        return ImageViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ImageViewHolder
        // The item is looked up by the holder's absoluteAdapterPosition rather than the position
        // argument.
        val pos = holder.absoluteAdapterPosition
        val adapter = holder.adapter
        val item = adapter.getItem(pos)
        // A "more" tile hides the check and image and shows only buttonMore.
        if (item.haveMore) {
            holder.binding.apply {
                checkBox.visibility = View.GONE
                checkIv.visibility = View.GONE
                imageView.visibility = View.GONE
                buttonMore.setOnClickListener(b_2(adapter, 15))
                buttonMore.visibility = View.VISIBLE
                buttonMoreCover.visibility = View.GONE
            }
            return
        }
        val binding = holder.binding
        val itemData = item.data
        // Bottom entries are INVISIBLE rather than GONE, so the cell keeps its space but shows
        // nothing.
        if (!itemData.isBottom) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.apply {
                val fileSize: String = FileSizeFormatter.format(itemData.size).toText()
                sizeL.text = fileSize
                adapter.glideManagerLazy.value.asDrawable().load(itemData.filePath).into(imageView)
                // Checked tiles show ic_junk_checked; unchecked tiles show ic_image_uncheck.
                val drawableId = if (!item.isChecked) R.drawable.ic_image_uncheck else R.drawable.ic_junk_checked
                checkIv.setImageResource(drawableId)
                // Each branch sets both videoInfoLayout and checkBox, so a recycled holder never
                // keeps the other file type's state.
                if (FileChecks.isVideo(itemData.mimeType)) {
                    videoInfoLayout.visibility = View.VISIBLE
                    val moressize: String = FileSizeFormatter.format(item.data.size).toText()
                    movieSizeL.text = moressize
                    checkBox.visibility = View.GONE
                } else {
                    videoInfoLayout.visibility = View.GONE
                    checkBox.visibility = View.VISIBLE
                }
                // Listeners are attached again on every bind, so they refer to the current holder
                // and item.
                checkIv.setOnClickListener(ClickDispatcher(10, adapter, holder))
                imageView.setOnClickListener(
                    m_2(
                        adapter,
                        holder,
                        item,
                        2
                    )
                )
            }
        } else {
            binding.contentLayout.visibility = View.INVISIBLE
        }
    }
}
