/*
 * Backs a RecyclerView in one of two modes chosen by the constructor's viewType. In mode 0 it
 * shows an app list: a top switch row, social and third-party section headers, and one toggle row
 * per app. In mode 1 it shows collected notifications: a top image, a top item and one row per
 * notification. getItemViewType maps each item to a row type, onCreateViewHolder inflates the
 * matching holder and onBindViewHolder fills it, and all three branch on the mode first. Per-app
 * toggles are handled by AppToggleListener and the top switch by SwitchChangeListener.
 */
package app.notify.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.y_2
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analytics.NavigationHelper
import analytics.SystemUtils
import app.battery2.TaggedHolder
import app.compat.AppCleanScanBinding
import app.core.TopItemBinding
import app.alsalor.ItemDiffCallback
import app.mireria.scan.FragmentLazyProvider
import app.largefiles.ItemViewHolder
import app.notify.model.NotifyContentItem
import app.notify.model.NotifyItem
import app.notify.model.SocialAppItem
import app.notify.model.SocialHeaderItem
import app.notify.model.SwitchItem
import app.notify.model.ThirdPartyAppItem
import app.notify.model.ThirdPartyHeaderItem
import app.notify2.NotifyViewHolder
import app.notify2.TopItemHolder
import settings.SettingsHolder
import app.speedtest2.SpeedTestHolder
import views.ViewFinder as ViewLookup
import com.applovin.impl.adview.activity.b.m_2
import kotlinx.coroutines.SupervisorJob
import com.lihang.ShadowLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers

/**
 * ListAdapter uses the diff callback to compare each submitted list with the current one; its
 * argument differs by mode.
 */
