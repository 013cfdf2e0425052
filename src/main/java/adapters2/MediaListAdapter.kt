/*
 * Feeds a RecyclerView in one of two modes fixed at construction: media previews (kind 0) or boost
 * scan rows (kind 1), and every override branches on that mode. In preview mode the caller
 * supplies the items and an events listener through the public fields. Each item is classified as
 * image, video or audio and inflated into the matching preview holder, and each bound holder is
 * remembered by position. That record lets destroy() release video and audio players afterwards.
 * In boost mode the activity and BoostItem list come from the constructor, and each row is styled
 * and made clickable according to its selected flag.
 */
package adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.braviro.BoostItem
import app.braviro.BoostScanHolder
import app.dispatch2.ClickDispatcher
import analytics.NavigationHelper
import com.luck.picture.lib.interfaces.OnPreviewEventListener as DynamicEvents
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import settings.SettingsHolder
import preview.AudioPreviewHolder
import com.luck.picture.lib.adapter.holder.BasePreviewHolder as MediaPreviewHolder
import com.luck.picture.lib.adapter.holder.PreviewVideoHolder as VideoPreviewHolder
import compat.ColorCompat
import com.luck.picture.lib.config.PictureSelectionConfig as AppComponents
import media.MediaItem
import analytics.NavigationHelper as MediaTypes
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Adapter for media previews (kind 0) and boost scan rows (kind 1).
 */
class MediaListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kind 0 expects MediaItem entries assigned by the caller after construction and treats null
     * as empty; kind 1 receives BoostItem entries from its constructor.
     */
    var getItems: List<Any?>? = null

    /**
     * Activity for boost rows, preview events listener for media previews.
     */
    var context: Any? = null

    /**
     * Media preview view holders by position.
     */
    var holders: LinkedHashMap<Int, MediaPreviewHolder>? = null

    /**
     * Returns null for a position never bound; only the kind 0 constructor creates the map, so
     * this needs kind 0.
     */
    fun getHolder(position: Int): MediaPreviewHolder? {
        return holders!![position]
    }

    /**
     * Fixed by the chosen constructor: 0 for media previews, 1 for boost rows.
     */
    val kind: Int

    constructor() {
        kind = 0
        holders = LinkedHashMap()
    }

    constructor(
        context: FragmentActivity,
        items: List<BoostItem>
    ) {
        // Boost mode leaves holders null, since no preview holders are recorded in this mode.
        kind = 1
        this.context = context
        getItems = items
    }

    /**
     * Walks every recorded preview holder; video and audio holders get their listeners detached
     * and players released, and other holders are skipped.
     */
    fun destroy() {
        for (key in holders!!.keys) {
            val holder: Any? = getHolder(key)
            if (holder is VideoPreviewHolder) {
                val vh = holder
                val engine = AppComponents.playerEngine
                if (engine != null) {
                    // Detach the playback callback (or all of them) and release the player
                    val callback = vh.playbackCallback
                    // Removing only this holder's callback keeps other listeners registered on the
                    // shared engine; when the holder has no callback, the whole list is cleared
                    // instead.
                    val listeners = engine.listeners as CopyOnWriteArrayList<Any?>
                    if (callback != null) {
                        listeners.remove(callback)
                    } else {
                        listeners.clear()
                    }
                    val playerHolder = vh.playerHolder
                    val player = playerHolder.player
                    if (player != null) {
                        player.release()
                        playerHolder.player!!.setOnPreparedListener(null)
                        playerHolder.player!!.setOnCompletionListener(null)
                        playerHolder.player!!.setOnErrorListener(null)
                        // Clearing the reference stops a later destroy() from touching a player
                        // that has already been released.
                        playerHolder.player = null
                    }
                }
            } else if (holder is AudioPreviewHolder) {
                val ah = holder
                // Drops any pending progress update so it cannot run against the player released
                // below.
                ah.handler.removeCallbacks(ah.updateRunnable)
                if (ah.player != null) {
                    ah.player!!.setOnCompletionListener(null)
                    ah.player!!.setOnErrorListener(null)
                    ah.player!!.setOnPreparedListener(null)
                    ah.player!!.release()
                    ah.player = null
                }
            }
        }
    }

    /**
     * Get total count of items.
     * @return Int
     */
    override fun getItemCount(): Int {
        when (kind) {
            0 -> {
                val items = getItems
                return if (items == null) 0 else items.size
            }
            else -> return getItems!!.size
        }
    }

    /**
     * Check the video type to handle differently.
     * @param position Int
     * *
     * @return Int
     */
    override fun getItemViewType(position: Int): Int {
        when (kind) {
            0 -> {
                val collection = getItems!![position] as MediaItem
                // Media is sorted by path: video is type 2, audio type 3, and anything else type
                // 1. onCreateViewHolder maps these same numbers to layouts, while boost rows fall
                // back to the default type 0.
                if (MediaTypes.isVideo(
                        collection.path
                    )
                ) {
                    return 2
                } else if (MediaTypes.isAudio(collection.path)) {
                    return 3
                }
                return 1
            }
            else -> return super.getItemViewType(position)
        }
    }

    /**
     * Bind item with related view holder, using item position and item view type.
     *
     * @param holder RecyclerView.ViewHolder
     * *
     * @param position          Int int
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val mHolder = holder as MediaPreviewHolder
                // The events listener comes from context, which preview mode expects the caller to
                // have set before binding.
                mHolder.setEvents = context as DynamicEvents?
                val collection = if (position <= getItems!!.size) {
                    getItems!![position] as MediaItem
                } else {
                    null
                }
                // Rebinding a position replaces its entry, so the map keeps the latest holder per
                // position for destroy().
                holders!!.put(position, mHolder)
                mHolder.bind(collection, position)
            }
            else -> {
                val holders = holder as BoostScanHolder
                val item = getItems!![position] as BoostItem
                val path = item.path
                holders.title.text = item.title
                val title = item.title
                val drawable = if (path != null) NavigationHelper.iconFor(path) else null
                holders.icon.setImageDrawable(drawable)
                val selected = item.selected
                val label = holders.label
                val root = holders.row
                // Only selected items get a click handler and an enabled row, with the label
                // colored scan_start; the others are disabled and gray.
                if (selected) {
                    root.setOnClickListener(ClickDispatcher(20, this, item))
                    label.setTextColor(ColorCompat.getColor(SettingsHolder.context(), R.color.scan_start))
                    root.isEnabled = true
                } else {
                    label.setTextColor(ColorCompat.getColor(SettingsHolder.context(), R.color.gray_one))
                    root.isEnabled = false
                }
                val params = root.layoutParams as RecyclerView.LayoutParams
                val lastRow = getItems!!.size - 1
                val act = context as Context
                // The last row takes the app_bottom margin and every other row takes item_start;
                // with three items, position 2 is the last.
                if (position == lastRow) {
                    params.setMargins(0, 0, 0, act.resources.getDimension(R.dimen.app_bottom).toInt())
                } else {
                    params.setMargins(0, 0, 0, act.resources.getDimension(R.dimen.item_start).toInt())
                }
            }
        }
    }

    /**
     * Create a view holder of appropriate type.
     *
     * @param parent   ViewGroup
     * *
     * @param viewType Int int
     * *
     * @return RecyclerView.ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                // Uses the same numbering as getItemViewType: 2 picks the video layout, 3 the
                // audio layout, and any other value the image layout.
                val holder = if (viewType == 2) {
                    MediaPreviewHolder.create(parent, viewType, R.layout.ps_preview_video)
                } else if (viewType == 3) {
                    MediaPreviewHolder.create(parent, viewType, R.layout.ps_preview_audio)
                } else {
                    MediaPreviewHolder.create(parent, viewType, R.layout.ps_preview_image)
                }
                return holder
            }
            else -> {
                // Boost mode inflates from the activity held in context, not from the parent.
                val inflater = LayoutInflater.from(context as Context)
                val view = inflater.inflate(R.layout.boost_scanned_item_layout, parent, false)
                return BoostScanHolder(view)
            }
        }
    }

    /**
     * Forwards attach events to the preview holder in kind 0; boost rows ignore them.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> {
                val mHolder = holder as MediaPreviewHolder
                mHolder.onAttached()
            }
            else -> {
            }
        }
    }

    /**
     * Mirrors the attach hook, so preview holders are told when they leave the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> {
                val mHolder = holder as MediaPreviewHolder
                mHolder.onDetached()
            }
            else -> {
            }
        }
    }

    /** Boost mode: called with a running app row's item when the row is clicked. */
    var listener: ((Any?) -> Any?)? = null
}
