/*
 * RecyclerView list adapter for VdoUiItem rows, diffed by ItemDiffCallback(10). Each row is a
 * VdoCompressItemView held by a JunkItemViewHolder. Binding fills the size text, loads the cover
 * through Glide, sets the check icon and installs click listeners on the check icon and the cover.
 * getItem is made public so those listeners can read rows through the holder's adapter.
 */
package app.dratelix

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment

import analytics.FileSizeFormatter
import com.bumptech.glide.Glide
import app.dispatch2.ClickDispatcher
import app.alsalor.ItemDiffCallback

class JunkAdapter(
    fragment: VdoListFragment
) : ListAdapter<VdoUiItem, JunkItemViewHolder>(
    ItemDiffCallback(10)
) {

    /**
     * Read once, when the adapter is built. onCreateViewHolder dereferences it with !!, so the
     * adapter must be created while the fragment has a context, or the first row creation throws.
     */
    val context: Context? = fragment.context

    var onItemClick: ((VdoUiItem) -> Unit)? = null
    var onItemAction: ((VdoUiItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JunkItemViewHolder {
        return JunkItemViewHolder(
            this,
            VdoCompressItemView(context!!)
        )
    }

    override fun onBindViewHolder(holder: JunkItemViewHolder, position: Int) {
        val adapter = holder.adapter
        val item = adapter.getItem(holder.absoluteAdapterPosition)
        val video = item.video
        val size = video.size
        val binding = holder.binding

        // The tag starts hidden. It shows only for a selected row whose compressedSize is still 0
        // or less, meaning no estimate has arrived yet.
        binding.tagView.visibility = View.GONE

        if (item.selected) {
            if (video.compressedSize > 0) {
                // Estimated size in green, original size struck through
                val compressSizeDesc = FileSizeFormatter.of(video.compressedSize).toText()
                val separatedBy = "$compressSizeDesc ${FileSizeFormatter.of(size).toText()}"
                // For the spans, take "12 MB" as the estimate and "40 MB" as the original. The
                // text is "12 MB 40 MB". Green covers indices 0 to 5, the strikethrough covers 6
                // to 11, and the space at index 5 belongs to neither span.
                val spanned = SpannableString(separatedBy)
                spanned.setSpan(ForegroundColorSpan(holder.itemView.context.getColor(R.color.tv_green2)), 0, compressSizeDesc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanned.setSpan(StrikethroughSpan(), compressSizeDesc.length + 1, separatedBy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.sizeTv.setText(spanned)
                binding.tagView.visibility = View.GONE
            } else {
                binding.sizeTv.text = FileSizeFormatter.of(size).toText()
                binding.tagView.visibility = View.VISIBLE
            }
        } else {
            binding.sizeTv.text = FileSizeFormatter.of(size).toText()
            binding.tagView.visibility = View.GONE
        }

        val cover = binding.coverIv
        Glide.with(cover).load(video.path).into(cover)

        binding.checkIv.setImageResource(
            if (item.selected) R.drawable.ic_junk_checked else R.drawable.ic_image_uncheck
        )

        binding.checkIv.setOnClickListener(
            com.applovin.impl.adview.activity.b.m_2(
                adapter,
                holder,
                item,
                5
            )
        )

        cover.setOnClickListener(
            ClickDispatcher(
                16,
                adapter,
                holder
            )
        )
    }

    /** The row at [position]; public for the tile click listeners. */
    public override fun getItem(position: Int): VdoUiItem = super.getItem(position)
}