class NotifyListAdapter(
    val viewType: Int,
    fragment: Fragment
) : ListAdapter<NotifyItem, RecyclerView.ViewHolder>(
    ItemDiffCallback(if (viewType == 1) 12 else 11)
) {

    /**
     * Only the constructor branch for viewType other than 1 assigns this, so reading it in mode 1
     * throws UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope
    /**
     * Holds the fragment's Context in mode 0 and an HH:mm SimpleDateFormat in mode 1. Each branch
     * casts it to what its mode stored, and the wrong cast throws ClassCastException.
     */
    val context: Any
    /**
     * Built from a FragmentLazyProvider whose argument differs by mode; the value is first created
     * when onBindViewHolder passes it to NavigationHelper.loadImage.
     */
    val glideLazy: Lazy<Any>
    /**
     * Mode 1 callbacks: selectedApp gets the view of a swiped row, selectedItem the view and item
     * of a tapped row.
     */
    @JvmField var selectedApp: ((View) -> Any?)? = null
    @JvmField var selectedItem: ((View, NotifyItem) -> Any?)? = null

    /**
     * Mode 0: the last row of each app section, drawn with the section's rounded bottom and no
     * divider (ItemStateUpdater sets them with each new list).
     */
    @JvmField var lastCommonItem: NotifyItem? = null
    @JvmField var lastOtherItem: NotifyItem? = null

    /** Mode 1: what a tap on the tip row does (opens the notification settings). */
    @JvmField var clickCallback: Any? = null

    /** Shows a freshly built apps list. */
    fun setItems(items: List<NotifyItem>) = submitList(items)

    /**
     * Both branches must assign every val. Any viewType other than 1, not just 0, takes the second
     * branch and gets a Context and a scope.
     */
    init {
        when (viewType) {
            1 -> {
                // HH is the 24-hour clock, so a notification at 21:30 shows "21:30"; no date is
                // included.
                context = SimpleDateFormat("HH:mm")
                glideLazy = lazy(FragmentLazyProvider(21, fragment))
            }
            else -> {
                context = fragment.requireContext()
                // A SupervisorJob keeps one failed launch from cancelling the scope, so later
                // toggle updates still run. Dispatchers.IO keeps launched work off the main
                // thread.
                val serviceScope = SupervisorJob()
                val plus = serviceScope.plus(Dispatchers.IO)
                scope = CoroutineScope(plus)
                glideLazy = lazy(FragmentLazyProvider(20, fragment))
            }
        }
    }

    /**
     * The parameter viewType is the row type from getItemViewType, while this.viewType is the
     * adapter mode; they share a name but are different values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val itemView: View
                val stringProcessor: Context = context as Context
                // Row type 0 and any unknown type both give the switch header holder, matching
                // getItemViewType's fallback to 0.
                return when (viewType) {
                    0 -> {
                        // SwitchItem - top header with switch
                        val binding = TaggedHolder.inflateTopHeader(LayoutInflater.from(stringProcessor), parent)
                        JunkTitleHolder(this, binding)
                    }
                    1 -> {
                        // Section header
                        val binding = LayoutInflater.from(stringProcessor).inflate(R.layout.layout_notify_app_item_header, parent, false)
                        // Each required child is looked up by id. A missing one throws
                        // NullPointerException naming the resource, so a layout that drops an id
                        // fails when the row is created rather than when it is bound.
                        val titleTv = ViewLookup.findChildViewById(R.id.title_tv, binding) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: ".plus(binding.getResources().getResourceName(R.id.title_tv)))
                        // The header layout's root must be a LinearLayout or this cast throws.
                        val linearLayout = binding as LinearLayout
                        HeaderHolder(this, SpeedTestHolder(linearLayout, titleTv))
                    }
                    2 -> {
                        // App items
                        itemView = LayoutInflater.from(stringProcessor).inflate(R.layout.layout_notify_app_item, parent, false)
                        val appIcon = ViewLookup.findChildViewById(R.id.app_icon_iv, itemView) as ImageView?
                            ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(R.id.app_icon_iv)))
                        val appName = ViewLookup.findChildViewById(R.id.app_name_tv, itemView) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(R.id.app_name_tv)))
                        val switch = ViewLookup.findChildViewById(R.id.switch_btn, itemView) as Switch?
                            ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(R.id.switch_btn)))
                        val mask = ViewLookup.findChildViewById(R.id.switch_btn_mask, itemView)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(R.id.switch_btn_mask)))
                        val divider = ViewLookup.findChildViewById(R.id.view_div, itemView)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.getResources().getResourceName(R.id.view_div)))
                        // The row root must be a ShadowLayout. The binding keeps icon, name,
                        // switch, mask and divider for onBindViewHolder to reach.
                        JunkItemHolder(this, AppCleanScanBinding(itemView as ShadowLayout, appIcon, appName, switch, mask, divider, 9))
                    }
                    else -> {
                        val binding = TaggedHolder.inflateTopHeader(LayoutInflater.from(stringProcessor), parent)
                        JunkTitleHolder(this, binding)
                    }
                }
            }
            else -> {
                return when (viewType) {
                    1 -> {
                        // Top image
                        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_notify_top_image, parent, false)
                            ?: throw NullPointerException("rootView")
                        ItemViewHolder(inflate as RelativeLayout)
                    }
                    2 -> {
                        // Top item
                        val binding = TopItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_top_item, parent, false))
                        TopItemHolder(binding)
                    }
                    else -> {
                        // Notification item
                        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_notify_item, parent, false)
                        val appIcon = ViewLookup.findChildViewById(R.id.app_icon_iv, inflate) as ImageView?
                            ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.app_icon_iv)))
                        val contentTv = ViewLookup.findChildViewById(R.id.content_tv, inflate) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.content_tv)))
                        // sh_icon is required but not kept, so a layout without it still fails
                        // here.
                        ViewLookup.findChildViewById(R.id.sh_icon, inflate) as ShadowLayout?
                            ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.sh_icon)))
                        val timeTv = ViewLookup.findChildViewById(R.id.time_tv, inflate) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.time_tv)))
                        val titleTv = ViewLookup.findChildViewById(R.id.title_tv, inflate) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(R.id.title_tv)))
                        NotifyViewHolder(y_2(inflate as ShadowLayout, appIcon, contentTv, timeTv, titleTv, 14))
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // The holder class, chosen in onCreateViewHolder from the same item's row type,
                // picks the branch; the item then decides text and toggle handling.
                val item = getItem(position)
                if (holder is JunkTitleHolder) {
                    // Handle switch
                    val switch = holder.binding.secondary as Switch
                    // The switch mirrors the stored collect setting on every bind. When
                    // SwitchChangeListener changes that setting, it rebinds all rows against the
                    // new value.
                    val collectEnable = SettingsHolder.prefs().isNotifyCollectEnable2()
                    switch.setChecked(collectEnable)
                    switch.setOnCheckedChangeListener(SwitchChangeListener(holder.adapter, 0))
                } else if (holder is HeaderHolder) {
                    // Handle headers
                    val isTop = item is SocialHeaderItem
                    val adapter = holder.adapter
                    val binding = holder.speedTest
                    val stringProcessor = adapter.context as Context
                    // Both header kinds share HeaderHolder and row type 1; only the item class
                    // picks the title string.
                    if (isTop) {
                        (binding.secondary as TextView).setText(stringProcessor.getString(R.string.notify_app_list_social_title))
                    } else if (item is ThirdPartyHeaderItem) {
                        (binding.secondary as TextView).setText(stringProcessor.getString(R.string.notify_app_list_third_party_title))
                    }
                } else if (holder is JunkItemHolder) {
                    // Handle app items
                    val isTop = item is SocialAppItem
                    val adapter = holder.adapter
                    val binding = holder.binding
                    val stringProcessor = adapter.context as Context

                    if (isTop) {
                        val item = item as SocialAppItem

                        // Handle selection highlighting
                        if (adapter.lastCommonItem == item) {
                            val padding = SystemUtils.dpToPx(stringProcessor, 16.0f).toInt()
                            (binding.shadowLayout as ShadowLayout).f(padding, SystemUtils.dpToPx(stringProcessor, 16.0f).toInt())
                            (binding.dividerView as View).setVisibility(View.GONE)
                        } else {
                            (binding.shadowLayout as ShadowLayout).f(0, 0)
                            (binding.dividerView as View).setVisibility(View.VISIBLE)
                        }

                        // Reset margins a recycled third-party row may have changed
                        val layoutParams = LinearLayout.LayoutParams(-1, SystemUtils.dpToPx(stringProcessor, 73.0f).toInt())
                        // A 73dp height with 10dp side margins is the same as a non-last
                        // third-party row, so both sections' rows line up.
                        val leftMargin = SystemUtils.dpToPx(stringProcessor, 10.0f).toInt()
                        val rightMargin = SystemUtils.dpToPx(stringProcessor, 10.0f).toInt()
                        layoutParams.setMargins(leftMargin, 0, rightMargin, 0)
                        (binding.shadowLayout as ShadowLayout).setLayoutParams(layoutParams)

                        // Load app icon
                        val imageView = binding.iconView as ImageView
                        val appData = item.appData
                        val place = NavigationHelper.loadImage(adapter.glideLazy.value, appData.icon)
                        place.into(imageView)

                        // Set app name
                        (binding.nameView as TextView).setText(appData.name)

                        // Setup toggle switch
                        val isAppListSwitchEnable = SettingsHolder.prefs().isNotifyCollectEnable2()
                        val toggleButton = binding.switchView as Switch
                        toggleButton.setEnabled(isAppListSwitchEnable)
                        // This programmatic setChecked is not a press, so whichever
                        // AppToggleListener is attached ignores it and nothing is stored.
                        toggleButton.setChecked(item.checked)
                        // Kind 0 makes the listener cast to SocialAppItem and run the social
                        // update.
                        toggleButton.setOnCheckedChangeListener(AppToggleListener(item, adapter, appData, 0))

                        // Show/hide mask based on the collect setting
                        val maskView = binding.maskView as View
                        val isAppListMaskEnable = SettingsHolder.prefs().isNotifyCollectEnable2()
                        if (!isAppListMaskEnable) {
                            maskView.setVisibility(View.VISIBLE)
                        } else {
                            maskView.setVisibility(View.GONE)
                        }
                    } else if (item is ThirdPartyAppItem) {
                        // The last third-party row gets the 16dp f values and an extra 18dp bottom
                        // margin. Other rows get f(0, 0) and zero top and bottom margins, so
                        // recycled rows always get their margins reset.
                        val isSelected = adapter.lastOtherItem == item
                        val stringProcessor = adapter.context as Context

                        // Handle selection highlighting and layout
                        if (isSelected) {
                            val padding = SystemUtils.dpToPx(stringProcessor, 16.0f).toInt()
                            (binding.shadowLayout as ShadowLayout).f(padding, SystemUtils.dpToPx(stringProcessor, 16.0f).toInt())

                            // Adjust margins for selected item
                            val layoutParams = LinearLayout.LayoutParams(-1, SystemUtils.dpToPx(stringProcessor, 73.0f).toInt())
                            val leftMargin = SystemUtils.dpToPx(stringProcessor, 10.0f).toInt()
                            val bottomMargin = SystemUtils.dpToPx(stringProcessor, 18.0f).toInt()
                            layoutParams.setMargins(leftMargin, 0, SystemUtils.dpToPx(stringProcessor, 10.0f).toInt(), bottomMargin)
                            (binding.shadowLayout as ShadowLayout).setLayoutParams(layoutParams)
                        } else {
                            (binding.shadowLayout as ShadowLayout).f(0, 0)

                            // Reset margins for unselected item
                            val layoutParams = LinearLayout.LayoutParams(-1, SystemUtils.dpToPx(stringProcessor, 73.0f).toInt())
                            val leftMargin = SystemUtils.dpToPx(stringProcessor, 10.0f).toInt()
                            val rightMargin = SystemUtils.dpToPx(stringProcessor, 10.0f).toInt()
                            layoutParams.setMargins(leftMargin, 0, rightMargin, 0)
                            (binding.shadowLayout as ShadowLayout).setLayoutParams(layoutParams)
                        }

                        // Load app icon
                        val imageView = binding.iconView as ImageView
                        val appData = item.appData
                        val imageLoader = NavigationHelper.loadImage(adapter.glideLazy.value, appData.icon)
                        imageLoader.into(imageView)

                        // Set app name
                        (binding.nameView as TextView).setText(appData.name)

                        // Setup toggle switch
                        val isAppListSwitchEnable = SettingsHolder.prefs().isNotifyCollectEnable2()
                        val toggleButton = binding.switchView as Switch
                        toggleButton.setEnabled(isAppListSwitchEnable)
                        toggleButton.setChecked(item.checked)
                        // Kind 1 sends changes through the third-party branch of
                        // AppToggleListener.
                        toggleButton.setOnCheckedChangeListener(AppToggleListener(item, adapter, appData, 1))

                        // Show/hide mask based on the collect setting
                        val maskView = binding.maskView as View
                        // Same rule as for social rows: the mask is visible exactly when
                        // collection is disabled.
                        val isAppListMaskEnable = SettingsHolder.prefs().isNotifyCollectEnable2()
                        if (!isAppListMaskEnable) {
                            maskView.setVisibility(View.VISIBLE)
                        } else {
                            maskView.setVisibility(View.GONE)
                        }
                    }
                }
            }
            else -> {
                // Every mode-1 item must be a NotifyContentItem, including the top image and top
                // item rows, or this cast throws.
                val nItem = getItem(position) as NotifyContentItem
                // Row type comes from the item's own viewType: 1 is the top image, 2 is the top
                // item, and anything else is a notification.
                when (getItemViewType(position)) {
                    1 -> {
                        // Top image
                        holder.itemView.setTag(1)
                    }
                    2 -> {
                        // Top item
                        val topHolder = holder as TopItemHolder
                        val clickListener = ViewClickListener(this, 2)
                        topHolder.itemLayout.setOnClickListener(clickListener)
                        // Tag 0 sets the top item apart from the top image, which gets tag 1.
                        holder.itemView.setTag(0)
                    }
                    else -> {
                        // Notification item
                        holder.itemView.setTag(0)

                        // Load app icon
                        val itemHolder = holder as NotifyViewHolder
                        // Each bind resets icon, texts, visibility, time and click listener, so
                        // nothing from a recycled notification row carries over.
                        val imageView = itemHolder.iconView
                        val imageLoader = NavigationHelper.loadImage(glideLazy.value, nItem.iconUrl)
                        imageLoader.into(imageView)

                        // Set title
                        val title = nItem.title
                        val titleTv = itemHolder.titleView
                        // An empty title hides its view instead of leaving a blank line, and a
                        // later non-empty title shows it again on a recycled holder.
                        if (title.length > 0) {
                            titleTv.setVisibility(View.VISIBLE)
                            titleTv.setText(title)
                        } else {
                            titleTv.setVisibility(View.GONE)
                        }

                        // Set content
                        val content = nItem.content
                        val contentTv = itemHolder.contentView
                        // Content follows the same rule as the title: hidden when empty, shown
                        // again when a later item has text.
                        if (content.length > 0) {
                            contentTv.setVisibility(View.VISIBLE)
                            contentTv.setText(content)
                        } else {
                            contentTv.setVisibility(View.GONE)
                        }

                        // Format and set time
                        val format = (context as SimpleDateFormat).format(Date(nItem.time))
                        // Date reads nItem.time as epoch milliseconds. With HH:mm, a notification
                        // at 21:30 yesterday and one at 21:30 today show the same text.
                        itemHolder.timeView.setText(format)

                        // Set click listener
                        val clickListener = m_2(this, itemHolder, nItem, 6)
                        // A tap goes to m_2, which is given this adapter, the holder and the item.
                        itemHolder.itemLayout.setOnClickListener(clickListener)
                    }
                }
            }
        }
    }

    /**
     * Mode-0 example: [SwitchItem, SocialHeaderItem, SocialAppItem, ThirdPartyHeaderItem,
     * ThirdPartyAppItem] gives 0, 1, 2, 1, 2. Social and third-party rows share row types, and
     * onBindViewHolder tells them apart by item class.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            0 -> {
                // An item of any other class falls back to 0 and is drawn as the switch header
                // row.
                when (getItem(position)) {
                    is SwitchItem -> 0
                    is SocialHeaderItem -> 1
                    is SocialAppItem -> 2
                    is ThirdPartyHeaderItem -> 1
                    is ThirdPartyAppItem -> 2
                    else -> 0
                }
            }
            else -> (currentList[position] as NotifyContentItem).viewType
        }
    }
}
