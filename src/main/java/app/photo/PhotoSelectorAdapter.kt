/*
 * Feeds an expandable list of photos to choose for compression. populateGroups sorts files by kind
 * into groups keyed by GroupType, and splits each group into rows of up to three photos
 * (PhotoGroup) that hold SubItem check flags. Group headers show a three-state check and a
 * checked/total count, and child rows draw one PhotoGroup each through PhotoItemView. A check
 * change from a header or a single photo changes the shared SubItem and PhotoGroup flags and then
 * goes through updateGroupAndChild, so headers and rows always rebind from the same state.
 */
package app.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.photo.JunkItem
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.image.view.PhotoItemView
import databinding.MainFragmentBinding
import junk.LargeFileItem
import junk.MediaFileItem
import junk.ScreenshotItem
import layouts.PhotoItemViewBinding

/**
 * 图片选择适配器
 */
class PhotoSelectorAdapter(fragment: ImageCompressionInfoFragment) :
    BaseExpandableListAdapter() {

    /**
     * Taken once at construction, so the fragment must already be attached or requireContext
     * throws.
     */
    private val context: Context = fragment.requireContext()

    /**
     * Insertion-ordered so positions map to keys: group position n is the n-th key, and every
     * getter resolves positions through keys.elementAt.
     */
    private val groups: LinkedHashMap<Any, ArrayList<PhotoGroup>> = linkedMapOf()

    /**
     * The header click listener keeps the isAllChecked and indexChecked values from its last bind,
     * so the redraw here is what refreshes them.
     */
    private fun updateGroupAndChild() {
        // The page redraws the list and refreshes its compress button (row -1: a whole change).
        selectionCallback?.invoke(-1, -1)
        notifyDataSetChanged()
    }

    /**
     * Flattens every row of every group into one list of SubItems, in group order and then row
     * order; it holds the same objects the adapter changes, so check flags read from it are
     * current.
     */
    fun getItems(): ArrayList<SubItem> =
        groups.values.flatten().flatMap { x ->
            x.list
        } as ArrayList<SubItem>

    var groupCheckCallback: ((PhotoGroup) -> Unit)? = null

    /**
     * Called with (-1, -1) from updateGroupAndChild; its return value is ignored.
     */
    var selectionCallback: ((Int, Int) -> Any?)? = null

    /** The page's name for [selectionCallback]: told after any check change. */
    var clickCallback: ((Int, Int) -> Any?)?
        get() = selectionCallback
        set(value) {
            selectionCallback = value
        }

    /** Told the path of a tapped photo, to preview it. */
    var checkCallback: ((String) -> Any?)? = null

    /** The page's name for [populateGroups]. */
    fun setItems(list: List<PhotoFile>, isChecked: Boolean) = populateGroups(list, isChecked)


    /**
     * Does not clear groups first: a kind found now replaces its old rows but keeps its original
     * key position, and a kind absent now keeps its earlier rows. No redraw is requested here.
     */
    fun populateGroups(list: List<PhotoFile>, isChecked: Boolean) {
        val simFileGroups: ArrayList<PhotoGroup> = arrayListOf()
        val videoFileGroups: ArrayList<PhotoGroup> = arrayListOf()
        val audioList: ArrayList<PhotoGroup> = arrayListOf()
        list.forEach {
            // Files of any other type are dropped; only MediaFileItem entries take isChecked,
            // while LargeFileItem and ScreenshotItem entries always start unchecked.
            when (it) {
                is MediaFileItem -> {
                    addItem(simFileGroups, it, isChecked)
                }
                is LargeFileItem -> {
                    addItem(videoFileGroups, it, false)
                }
                is ScreenshotItem -> {
                    addItem(audioList, it, false)
                }
            }

        }
        if (simFileGroups.isNotEmpty()) {
            groups[GroupType.SIMILAR_IMAGE] = simFileGroups
        }
        if (videoFileGroups.isNotEmpty()) {
            //如果不为空,默认没有选中
            groups[GroupType.VIDEO] = videoFileGroups
        }
        if (audioList.isNotEmpty()) {
            //如果不为空,默认没有选中
            groups[GroupType.AUDIO] = audioList
        }

        // FOLDER is added last with no rows, so its header shows the no-item view; it is added
        // only when some other kind was found.
        if (groups.isNotEmpty()) {
            groups[GroupType.FOLDER] = arrayListOf()
        }


    }


    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Returns a PhotoGroup row of up to three photos, not a single photo.
        return groups[groups.keys.elementAt(groupPosition)]!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holder: PhotoItemHolder
        // Recycled rows carry their holder in tag; a fresh row is inflated and must be a
        // PhotoItemView or the cast throws.
        if (convertView == null) {
            val itemView =
                (LayoutInflater.from(parent?.context)
                    .inflate(R.layout.layout_photo_selector_child_item, parent, false)
                    ?: throw NullPointerException("rootView")) as PhotoItemView
            holder = PhotoItemHolder(PhotoItemViewBinding(itemView))
            itemView.tag = holder
        } else {
            holder = convertView.tag as PhotoItemHolder
        }
        val group = groups[groups.keys.elementAt(groupPosition)]!!
        val item = group[childPosition]
        val lastIndex = group.lastIndex
        // Only the group's last row gets the rounded-bottom background that closes the card: with
        // rows 0 to 2, row 2 is rounded and rows 0 and 1 are plain white.
        if (childPosition == lastIndex) {
            holder.root.root.setBackgroundResource(R.drawable.shape_bottom_white_r12)
        } else {
            holder.root.root.setBackgroundResource(R.color.white)
        }
        // Each photo becomes a JunkItem with its path, size and current flag, in the same order as
        // item.list, which both listeners below index into.
        holder.root.setItems(item.list.map { x -> JunkItem(x.data.path, x.data.size, x.checked) })
        holder.root.clickListener = { index ->
            checkCallback?.invoke(item.list[index].data.path)
        }
        // Toggles one photo, then marks the row checked only when all its photos are checked; for
        // example, two of three checked leaves the row unchecked.
        holder.root.checkListener = { index ->
                item.list[index].checked = !item.list[index].checked

                item.checked = item.list.all { it.checked }

                updateGroupAndChild()
        }
        return holder.root
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groups.keys.elementAt(groupPosition)]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups.keys.elementAt(groupPosition)
    }

    override fun getGroupCount(): Int {
        return groups.keys.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holder: ItemViews
        if (convertView == null) {
            val itemView =
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.layout_photo_selector_group_item, parent, false)

            // fails fast when the layout lacks one of the required views
            fun <T : View> requireView(id: Int): T = itemView.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(id)
                )

            //初始化view
            val root = itemView as LinearLayout
            holder = ItemViews(
                MainFragmentBinding(
                    root,
                    requireView<ImageView>(R.id.check_iv),
                    requireView<ImageView>(R.id.indicate_iv),
                    requireView<LinearLayout>(R.id.ll_has),
                    requireView<RelativeLayout>(R.id.ll_no),
                    requireView<View>(R.id.ll_top),
                    requireView<TextView>(R.id.name_tv),
                    requireView<TextView>(R.id.size_tv)
                )
            )
            root.tag = holder
        } else {
            holder = convertView.tag as ItemViews

        }

        val group = groups[groups.keys.elementAt(groupPosition)]!!
        // An empty group, such as FOLDER, hides the header bar and shows the no-item layout, and
        // no click listener is set.
        val isEmpty = group.isEmpty()
        if (isEmpty) {
            holder.ll_no_item.visibility = View.VISIBLE
            holder.llTop.visibility = View.GONE
        } else {
            holder.ll_no_item.visibility = View.GONE
            holder.llTop.visibility = View.VISIBLE

            // Expanded headers get a rounded top that joins the rows below; collapsed headers are
            // transparent.
            holder.llTop.setBackgroundResource(if (isExpanded) R.drawable.bg_w_rt12 else R.color.transparent)
            val indicateRes =
                if (isExpanded) R.drawable.ic_baseline_keyboard_arrow_down_24 else R.drawable.ic_baseline_keyboard_arrow_right
            holder.ivIndicate.setImageResource(indicateRes)
            val text = context.getString((groups.keys.elementAt(groupPosition) as CompressionType).text)
            holder.tvName.text = text
            //判断是否全选
            var isAllChecked = true

            var indexChecked = false
            // One pass yields isAllChecked (every photo checked) and indexChecked (at least one
            // checked); return@forEach only skips to the next photo. For example, flags [false,
            // true, false] give isAllChecked false and indexChecked true, so the partial icon
            // shows.
            group.flatMap { it.list }.forEach {
                isAllChecked = isAllChecked && it.checked
                if (!indexChecked && it.checked.not()) {
                    return@forEach
                } else {
                    indexChecked = true
                }
            }


            when {
                isAllChecked -> {
                    holder.ivCheck.setImageResource(R.drawable.ic_junk_checked)
                }
                indexChecked -> {
                    holder.ivCheck.setImageResource(R.drawable.ic_check_all)
                }
                else -> {
                    holder.ivCheck.setImageResource(R.drawable.ic_uncheck)
                }
            }
            //修改选中的文件大小
            val groupList = group.flatMap { it.list }
            val countSize = groupList.size
            val checkedCount = groupList.count { it.checked }

            // For example, 2 checked out of 7 photos shows 2/7.
            holder.tvSize.text = ("${checkedCount}/${countSize}")



            // Uses the flags from this bind: when all are checked, every photo and row is
            // unchecked, and any other state checks them all. Photo and row flags are both set, so
            // the row rule from the child listener still holds.
            holder.ivCheck.setOnClickListener {
                //点击父条目
                when {
                    isAllChecked -> {
                        //全选了 那么就是将所以的都取消
                        group.flatMap { it.list }.forEach {
                            it.checked = false
                        }
                        group.forEach {
                            it.checked = false
                        }
                    }
                    indexChecked -> {
                        //选中了一些,但是不是全部  那么就将这全部选中
                        group.flatMap { it.list }.forEach {
                            it.checked = true
                        }
                        group.forEach {
                            it.checked = true
                        }
                    }
                    else -> {
                        //全部没有选中,那么就是全部选中
                        group.flatMap { it.list }.forEach {
                            it.checked = true
                        }
                        group.forEach {
                            it.checked = true
                        }
                    }
                }

                updateGroupAndChild()
            }
        }

        return holder.root
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    companion object {
        /**
         * Fills the last row until it holds three, then starts a new row, so 7 files give rows of
         * 3, 3 and 1; only the last row is looked at, so files land in the order they are added.
         */
        fun addItem(list: ArrayList<PhotoGroup>, info: PhotoFile, isChecked: Boolean) {
            val dupGroup = list.lastOrNull()
            if (dupGroup != null && dupGroup.list.size < 3) {
                dupGroup.list.add(SubItem(info, isChecked))
            } else {
                list.add(
                    PhotoGroup(arrayListOf(
                        SubItem(info, isChecked)
                    ))
                )
            }
        }
    }

}
