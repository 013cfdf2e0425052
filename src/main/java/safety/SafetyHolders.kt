package safety

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.binding.ResultBinding
import app.view.binding.SafetyListItemBinding
import app.view.binding.WorkerHelper
import ui.PrivacyInfoBinding

/**
 * The views of a risk row (layout_safety_list_item, SafetyListItemBinding variant 2) under the
 * types the row binders use.
 */
class RiskRowViews(@JvmField val item: SafetyListItemBinding) {
    val appIcon: ImageView
        get() = item.appIcon as ImageView
    val appNameText: TextView
        get() = item.appNameText as TextView
    val adviceText: TextView
        get() = item.adviceText
    val virusNameText: TextView
        get() = item.virusNameText as TextView
    val virusDegreeText: TextView
        get() = item.virusDegreeText as TextView
    val virusCategoryText: TextView
        get() = item.virusCategoryText as TextView
    val summaryText: TextView
        get() = item.summaryText as TextView
    val ignoreButton: Button
        get() = item.ignoreButton as Button
    val uninstallButton: Button
        get() = item.uninstallButton as Button
}

/** The views of a section title row (layout_safety_title): the icon and the title. */
class TitleRowViews(@JvmField val item: WorkerHelper) {
    val queue: ImageView
        get() = item.queue as ImageView
    val helper: TextView
        get() = item.helper as TextView
}

/** A risk row of the result list. */
class SafetyItemHolder(@JvmField val adapter: ScanResultAdapter, item: SafetyListItemBinding) :
    RecyclerView.ViewHolder(item.root) {
    @JvmField
    val binding = RiskRowViews(item)
}

/** A section title row of the result list. */
class SpaceHolder(@JvmField val adapter: ScanResultAdapter, item: WorkerHelper) :
    RecyclerView.ViewHolder(item.root) {
    @JvmField
    val binding = TitleRowViews(item)
}

/** A safe group row of the result list. */
class PrivacyInfoHolder(@JvmField val adapter: ScanResultAdapter, @JvmField val binding: PrivacyInfoBinding) :
    RecyclerView.ViewHolder(binding.root)

/** The top row of the result list: the risk count. */
class JunkItemHolder(@JvmField val adapter: ScanResultAdapter, @JvmField val binding: ResultBinding) :
    RecyclerView.ViewHolder(binding.root)

/** An entry of the ignore list. */
class ScannedTopHolder(@JvmField val adapter: RiskDetailAdapter, item: SafetyListItemBinding) :
    RecyclerView.ViewHolder(item.root) {
    @JvmField
    val binding = RiskRowViews(item)
}
