/*
 * Shows junk file rows in a RecyclerView, diffing each submitted list with ItemDiffCallback type
 * 0. Each bind picks the icon and secondary text by the item's category and shows the check state.
 * It also wires click listeners for the check image, the row, the icon and an optional more
 * button. Each of those listeners holds this adapter.
 */
package app.alsalor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import settings.SettingsHolder
import app.filetype.iconRes
import app.alsalor.ItemClickListener as FileItemClickListener
import app.zenbebex.FileItem
import app.dispatch2.ClickDispatcher
import app.zenbebex.JunkCategory
import analytics.FileSizeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class JunkItemAdapter(context: Context) : ListAdapter<FileListUiItem, CheckableItemHolder>(
    ItemDiffCallback(0)
) {
    /**
     * Used for audio rows' last-modified text. The fixed English locale keeps month names English
     * whatever the device language, and the pattern has no space after the comma.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("MMMM dd,yyyy", Locale.ENGLISH)

    var onItemClickListener: (() -> Unit)? = null

    var onItemLongClickListener: (() -> Unit)? = null

    var onItemCheckListener: ((data: FileItem) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckableItemHolder {
        return CheckableItemHolder(this, com.bumptech.glide.j_2.k(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: CheckableItemHolder, position: Int) {
        // The row is resolved through the holder's own adapter and its current layout position.
        val adapter = holder.ownerAdapter
        val data = adapter.getItem(holder.layoutPosition)
        holder.binding.run {
            val sizeText = j as TextView
            val nameText = h as TextView
            val iconImage = i as ImageView
            // The size text is set for every row, then hidden further down for EMPTY entries.
            sizeText.text = FileSizeFormatter.format(data.item.size).display()

            val item = data.item
            when (item.fileType) {
                JunkCategory.APK -> {
                    // An APK without its own icon falls back to the platform's default app icon.
                    val icon = item.apkIcon
                        ?: androidx.core.content.ContextCompat.getDrawable(SettingsHolder.appContext(), android.R.drawable.sym_def_app_icon)
                    iconImage.setImageDrawable(icon)
                    nameText.text = item.fileName
                }
                JunkCategory.EMPTY -> {
                    nameText.text = item.fileName
                    iconImage.setImageResource(R.drawable.ic_full_empty)
                }
                JunkCategory.AUDIO -> {
                    nameText.text = item.fileName
                    iconImage.setImageResource(R.drawable.ic_full_audio)
                }
                JunkCategory.DOWNLOAD -> {
                    nameText.text = item.fileName
                    iconImage.setImageResource(R.drawable.ic_full_down)
                }
                else -> {
                    nameText.text = item.fileName
                    iconImage.setImageResource(item.mimeType.iconRes().iconRes)
                }
            }

            // Both the size text's selected state and the check image follow isChecked on each
            // bind, so a reused holder never keeps an old state.
            sizeText.isSelected = data.isChecked
            val checkImage = c as ImageView
            checkImage.setImageResource(if (data.isChecked) R.drawable.ic_junk_checked else R.drawable.ic_uncheck)
            val dateText = d as TextView
            // Both texts are reset to visible on each bind, because a reused holder may still be
            // GONE from an earlier row.
            dateText.visibility = View.VISIBLE
            sizeText.visibility = View.VISIBLE
            when (item.fileType) {
                JunkCategory.APK -> {
                    dateText.run {
                        text = item.apkVersion
                    }
                }
                JunkCategory.AUDIO -> {
                    dateText.run {
                        // A lastModified of 0 or less is treated as unknown, so the text is
                        // blanked instead of formatting a zero timestamp.
                        text = if (item.lastModified > 0) {
                            adapter.dateFormat.format(Date(item.lastModified))
                        } else ""
                    }
                }
                else -> {
                    dateText.visibility = View.GONE
                    if (item.fileType == JunkCategory.EMPTY) {
                        sizeText.visibility = View.GONE
                    }
                }
            }
            // The check click goes through ClickDispatcher type 5 with the holder. Row and icon
            // clicks carry the bound data with types 0 and 1.
            checkImage.setOnClickListener(ClickDispatcher(5, adapter, holder))
            (g as LinearLayout).setOnClickListener(FileItemClickListener(adapter, data, 0))
            iconImage.setOnClickListener(FileItemClickListener(adapter, data, 1))
            val moreView: View = k as TextView
            // When haveMore is false the more button is hidden, so a reused row does not keep the
            // button it showed before.
            if (data.haveMore) {
                moreView.visibility = View.VISIBLE
                moreView.setOnClickListener(com.applovin.impl.a.a.b_2(adapter, 12))
            } else {
                moreView.visibility = View.GONE
            }
        }
    }

    /**
     * Counts currentList, the list last submitted to this ListAdapter.
     */
    override fun getItemCount() = currentList.size
}
