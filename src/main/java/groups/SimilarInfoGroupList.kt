package groups

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.similar.adapter.SimilarInfoBean
import app.similar.adapter.SimilarInfoItem
import com.bumptech.glide.Glide
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import model.SimilarImageBean
import similarimage.SimilarImageListener

/**
 * The similar-photo page's list: one row per group (its title, a check that selects every photo
 * of the group, and the photos in a four-column grid). A photo's check toggles it; tapping the
 * photo asks [listener] to preview it. Each change is reported to [listener] with the row's
 * position, so the page can total the selection again.
 */
class SimilarInfoGroupList(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val listWidth: Int,
) : RecyclerView.Adapter<SimilarInfoGroupList.GroupHolder>() {

    /** The groups shown (SimilarInfoBean), filled by the page. */
    val items = ArrayList<SimilarInfoItem>()

    var listener: SimilarImageListener? = null

    /** The side of one photo cell: a quarter of the list width (the screen's before layout). */
    private val cellSize: Int
        get() {
            val width = if (listWidth > 0) listWidth else recyclerView.width.takeIf { it > 0 }
                ?: context.resources.displayMetrics.widthPixels
            return (width - recyclerView.paddingLeft - recyclerView.paddingRight) / COLUMNS
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_similar_group, parent, false)
        return GroupHolder(view)
    }

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        val group = items[position] as SimilarInfoBean
        holder.title.text = group.title
        holder.check.setImageResource(if (group.allSelected) R.drawable.ic_item_check else R.drawable.ic_item_uncheck)
        holder.check.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val bean = items[pos] as SimilarInfoBean
            // Selecting a whole group still keeps its first (best) photo; unselecting clears all.
            val select = !bean.allSelected
            bean.files.forEachIndexed { index, image -> image.selected = select && index != 0 }
            bean.allSelected = select
            notifyItemChanged(pos)
            bean.files.firstOrNull()?.let { listener?.notifyDataChanged(pos, it) }
        }
        holder.images.adapter = ImageList(group, holder)
    }

    inner class GroupHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_group_title)
        val check: ImageView = view.findViewById(R.id.iv_group_check)
        val images: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_group_images).apply {
            layoutManager = GridLayoutManager(context, COLUMNS)
            isNestedScrollingEnabled = false
            itemAnimator = null
        }
    }

    /** The photos of one group. */
    private inner class ImageList(
        private val group: SimilarInfoBean,
        private val groupHolder: GroupHolder,
    ) : RecyclerView.Adapter<ImageHolder>() {

        override fun getItemCount(): Int = group.files.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_similar_image, parent, false)
            val size = cellSize
            view.layoutParams = RecyclerView.LayoutParams(size, size)
            return ImageHolder(view)
        }

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            val image: SimilarImageBean = group.files[position]
            Glide.with(context).load(image.path).centerCrop().into(holder.image)
            holder.best.visibility = if (position == 0) View.VISIBLE else View.GONE
            holder.check.setImageResource(if (image.selected) R.drawable.ic_item_check else R.drawable.ic_item_uncheck)
            holder.image.setOnClickListener { listener?.showImage(image.path) }
            holder.check.setOnClickListener {
                image.selected = !image.selected
                // The group counts as all selected when every photo after the kept first one is.
                group.allSelected = group.files.drop(1).all { it.selected }
                notifyItemChanged(holder.bindingAdapterPosition)
                val groupPosition = groupHolder.bindingAdapterPosition
                if (groupPosition != RecyclerView.NO_POSITION) {
                    groupHolder.check.setImageResource(
                        if (group.allSelected) R.drawable.ic_item_check else R.drawable.ic_item_uncheck
                    )
                    listener?.notifyDataChanged(groupPosition, image)
                }
            }
        }
    }

    private class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_similar_image)
        val check: ImageView = view.findViewById(R.id.iv_similar_check)
        val best: TextView = view.findViewById(R.id.tv_similar_best)
    }

    companion object {
        private const val COLUMNS = 4
    }
}
