/*
 * Feeds an expandable list with two fixed groups of selectable APK rows kept in a keyed map.
 * groupKeys fixes the group order, and groups maps each key to its row models; this class reads
 * the map but never adds to it. Row and header views are inflated once, keep a holder in the
 * root's tag, and are rebound when reused. Tapping a row or a header's check button changes
 * isChecked on the models, redraws the whole list, then calls onCheckChanged. getAllItems flattens
 * every group into one list.
 */
package app.monitor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.compat.AppCleanScanBinding
import app.monitor2.AppMonitorApkFragment
import app.view.binding.JunkItemBinding
import analytics.FileSizeFormatter
import analytics.SystemUtils
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder
import java.util.LinkedHashMap

class AppMonitorAdapter(fragment: AppMonitorApkFragment) : BaseExpandableListAdapter() {

    /**
     * Called after each selection change, from a row click or from GroupCheckClickListener, once
     * the list has been told to redraw.
     */
    var onCheckChanged: (() -> Unit)? = null

    val context: Context? = fragment.context

    /**
     * Keyed by the values in groupKeys; a key with no entry shows as an empty group with zero
     * rows, zero size and an unchecked header.
     */
    val groups = LinkedHashMap<Int, MutableList<ApkUiModel>>()

    // 10001: installed apks, 10002: uninstalled apks
    val groupKeys = listOf(10001, 10002)

    /**
     * Lazy, so Glide is bound to the fragment only when the first row loads an icon.
     */
    val requestManager by lazy { Glide.with(fragment) }

    /**
     * Adds rows group by group in the map's insertion order into a new list, so later changes to
     * groups don't alter the result, though the row models are the same objects.
     */
    fun getAllItems(): List<ApkUiModel> =
        ArrayList<ApkUiModel>().also { list ->
            for (data in groups.values) {
                list.addAll(data)
            }
        }.toList()

