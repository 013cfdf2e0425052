/*
 * Shows a scan result list that mixes a RiskTop header with the threat count, RiskTitle section
 * titles, ActionRequest risk rows and, for any other item, a safe-result card. getItemViewType
 * turns each item's class into a view type, and onCreateViewHolder builds the matching holder,
 * checking the title and safe layouts for their required child views. onBindViewHolder fills a
 * holder only when its kind and the item's class agree. Risk rows route their two buttons through
 * RiskClickListener to actionListener and ignoreListener, which callers set directly or through
 * onActionClick and onIgnoreClick.
 */
package safety

import analytics.NavigationHelper
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.database.ActionRequest
import app.database.RiskItem
import app.database.RiskTitle
import app.database.RiskTop
import app.database.SafeDetail
import app.alsalor.ItemDiffCallback
import app.dradavo.fragments.DispatchFunction0
import app.view.binding.ResultBinding
import app.view.binding.SafetyListItemBinding
import app.view.binding.WorkerHelper
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import tasks.dispatch
import ui.PrivacyInfoBinding
import views.ViewFinder as ViewLookup

/**
 * Submitted lists are diffed with ItemDiffCallback(13); rows come from currentList.
 */
class ScanResultAdapter(
    val context: Context
) : ListAdapter<RiskItem, RecyclerView.ViewHolder>(ItemDiffCallback(13)) {

    // itemview data initiate listener

    var actionListener: ((ActionRequest)->Unit)? = null
    /**
     * Receives a row's entry when its ignoreButton is clicked, while actionListener gets the
     * uninstallButton's; null leaves the click without effect.
     */
    var ignoreListener: ((ActionRequest)->Unit)? = null

    init {
        // Runs for both constructors, before the secondary one calls setItems.
        dispatch(DispatchFunction0(this, 5))
    }

    /**
     * The result page's form: the adapter of [fragment]'s context showing [items] (rows that are
     * no RiskItem are left out).
     */
    constructor(items: List<*>?, fragment: androidx.fragment.app.Fragment) : this(fragment.requireContext()) {
        setItems(items)
    }

    /** The result loader's names for [actionListener] and [ignoreListener]. */
    var onActionClick: ((ActionRequest) -> Unit)?
        get() = actionListener
        set(value) {
            // Both names change the same field, and RiskClickListener reads it at click time, so
            // setting it after binding still takes effect.
            actionListener = value
        }

    var onIgnoreClick: ((ActionRequest) -> Unit)?
        get() = ignoreListener
        set(value) {
            ignoreListener = value
        }

    /** Shows [items] in order; a null list empties the adapter. */
    fun setItems(items: List<*>?) {
        // filterIsInstance builds a new list on each call, so ListAdapter diffs it even when the
        // caller passes the same list again.
        submitList(items?.filterIsInstance<RiskItem>())
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * Numbers must match onCreateViewHolder: 1 gives JunkItemHolder, 2 SpaceHolder and 5
     * PrivacyInfoHolder. Type 3 has no case of its own there, so it falls to the else branch and
     * gets a SafetyItemHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val curList = getItem(position)
        return when(curList) {
            is RiskTop -> 1
            is RiskTitle -> 2
            is ActionRequest -> 3
            else -> 5
        }
    }


    /**
     * A holder and item that do not match any branch are left unbound, keeping whatever the row
     * showed before.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (viewHolder is SafetyItemHolder && item is ActionRequest) {
            val curData = item
            val curType = curData.type
            val adapter = viewHolder.adapter
            val context = adapter.context
            val binding = viewHolder.binding

            // Set before the type switch, so they stay attached even when a branch returns early.
            // The uninstallButton is type 0 (actionListener) and the ignoreButton type 1
            // (ignoreListener).
            binding.uninstallButton.setOnClickListener(RiskClickListener(adapter, curData, 0))
            binding.ignoreButton.setOnClickListener(RiskClickListener(adapter, curData, 1))

            val icon = binding.appIcon
            val appName = binding.appNameText
            val adviceText = binding.adviceText
            val virusName = binding.virusNameText
            val virusDegree = binding.virusDegreeText
            val category = binding.virusCategoryText
            val summary = binding.summaryText
            // Types other than 1, 2 and 3 get only the listeners above.
            when (curType) {
                // Built only from string resources: the four detail lines are hidden, and the
                // ignore and restore_tip labels go on the buttons.
                1 -> {
                    icon.setImageResource(R.drawable.ic_safety_risk_usb)
                    var tmp = context.getString(R.string.usb_debug_enable)
                    category.text = tmp
                    tmp = context.getString(R.string.usb_debug_title)
                    appName.text = tmp
                    virusDegree.visibility = View.GONE
                    adviceText.visibility = View.GONE
                    virusName.visibility = View.GONE
                    summary.visibility = View.GONE

                    tmp = context.getString(R.string.ignore)
                    binding.ignoreButton.text = tmp
                    tmp = context.getString(R.string.restore_tip)
                    binding.uninstallButton.text = tmp
                }
                2 -> {
                    // A null virusData ends the bind here, leaving the icon and texts as they
                    // were.
                    val detail = curData.virusData ?: return
                    val drawable = NavigationHelper.getAppIcon(detail.pkg)
                    // When no icon is returned, the image view is cleared.
                    drawable?.run {
                        icon.setImageDrawable(drawable)
                    } ?: icon.setImageDrawable(null)
                    val virus: String
                    val score = detail.score

                    // Unlike the detail page, the label goes into degree_tag uncolored. Scores 6
                    // or 7 give pua, above 7 malware, else normal_tag, e.g. 9 gives malware and 0
                    // gives normal_tag.
                    if (score in 6..7) {
                        // PUA
                        virus = context.getString(R.string.pua)
                    } else if (score > 7) {
                        // Malware
                        virus = context.getString(R.string.malware)
                    } else {
                        // Normal
                        virus = context.getString(R.string.normal_tag)
                    }

                    var tmp = detail.category
                    // A null or empty category shows battery_opt_unknow instead.
                    if (tmp.isNullOrEmpty()) {
                        tmp = context.getString(R.string.battery_opt_unknow)
                        category.text = tmp
                    } else {
                        category.text = tmp
                    }

                    appName.text = detail.appName

                    virusDegree.visibility = View.VISIBLE
                    // The degree_tag and advice_tag results are parsed with Html.fromHtml, so
                    // markup in those resources is rendered; virusName and summary stay plain
                    // text.
                    tmp = context.getString(R.string.degree_tag, virus)
                    virusDegree.text = Html.fromHtml(tmp)
                    adviceText.visibility = View.VISIBLE
                    tmp = context.getString(R.string.uninstall_im)
                    tmp = context.getString(R.string.advice_tag, tmp)
                    adviceText.text = Html.fromHtml(tmp)
                    virusName.visibility = View.VISIBLE
                    tmp = context.getString(R.string.contains_virus, detail.virusName)
                    virusName.text = tmp

                    // Hidden when null or empty and made visible again otherwise, since a reused
                    // row may have hidden it before.
                    val util = detail.summary
                    if (util.isNullOrEmpty()) {
                        summary.visibility = View.GONE
                    } else {
                        summary.visibility = View.VISIBLE
                        tmp =
                            context.getString(
                                R.string.summary,
                                util
                            )
                        summary.text = tmp
                    }

                    // Labels are set on every bind because a reused row may still carry another
                    // type's labels.
                    tmp = context.getString(R.string.ignore)
                    binding.ignoreButton.text = tmp
                    tmp = context.getString(R.string.app_monitor_app_uninstall)
                    binding.uninstallButton.text = tmp
                }
                3 -> {
                    // Same early return when fileDetail is null.
                    val detail = curData.fileDetail ?: return
                    icon.setImageResource(R.drawable.ic_safety_risk_file)

                    val virus: String
                    val score = detail.score

                    if (score in 6..7) {
                        // PUA
                        virus = context.getString(R.string.pua)
                    } else if (score > 7) {
                        // Malware
                        virus = context.getString(R.string.malware)
                    } else {
                        // Normal
                        virus = context.getString(R.string.normal_tag)
                    }
                    // File rows show the file's name in the category line and its path in the name
                    // line.
                    var tmp = detail.name

                    category.text = tmp
                    appName.text = detail.path

                    virusDegree.visibility = View.VISIBLE
                    tmp = context.getString(R.string.degree_tag, virus)
                    virusDegree.text = Html.fromHtml(tmp)
                    adviceText.visibility = View.VISIBLE
                    // The advice uses del_im here, where app rows use uninstall_im.
                    tmp = context.getString(R.string.del_im)
                    tmp = context.getString(R.string.advice_tag, tmp)
                    adviceText.text = Html.fromHtml(tmp)
                    virusName.visibility = View.VISIBLE
                    tmp = context.getString(R.string.contains_virus, detail.virusName)
                    virusName.text = tmp

                    // Same empty-summary rule as type 2.
                    tmp= detail.summary
                    if (tmp.isNullOrEmpty()) {
                        summary.visibility = View.GONE
                    } else {
                        summary.visibility = View.VISIBLE
                        var util =
                            detail.summary
                        tmp = context.getString(R.string.summary, util)
                        summary.text = tmp
                    }

                    tmp = context.getString(R.string.ignore)
                    binding.ignoreButton.text = tmp
                    tmp = context.getString(R.string.delete)
                    binding.uninstallButton.text = tmp
                }
            }
        } else if (viewHolder is SpaceHolder && item is RiskTitle) {
            val curType = item.type
            val context = viewHolder.adapter.context
            val binding = viewHolder.binding
            // Title type 0 shows the risk icon and text, and any other value shows the safe ones.
            if (curType == 0) {
                binding.queue.setImageResource(R.drawable.ic_safety_risk)
                var message = context.getString(R.string.risk)
                binding.helper.text = message
            } else {
                binding.queue.setImageResource(R.drawable.ic_safety_safe)
                var message = context.getString(R.string.safe_tag)
                binding.helper.text = message
            }
        } else if (viewHolder is PrivacyInfoHolder && item is SafeDetail) {
            val count = item.checkNum
            val safePercent = item.safetyTag
            val context = viewHolder.adapter.context
            val binding = viewHolder.binding
            // safetyTag 2 gives the virus card and 3 the file card, each with checkNum formatted
            // in; other values leave the card unchanged.
            if (safePercent == 2) {
                binding.icon.setImageResource(R.drawable.ic_virus_safe)
                binding.title.setText(R.string.virus_safe_title)
                var content = context.getString(R.string.virus_safe_content, count)
                binding.content.setText(content)
            } else if (safePercent == 3) {
                binding.icon.setImageResource(R.drawable.ic_file_safe)
                binding.title.setText(R.string.file_safe_title)
                var content = context.getString(R.string.file_safe_content, count)
                binding.content.setText(content)
            }
        } else if (viewHolder is JunkItemHolder && item is RiskTop) {
            val binding = viewHolder.binding
            val context = viewHolder.adapter.context

            // The header always shows danger_tag in tv_red.
            binding.status.setTextColor(context.getColor(R.color.tv_red))
            var message = context.getString(R.string.danger_tag)
            val top = binding.status
            top.text = message
            val dangerNum = item.riskNum
            // A count above 1 uses thread_fond_mul with the number, e.g. 3. A count of 1 or less
            // uses thread_fond_only.
            message = if (dangerNum > 1) {
                context.getString(R.string.thread_fond_mul, dangerNum)
            } else {
                context.getString(R.string.thread_fond_only)
            }
            binding.content.text = message
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Inflated without attaching, then bound as a ResultBinding.
            1 -> JunkItemHolder(this, ResultBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_safety_scanned_top, parent, false)))
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_safety_title, parent, false)
                // missingId follows the lookup, so the exception names the first child not found:
                // iv_safety_title, then tv_safety_title.
                var missingId = R.id.iv_safety_title
                val iconView = ViewLookup.findChild(R.id.iv_safety_title, view) as ImageView?
                if (iconView != null) {
                    missingId = R.id.tv_safety_title
                    val titleView = ViewLookup.findChild(R.id.tv_safety_title, view) as TextView?
                    if (titleView != null) {
                        // The root is cast to LinearLayout, so this layout's root must be one.
                        val layout = view as LinearLayout
                        return SpaceHolder(this, WorkerHelper(layout, iconView, titleView))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_safety_safe_item, parent, false)
                // Same pattern, checked in the order icon, content, then title, each missing id
                // reported by name.
                var missingId = R.id.iv_virus_safe_icon
                val iconView = ViewLookup.findChild(R.id.iv_virus_safe_icon, view) as ImageView?
                if (iconView != null) {
                    val layout = view as LinearLayout
                    missingId = R.id.virus_safe_content_tv
                    val contentView = ViewLookup.findChild(R.id.virus_safe_content_tv, view) as TextView?
                    if (contentView != null) {
                        missingId = R.id.virus_safe_tv
                        val titleView = ViewLookup.findChild(R.id.virus_safe_tv, view) as TextView?
                        if (titleView != null) {
                            return PrivacyInfoHolder(this, PrivacyInfoBinding(layout, iconView, contentView, titleView, 16))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> SafetyItemHolder(this,
                SafetyListItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

}
