/*
 * Shows a mixed list of file rows and divider rows in a RecyclerView, using each item's kind as
 * its view type. Kind 5 inflates a divider row, and every other kind inflates a file row whose
 * child views are collected into a MainFragmentBinding. When a file row is bound, it gets its
 * name, date, formatted size and check icon, click listeners built from the adapter and the item,
 * and a Glide thumbnail chosen by kind. setData swaps in a new list and redraws every row.
 */
package dornenix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import analytics.FileSizeFormatter
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.ClickDispatcher
import databinding.MainFragmentBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

class DorneNixAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created on first use by a bind, so no Glide manager exists until a file row is shown; it is
     * shared by all non-video rows.
     */
    val requestManager: Lazy<RequestManager> = lazy {
        Glide.with(context)
    }

    /**
     * A separate lazy manager from the same context that serves only kind 2 rows.
     */
    val videoRequestManager = lazy {
        Glide.with(context)
    }
    /**
     * Indexed by adapter position; non-divider entries must be FileItem, because onBindViewHolder
     * casts them without a check.
     */
    var items: MutableList<ListItem> = mutableListOf()
    var onItemClick: ((Any?) -> Unit)? = null
    var onCheckChanged: ((Any?) -> Unit)? = null

    override fun getItemCount() = items.size

    /**
     * The item's kind doubles as the view type, so onCreateViewHolder and the bind step both
     * branch on the same value.
     */
    override fun getItemViewType(position: Int) = items[position].kind
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 5 is the divider row
        if (viewType != 5) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.sim_file_normal_item, parent, false
            )
            // Each required child is looked up once per holder; if the layout lacks one, the
            // NullPointerException names the missing resource when the row is created rather than
            // later during a bind.
            val checkIv = ViewFinder.findChildViewById(R.id.check_iv, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.check_iv)
                )
            val itemIv = ViewFinder.findChildViewById(R.id.item_iv, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.item_iv)
                )
            val ivVideo = ViewFinder.findChildViewById(R.id.iv_video, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.iv_video)
                )
            val llAllCheck = ViewFinder.findChildViewById(R.id.ll_all_check, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.ll_all_check)
                )
            // The inflated root is itself the row's LinearLayout; it fills both the first and
            // fifth slots of the binding below.
            val llAllCheck2 = view as LinearLayout
            val nameTv = ViewFinder.findChildViewById(R.id.name_tv, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.name_tv)
                )
            val sizeTv = ViewFinder.findChildViewById(R.id.size_tv, view) as TextView? ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.getResources().getResourceName(R.id.size_tv)
            )
            val dateTv = ViewFinder.findChildViewById(R.id.tv_date, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.getResources().getResourceName(R.id.tv_date)
                )
            return DorneNixViewHolder(
                this, MainFragmentBinding(
                    llAllCheck2,
                    checkIv,
                    itemIv,
                    ivVideo,
                    llAllCheck2,
                    nameTv,
                    sizeTv,
                    dateTv,
                    8
                )
            )
        }

        // A divider has no bound data, so its holder only needs the inflated root.
        val llAllCheck3 = (LayoutInflater.from(parent.context).inflate(
            R.layout.sim_file_div, parent, false
        ) as LinearLayout?) ?: throw NullPointerException("rootView")
        return DividerViewHolder(llAllCheck3)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        if (holder is DorneNixViewHolder) {
            // 得到当前需要显示的数据
            val adapter = holder.adapter
            // The item is read through the holder's own adapter reference at its layoutPosition,
            // not through the position argument.
            val current = adapter.items[holder.layoutPosition]
            // Throws ClassCastException if a non-divider row holds anything other than a FileItem.
            val fileItem = current as FileItem
            val b = holder.binding
            with(b) {
                nameTv.text = fileItem.name
                dateTv.text = fileItem.date
                FileSizeFormatter.format(fileItem.size).asText().also { sizeTv.text = it }
                // The size text's selected state follows the check flag, so the layout can style
                // checked rows differently.
                sizeTv.isSelected = fileItem.checked
                val isSelected: Boolean = fileItem.checked
                val selectIcon: Int =
                    if (isSelected) R.drawable.ic_junk_checked else R.drawable.ic_uncheck

                checkIv.setImageResource(selectIcon)
                // Listeners are set again on every bind because holders are recycled; each
                // listener captures the FileItem shown now, not the one from an earlier bind.
                checkIv.setOnClickListener(com.applovin.impl.adview.activity.b.m_2(fileItem, adapter, holder, 1))
                llAllCheck.setOnClickListener(ClickDispatcher(4, adapter, fileItem))
                val imageManager = adapter.requestManager
                val mediaIcon = fileItem.path

                // Kind 1 loads the file path as an image and kind 2 loads it as a video with the
                // overlay visible. Kind 3 shows the audio drawable, and any other kind shows the
                // generic file drawable. Every branch sets ivVideo, so a recycled row never keeps
                // a stale overlay.
                fun requestImage(imageView: ImageView) {
                    when (fileItem.kind) {
                        1 -> {
                            ivVideo.visibility = View.GONE
                            imageManager.value.load(mediaIcon).into(imageView)
                        }

                        2 -> {
                            ivVideo.visibility = View.VISIBLE
                            adapter.videoRequestManager.value.load(mediaIcon)
                                .into(imageView)
                        }

                        3 -> {
                            ivVideo.visibility = View.GONE
                            imageManager.value.load(R.drawable.ic_sim_audio).into(imageView)
                        }

                        else -> {
                            ivVideo.visibility = View.GONE
                            imageManager.value.load(R.drawable.ic_dup_file_icon).into(imageView)
                        }
                    }
                }
                requestImage(itemIv)

            }
        } else if (holder is DividerViewHolder) {
        }
    }

    /** Shows [list] (the groups' file and divider rows) in place of the current rows. */
    fun setData(list: List<ListItem>) {
        // Copies the caller's list, so later changes to it don't reach the adapter;
        // notifyDataSetChanged then rebinds every visible row.
        items = list.toMutableList()
        notifyDataSetChanged()
    }
}
