/*
 * Lists entries on the ignore page, each entry in a ScannedTopHolder over a SafetyListItemBinding
 * row. Entries arrive through submitList, from the secondary constructor or from the page.
 * onBindViewHolder fills each row by the entry's type: 1 from fixed usb_debug strings, 2 from an
 * app's virusData, 3 from a fileDetail. Every bound row gives its two buttons a
 * RiskItemClickListener, which sends the ignore button to ignoreListener and the other to
 * restoreListener.
 */
package safety

import analytics.NavigationHelper
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.database.ActionRequest
import app.database.RiskItem
import app.alsalor.ItemDiffCallback
import app.dradavo.fragments.DispatchFunction0
import app.view.binding.SafetyListItemBinding
import settings.SettingsHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import compat.ColorCompat
import tasks.dispatch

/**
 * Submitted lists are diffed with ItemDiffCallback(14), and currentList holds what is shown.
 */
class RiskDetailAdapter(
    val context: Context
) : ListAdapter<RiskItem, RecyclerView.ViewHolder>(ItemDiffCallback(14)) {

    // itemview data initiate listener

    var ignoreListener:((ActionRequest)->Unit)? = null
    /**
     * Receives a row's entry when its uninstallButton is clicked; while null, that click does
     * nothing.
     */
    var restoreListener:((ActionRequest)->Unit)? = null

    init {
        // Runs for both constructors, and before the secondary constructor submits its list.
        dispatch(DispatchFunction0(this, 6))
    }

    /** The ignore page's form: the adapter of the app context showing [items]. */
    constructor(items: List<*>?) : this(SettingsHolder.appContext()) {
        // Rows that are not RiskItem are dropped, and a null list is passed on as null.
        submitList(items?.filterIsInstance<RiskItem>())
    }

    /**
     * Shows the ignore page's entries. The list itself is kept (not a copy): the page changes it
     * in place and then calls notifyDataSetChanged.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("submitRequestList")
    fun submitList(list: MutableList<ActionRequest>?) {
        // ListAdapter ignores a second submit of the same list instance, so in-place changes reach
        // the screen only through notifyDataSetChanged.
        super.submitList(list as MutableList<RiskItem>?)
    }

    /** The ignore page's name for the rows shown. */
    val data: List<RiskItem>
        get() = currentList

    override fun getItemCount(): Int {
        // Zero when nothing, or null, has been submitted.
        return currentList.size
    }

    /**
     * Reads the entry at holder.layoutPosition, not position, and casts it to ActionRequest, so a
     * row of any other class throws here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ScannedTopHolder) {
            val adapter = holder.adapter
            val curData = adapter.getItem(holder.layoutPosition) as ActionRequest
            val curType = curData.type
            val context = adapter.context
            val binding = holder.binding

            val icon = binding.appIcon
            val appName = binding.appNameText
            val adviceText = binding.adviceText
            val virusName = binding.virusNameText
            val virusDegree = binding.virusDegreeText
            val category = binding.virusCategoryText
            val summary = binding.summaryText
            val ignore = binding.ignoreButton
            val restore = binding.uninstallButton

            // Types other than 1, 2 and 3 change no text or image and only get the click listeners
            // below.
            when (curType) {
                // Hides the four detail lines, so only the icon, category and name texts and the
                // relabeled buttons show.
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

                    tmp = context.getString(R.string.recovery_detection)
                    binding.ignoreButton.text = tmp
                    tmp = context.getString(R.string.restore_tip)
                    binding.uninstallButton.text = tmp
                }
                2 -> {
                    val detail = curData.virusData
                    // With no virusData the views are left unchanged, though the listeners below
                    // are still set.
                    if (detail != null) {
                        val drawable = NavigationHelper.getAppIcon(detail.pkg)
                        // Uses the package's icon when NavigationHelper returns one, else the
                        // platform default app icon.
                        drawable?.run {
                            icon.setImageDrawable(drawable)
                        } ?: run {
                            icon.setImageDrawable(
                                ColorCompat.getDrawable(
                                    SettingsHolder.appContext(),
                                    android.R.drawable.sym_def_app_icon
                                )
                            )
                        }
                        val virus: String
                        val score = detail.score

                        // Score picks the degree label: 6 or 7 gives pua, 8 and up malware, below
                        // 6 normal_tag. For example, score 7 shows pua and 3 shows normal_tag.
                        if (score in 6..7) {
                            // PUA
                            var tmp = context.getString(R.string.pua)
                            // The label is wrapped in a font tag with a fixed color before going
                            // into degree_tag, and Html.fromHtml below renders it.
                            val span = "<font color=\"#FF6E4E\">$tmp</font>"
                            tmp = context.getString(R.string.degree_tag, span)
                            virus = tmp
                        } else if (score >= 8) {
                            // Malware
                            var tmp = context.getString(R.string.malware)
                            val span = "<font color=\"#FF6E4E\">$tmp</font>"
                            virus = context.getString(R.string.degree_tag, span)
                        } else {
                            // Normal
                            var tmp = context.getString(R.string.normal_tag)
                            val span = "<font color=\"#FF6E4E\">$tmp</font>"
                            virus = context.getString(R.string.degree_tag, span)
                        }
                        var tmp = context.getString(R.string.uninstall_im)
                        // The uninstall advice gets the same colored font tag inside advice_tag.
                        tmp = "<font color=\"#FF6E4E\">$tmp</font>"
                        var advice = context.getString(R.string.advice_tag, tmp)
                        tmp = context.getString(R.string.contains_virus, detail.virusName)
                        var name = tmp
                        tmp = context.getString(R.string.summary, detail.summary)
                        var summ = tmp

                        category.text = detail.category
                        appName.text = detail.appName

                        virusDegree.visibility = View.VISIBLE
                        virusDegree.text = Html.fromHtml(virus)
                        adviceText.visibility = View.VISIBLE
                        adviceText.text = Html.fromHtml(advice)
                        // virusName and summary are set as plain formatted strings, while the
                        // degree and advice lines are parsed as HTML.
                        virusName.visibility = View.VISIBLE
                        virusName.text = name
                        summary.visibility = View.VISIBLE
                        summary.text = summ

                        // Buttons are relabeled on every bind because a reused row may still carry
                        // another type's labels.
                        tmp = context.getString(R.string.recovery_detection)
                        ignore.text = tmp
                        tmp = context.getString(R.string.app_monitor_app_uninstall)
                        restore.text = tmp
                    }
                }
                // Same layout as type 2, filled from fileDetail: a fixed folder drawable, the
                // file's name as the title, and delete on the second button.
                3 -> {
                    val detail = curData.fileDetail
                    if (detail != null) {
                        icon.setImageResource(R.drawable.ic_safety_dir)

                        val virus: String
                        val score = detail.score

                        // Same score thresholds as type 2, e.g. score 8 gives malware.
                        if (score in 6..7) {
                            // PUA
                            var tmp = context.getString(R.string.pua)
                            val span = "<font color=\"#FF6E4E\">$tmp</font>"
                            tmp = context.getString(R.string.degree_tag, span)
                            virus = tmp
                        } else if (score >= 8) {
                            // Malware
                            var tmp = context.getString(R.string.malware)
                            val span = "<font color=\"#FF6E4E\">$tmp</font>"
                            virus = context.getString(R.string.degree_tag, span)
                        } else {
                            // Normal
                            var tmp = context.getString(R.string.normal_tag)
                            val span = "<font color=\"#FF6E4E\">$tmp</font>"
                            virus = context.getString(R.string.degree_tag, span)
                        }

                        var tmp = context.getString(R.string.uninstall_im)
                        tmp = "<font color=\"#FF6E4E\">$tmp</font>"
                        var advice = context.getString(R.string.advice_tag, tmp)
                        tmp = context.getString(R.string.contains_virus, detail.virusName)
                        var name = tmp
                        tmp = context.getString(R.string.summary, detail.summary)
                        var summ = tmp

                        category.text = detail.category
                        appName.text = detail.name

                        virusDegree.visibility = View.VISIBLE
                        virusDegree.text = Html.fromHtml(virus)
                        adviceText.visibility = View.VISIBLE
                        adviceText.text = Html.fromHtml(advice)
                        virusName.visibility = View.VISIBLE
                        virusName.text = name
                        summary.visibility = View.VISIBLE
                        summary.text = summ

                        tmp = context.getString(R.string.recovery_detection)
                        ignore.text = tmp
                        tmp = context.getString(R.string.delete)
                        restore.text = tmp
                    }
                }
            }
            // Set after the switch, so every bound row gets them, even one whose detail was null.
            // The ignore button is type 0 and the uninstallButton is type 1.
            ignore.setOnClickListener(RiskItemClickListener(adapter, curData, 0))
            restore.setOnClickListener(RiskItemClickListener(adapter, curData, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Ignores viewType, so every row is a ScannedTopHolder over a SafetyListItemBinding
        // inflated with parent.
        return ScannedTopHolder(this, SafetyListItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}
