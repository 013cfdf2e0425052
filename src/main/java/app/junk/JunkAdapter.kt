/*
 * Drives the RecyclerView list for junk scan results, where each JunkInfo row is a top size
 * summary, a category title, a single junk entry, a usage row or a bottom spacer. getItemViewType
 * maps a row's flags to a view-type constant, onCreateViewHolder inflates the matching layout and
 * checks that its child views exist, and onBindViewHolder fills those views from the row at the
 * holder's layout position. Title rows work out their select-all state from the shared
 * JunkSelection.allJunk list rather than from the rows on screen, so that list must be filled
 * before titles bind. Click handling is passed to listener objects built from the row, this
 * adapter, the holder and an integer kind.
 */
package app.junk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alsalor.ItemDiffCallback
import app.view.binding.JunkItemBinding
import app.view.binding.LayoutUsageItemBinding
import app.compat.ItemPanelBinding
import layouts.PrivacyInfoBinding
import app.compat.UserSettings
import app.download.callbacks.SelectionToggleAction
import adapters.AdapterLazyInit
import analytics.FileSizeFormatter
import views.ViewFinder
import com.jallavan.junkfiles.mireria.junk.dradavo.R

class JunkAdapter(val context: Context) :
    ListAdapter<JunkInfo, RecyclerView.ViewHolder>(ItemDiffCallback<JunkInfo>(5) as androidx.recyclerview.widget.DiffUtil.ItemCallback<JunkInfo>) {


    /**
     * View-type constants: getItemViewType returns them and onCreateViewHolder switches on the
     * same values, so each must stay distinct.
     */
    private val ITEM_TOP: Int = 1
    private val ITEM_BOTTOM: Int = 4
    private val ITEM_TITLE: Int = 2
    private val ITEM_JUNK: Int = 3

    private val ITEM_USAGE: Int = 5

    var onCheckChanged: ((Any?, Any?, Any?) -> Unit)? = null
    var onGroupClick: SelectionToggleAction? = null

    var onAction: ((Any?, Any?) -> Unit)? = null

    init {
        lazy(AdapterLazyInit(this, 14))
    }


    override fun getItemCount(): Int {
        // The count comes from the list last committed through submitList, not from any list the
        // caller still holds.
        return currentList.size
    }

    /**
     * Flags are tested in a fixed order and the first true one wins. A row with both isBottom and
     * isTitle set renders as the bottom spacer, and a row with no flag set falls through to a
     * plain junk item.
     */
    override fun getItemViewType(position: Int): Int = when {
        currentList[position].isBottom -> ITEM_BOTTOM
        currentList[position].isTitle -> ITEM_TITLE
        currentList[position].isTop -> ITEM_TOP
        currentList[position].isUsageTitle -> ITEM_USAGE
        else -> ITEM_JUNK
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is ScannedTopHolder -> {
                // The row is read at the holder's layoutPosition instead of the position argument.
                val junk = holder.adapter.getItem(holder.layoutPosition)
                // The formatted size is split into its number and unit, which go into separate
                // text views.
                val formatter = FileSizeFormatter.format(junk.totalSize)
                formatter.text()
                val binding = holder.binding
                (binding.sizeTv as TextView).text = formatter.number.toString()
                (binding.unitTv as TextView).text = formatter.unit
            }

            is JunkItemHolder -> {
                val converted = holder.layoutPosition
                val adapter = holder.adapter
                val junk = adapter.getItem(converted)
                val binding = holder.binding
                // Starts as the plain unchecked icon and is replaced below only for checked rows
                // or for usage rows.
                var src = R.drawable.ic_uncheck
                // Usage rows and ordinary rows each have their own pair of backgrounds. isNeedRect
                // picks the drawable one, and otherwise a flat colour resource is used.
                if (junk.isUsage) {
                    if (junk.isNeedRect) {
                        binding.itemLayout.setBackgroundResource(R.drawable.usage_item_bg_bot)
                    } else {
                        binding.itemLayout.setBackgroundResource(R.color.usage_item_bg)
                    }

                } else if (junk.isNeedRect) {
                    binding.itemLayout.setBackgroundResource(R.drawable.bg_w_rb12)
                } else {
                    binding.itemLayout.setBackgroundResource(R.color.white)
                }
                binding.nameTv.text = junk.name
                var size = FileSizeFormatter.format(junk.size).text()
                binding.sizeTv.text = size
                // Icon table: checked usage gives usage-check, checked ordinary gives
                // junk-checked, unchecked usage gives usage-uncheck, and unchecked ordinary keeps
                // ic_uncheck.
                if (junk.check) {
                    src = if (junk.isUsage) R.drawable.ic_junk_usage_check else R.drawable.ic_junk_checked
                }
                else if (junk.isUsage) {
                    src = R.drawable.ic_junk_usage_uncheck
                }
                binding.checkIv.setImageResource(src)
                binding.sizeTv.isSelected = junk.check
                // Each bind sets a new listener, so a recycled view never keeps the click target
                // of the row it showed before.
                binding.itemLayout.setOnClickListener(
                    com.applovin.impl.adview.activity.b.m_2(junk, adapter, holder, 3)
                )
                // The icon depends on the JunkType declaration order: ordinals 0 to 2 get their
                // own icons and every other ordinal gets the ad icon. Reordering the enum
                // therefore changes which icon a type shows.
                val typeIconRes = when (junk.type.ordinal) {
                    0 -> R.drawable.junk_cache_icon
                    1 -> R.drawable.junk_residual_icon
                    2 -> R.drawable.junk_apk_icon
                    else -> R.drawable.junk_ad_icon
                }
                binding.typeIv.setImageResource(typeIconRes)

            }

            is JunkTitleHolder -> {
                val converted = holder.layoutPosition
                val adapter = holder.adapter
                val junk = adapter.getItem(converted)
                val context = adapter.context
                val binding = holder.binding
                // Ordinals 0 to 5 map to title strings. Any other ordinal yields null, and then
                // both text views keep whatever text the recycled view already had.
                val id = when (junk.type.ordinal) {
                    0 -> R.string.junk_type_app_cache
                    1 -> R.string.residual_files
                    2 -> R.string.junk_type_apk_files_title
                    3 -> R.string.junk_type_temp_files
                    4 -> R.string.junk_type_log_files
                    5 -> R.string.junk_type_ad_files
                    else -> null
                }

                if (id != null) {
                    (binding.titleTv as TextView).text = context.getString(id)
                    (binding.titleSizeTv as TextView).text = FileSizeFormatter.format(junk.totalSize).text()
                }
                (binding.titleLayout as LinearLayout).setOnClickListener(TitleClickListener(junk, adapter, holder, 0))
                (binding.allCheckLayout as LinearLayout).setOnClickListener(TitleClickListener(junk, adapter, holder, 1))

                // The counts run over JunkSelection.allJunk because the visible list keeps only
                // titles, not their entries. Example: entries checked true, false, true give
                // allChecked false and anyChecked true. A category with no entries leaves
                // allChecked true and anyChecked false.
                var allChecked = true
                var anyChecked = false

                JunkSelection.allJunk
                    .filter { it.type === junk.type && !it.isTitle }
                    .forEach {
                        allChecked = allChecked && it.check
                        anyChecked = anyChecked || it.check
                    }


                // The result is stored on the title row itself, so later reads of isAllChecked see
                // the state that is drawn.
                junk.isAllChecked = allChecked
                (binding.titleSizeTv as TextView).isSelected = allChecked
                // Some but not all checked shows ic_check_all, none checked shows ic_uncheck, and
                // all checked (including an empty category) shows the checked icon.
                val iconRes = when  {
                    !allChecked && anyChecked ->                        R.drawable.ic_check_all
                    !allChecked && !anyChecked ->                        R.drawable.ic_uncheck
                    else -> R.drawable.ic_junk_checked
                }
                (binding.allCheckIv as ImageView).setImageResource(iconRes)

                (binding.indicateIv as ImageView).run {
                    // Usage titles never show the expand arrow. Other titles point down when
                    // isShowItem is set and right otherwise.
                    if (junk.isUsageTitle) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        setImageResource(
                            if (junk.isShowItem) R.drawable.ic_baseline_keyboard_arrow_down_24
                            else                                     R.drawable.ic_baseline_keyboard_arrow_right
                        )
                    }
                }
                // The title background also follows isShowItem, so the drawable changes when the
                // group opens or closes.
                val layoutRes = if (junk.isShowItem) R.drawable.bg_w_rt12 else R.drawable.bg_w_r12
                (binding.titleLayout as LinearLayout).setBackgroundResource(layoutRes)

            }

            is UsageHolder -> {
                // A usage row has no per-row data to bind; only its click listener is set, built
                // from the adapter with kind 16.
                holder.binding.root.setOnClickListener(com.applovin.impl.a.a.b_2(holder.adapter, 16))
            }

            is SpaceHolder -> {

            }

            else -> {}

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).let {
            when (viewType) {
                // The top summary layout is wrapped with PrivacyInfoBinding.bind, whose sizeTv and
                // unitTv fields are read when the row binds.
                ITEM_TOP -> ScannedTopHolder(this@JunkAdapter, PrivacyInfoBinding.bind(it.inflate(R.layout.layout_junk_scanned_top,parent,false)))

                ITEM_BOTTOM -> SpaceHolder(UserSettings.inflate(it, parent).root as LinearLayout)

                // Each child is looked up in turn, and missingId is moved forward before each
                // lookup. The first null lookup stops the chain, so the exception names exactly
                // that view; for example, a layout without indicate_iv reports indicate_iv.
                ITEM_TITLE -> {
                    val view = it.inflate(R.layout.layout_junk_files_title, parent, false)
                    // id reported when a required child view is absent
                    var missingId = R.id.all_check_iv
                    val allCheckIv = ViewFinder.find(R.id.all_check_iv, view) as ImageView?
                    if (allCheckIv != null) {
                        missingId = R.id.indicate_iv
                        val indicateIv = ViewFinder.find(R.id.indicate_iv, view) as ImageView?
                        if (indicateIv != null) {
                            missingId = R.id.ll_all_check
                            val llAllCheck = ViewFinder.find(R.id.ll_all_check, view) as LinearLayout?
                            if (llAllCheck != null) {
                                missingId = R.id.ll_title
                                val llTitle = ViewFinder.find(R.id.ll_title, view) as LinearLayout?
                                if (llTitle != null) {
                                    missingId = R.id.title_tv
                                    val titleTv = ViewFinder.find(R.id.title_tv, view) as TextView?
                                    if (titleTv != null) {
                                        missingId = R.id.title_tv_size
                                        val titleSizeTv = ViewFinder.find(R.id.title_tv_size, view) as TextView?
                                        if (titleSizeTv != null) {
                                            // A holder is returned only when all six children were
                                            // found.
                                            return JunkTitleHolder(
                                                this, ItemPanelBinding(view as ConstraintLayout, allCheckIv, indicateIv, llAllCheck, llTitle, titleTv, titleSizeTv, 9)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // getResourceName turns the numeric id into its resource name for the message.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }

                ITEM_USAGE -> {
                    val view = it.inflate(
                        R.layout.layout_usage_item,
                        parent,
                        false
                    ) ?: throw NullPointerException("rootView")
                    // The usage layout's root must be a LinearLayout for this cast to succeed.
                    UsageHolder(this, LayoutUsageItemBinding(view as LinearLayout, 1))
                }

                else -> {
                    // Same lookup chain as for titles. ll_all_check must be present but is not
                    // kept in the binding.
                    val view = it.inflate(R.layout.layout_junk_files_item, parent, false)
                    // id reported when a required child view is absent
                    var missingId = R.id.check_iv
                    val checkIv = ViewFinder.find(R.id.check_iv, view) as ImageView?
                    if (checkIv != null) {
                        missingId = R.id.iv_type
                        val typeIv = ViewFinder.find(R.id.iv_type, view) as ImageView?
                        if (typeIv != null) {
                            missingId = R.id.ll_all_check
                            if (ViewFinder.find(R.id.ll_all_check, view) as LinearLayout? != null) {
                                missingId = R.id.ll_item
                                val llItem = ViewFinder.find(R.id.ll_item, view) as LinearLayout?
                                if (llItem != null) {
                                    missingId = R.id.name_tv
                                    val nameTv = ViewFinder.find(R.id.name_tv, view) as TextView?
                                    if (nameTv != null) {
                                        missingId = R.id.size_tv
                                        val sizeTv = ViewFinder.find(R.id.size_tv, view) as TextView?
                                        if (sizeTv != null) {
                                            return JunkItemHolder(
                                                this, JunkItemBinding(view as RelativeLayout, checkIv, typeIv, llItem, nameTv, sizeTv)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
            }
        }
    }

}