    /**
     * Builds the error thrown when an inflated layout lacks a required view, naming that view's
     * resource.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // A missing group yields a placeholder Any() instead of null; an out-of-range child index
        // still throws from the list.
        return groups[groupKeys[groupPosition]]?.get(childPosition) ?: Any()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Child ids are positions within a group only, so the same id appears in both groups.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holder: ChildHolder
        // Views are looked up only for a new row; a recycled row takes its holder from the tag set
        // below.
        if (convertView == null) {
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.layout_app_monitor_apk_item, parent, false)
            val icon = ViewFinder.findChildViewById(R.id.apk_icon_iv, view) as ShapeableImageView?
                ?: throw missingView(view, R.id.apk_icon_iv)
            val name = ViewFinder.findChildViewById(R.id.apk_name_tv, view) as TextView?
                ?: throw missingView(view, R.id.apk_name_tv)
            val size = ViewFinder.findChildViewById(R.id.apk_size_tv, view) as TextView?
                ?: throw missingView(view, R.id.apk_size_tv)
            val checkStatus = ViewFinder.findChildViewById(R.id.check_status_iv, view) as ImageView?
                ?: throw missingView(view, R.id.check_status_iv)
            val divider = ViewFinder.findChildViewById(R.id.divider, view)
                ?: throw missingView(view, R.id.divider)
            val root = view as RelativeLayout
            // The order of views passed here decides which ChildHolder field each one ends up in.
            val binding = AppCleanScanBinding(root, icon, name, size, checkStatus, divider, 6)
            holder = ChildHolder(binding)
            root.tag = holder
        } else {
            holder = convertView.tag as ChildHolder
        }

        val groupKey = groupKeys[groupPosition]
        val childList = groups[groupKey]!!

        // Hides the divider under a group's last row: with 3 rows, position 2 is >= 2 and gets
        // INVISIBLE.
        if (childPosition >= childList.size - 1) {
            holder.divider.visibility = View.INVISIBLE
        } else {
            holder.divider.visibility = View.VISIBLE
        }

        val uiModel = childList[childPosition]

        // The icon is loaded from the APK file path.
        requestManager.load(uiModel.data.apkPath).into(holder.icon)
        holder.name.text = uiModel.data.apkName
        holder.size.text = FileSizeFormatter.format(uiModel.data.apkSize).toString()

        if (uiModel.isChecked) {
            holder.checkStatus.setImageResource(R.drawable.ic_junk_checked)
        } else {
            holder.checkStatus.setImageResource(R.drawable.ic_uncheck)
        }

        // Set again on every bind so a recycled row toggles the model it shows now, not the one it
        // showed before.
        holder.root.setOnClickListener {
            uiModel.isChecked = !uiModel.isChecked
            // Redraws every view so the header's all-checked mark and total follow the change.
            this@AppMonitorAdapter.notifyDataSetChanged()
            onCheckChanged?.invoke()
        }
        return holder.root
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupKeys[groupPosition]]?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupKeys[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groupKeys.size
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
        val holder: GroupHolder
        if (convertView == null) {
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.layout_app_monitor_apk_header, parent, false)
            val checkBtn = ViewFinder.findChildViewById(R.id.check_btn, view) as ImageView?
                ?: throw missingView(view, R.id.check_btn)
            val indicator = ViewFinder.findChildViewById(R.id.indicate_iv, view) as ImageView?
                ?: throw missingView(view, R.id.indicate_iv)
            val name = ViewFinder.findChildViewById(R.id.name_tv, view) as TextView?
                ?: throw missingView(view, R.id.name_tv)
            val rl = ViewFinder.findChildViewById(R.id.rl, view) as RelativeLayout?
                ?: throw missingView(view, R.id.rl)
            val size = ViewFinder.findChildViewById(R.id.size_tv, view) as TextView?
                ?: throw missingView(view, R.id.size_tv)
            val root = view as LinearLayout
            val binding = JunkItemBinding(root, checkBtn, indicator, rl, name, size)
            holder = GroupHolder(binding)
            root.tag = holder
        } else {
            holder = convertView.tag as GroupHolder
        }

        val lp = holder.rl.layoutParams as LinearLayout.LayoutParams
        // Only the last group (position 1 of 2) gets a 5 dp top margin; the others are reset to 0
        // because header views are reused.
        if (groupPosition >= groupKeys.size - 1) {
            lp.setMargins(0, if (context != null) SystemUtils.dpToPx(context, 5f).toInt() else 0, 0, 0)
        } else {
            lp.setMargins(0, 0, 0, 0)
        }

        holder.indicator.setImageResource(
            if (isExpanded) R.drawable.ic_baseline_keyboard_arrow_up_24 else R.drawable.ic_baseline_keyboard_arrow_down_24
        )


        val groupKey = groupKeys[groupPosition]
        val groupList = groups[groupKey] ?: emptyList()
        val count = groupList.size

        // Key 10001 takes the installed title and any other key the uninstalled one, each filled
        // with the row count; with no context the title is empty.
        holder.name.text = ViewFinder.toStyledText(
            when (groupKey) {
                10001 -> context?.getString(R.string.app_monitor_apk_group_name_installed, count)
                else -> context?.getString(R.string.app_monitor_apk_group_name_uninstalled, count)
            } ?: ""
        )

        // The header shows checked only when the group has rows and every row is checked, so an
        // empty group stays unchecked.
        val check = when {
            groupList.isEmpty() -> false
            else -> groupList.all { it.isChecked }
        }

        // The header total is the sum of apkSize over the group, e.g. rows of 2 MB and 3 MB show 5
        // MB.
        var size = 0L
        for (model in groupList) {
            size += model.data.apkSize
        }
        holder.size.text = FileSizeFormatter.format(size).toString()

        holder.checkBtn.let { checkBtn ->
            if (check) {
                checkBtn.setImageResource(R.drawable.ic_junk_checked)
            } else {
                checkBtn.setImageResource(R.drawable.ic_uncheck)
            }
            // The listener keeps the checked state from this bind: a click unchecks every row if
            // all were checked, otherwise checks them all.
            checkBtn.setOnClickListener(GroupCheckClickListener(check, groupList, this))
        }

        return holder.root
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Rows react through the click listener on their root view, not through list selection.
        return false
    }

}
