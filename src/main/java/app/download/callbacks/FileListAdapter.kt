package app.download.callbacks

import analytics.FileSizeFormatter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alsalor.ItemDiffCallback
import app.dispatch2.ClickDispatcher
import app.filetype.IconMapper
import app.ui.SpaceBinding
import app.zenbebex.FileItem
import com.bumptech.glide.j_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The downloads list: a header per file type (title, the group's total size and a check-all mark),
 * the group's files (icon, name, date, size, check mark) and a trailing spacer that keeps the last
 * row clear of the clean button.
 */
class FileListAdapter(private val context: Context) :
    ListAdapter<FileItem, RecyclerView.ViewHolder>(ItemDiffCallback<FileItem>(2) as DiffUtil.ItemCallback<FileItem>) {

    /** A header's check-all mark was tapped: (new checked state, the group's type, header position). */
    var onCheckChanged: ((Any?, Any?, Any?) -> Unit)? = null

    /** Applies one row's new check state to the shared selection (SelectionToggleAction kind 0). */
    var onItemClick: SelectionToggleAction? = null

    /** Receives each row's check change (index, checked, position, type) from the row click. */
    var fileListState: AlsaLorDownloadCallback? = null

    private val dateFormat = SimpleDateFormat("MMMM dd,yyyy", Locale.ENGLISH)

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item.isTitle -> TYPE_HEADER
            item.isBottom -> TYPE_SPACER
            else -> TYPE_FILE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(SpaceBinding.inflate(inflater, parent))
            TYPE_SPACER -> SpacerViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (SPACER_DP * parent.resources.displayMetrics.density).toInt()
                )
            })
            else -> FileViewHolder(this, j_2.k(inflater, parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder, item, position)
            is FileViewHolder -> bindFile(holder, item)
        }
    }

    private fun bindHeader(holder: HeaderViewHolder, item: FileItem, position: Int) {
        val binding = holder.binding
        binding.title.text = context.getString(titleOf(item.type))
        binding.size.text = FileSizeFormatter.format(item.totalSize).toDisplay()
        binding.arrowIv.visibility = View.GONE
        binding.checkIv.setImageResource(if (item.isAllChecked) R.drawable.ic_junk_checked else R.drawable.ic_uncheck)
        binding.selectAll.setOnClickListener {
            onCheckChanged?.invoke(!item.isAllChecked, item.type, position)
        }
    }

    private fun bindFile(holder: FileViewHolder, item: FileItem) {
        holder.icon.setImageResource(IconMapper.categoryFor(item.mimeType).iconRes)
        holder.name.text = item.fileName
        holder.date.text = if (item.lastModified > 0L) dateFormat.format(Date(item.lastModified)) else ""
        holder.size.text = FileSizeFormatter.format(item.size).toDisplay()
        holder.check.setImageResource(if (item.isChecked) R.drawable.ic_junk_checked else R.drawable.ic_uncheck)
        // Rebound on every bind, so the click refers to the holder now showing this row.
        holder.row.setOnClickListener(ClickDispatcher(8, this, holder))
    }

    /** The header title of each download group. */
    private fun titleOf(type: FileCategory): Int = when (type) {
        FileCategory.IMAGE -> R.string.large_files_title_type_image
        FileCategory.VIDEO -> R.string.large_files_title_type_videos
        FileCategory.AUDIO -> R.string.large_files_title_type_audios
        FileCategory.DOCUMENT -> R.string.large_files_title_type_documents
        FileCategory.APK -> R.string.large_files_title_type_apk
        else -> R.string.large_files_title_type_other
    }

    class HeaderViewHolder(val binding: SpaceBinding) : RecyclerView.ViewHolder(binding.root)

    class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val TYPE_HEADER = 1
        const val TYPE_FILE = 2
        const val TYPE_SPACER = 3
        const val SPACER_DP = 89
    }
}

/** A file row of [FileListAdapter] (layout_fc_file_item, binding kind 1). */
class FileViewHolder(val adapter: FileListAdapter, val binding: j_2) : RecyclerView.ViewHolder(binding.root) {
    val check: ImageView get() = binding.c as ImageView
    val date: TextView get() = binding.d as TextView
    val row: View get() = binding.g as View
    val name: TextView get() = binding.h as TextView
    val icon: ImageView get() = binding.i as ImageView
    val size: TextView get() = binding.j as TextView
}
