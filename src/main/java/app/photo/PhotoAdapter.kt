/*
 * Shows each pair of photo files as one row with two rounded previews, their formatted sizes and
 * check marks driven by a single flag, first.checked. Rows are inflated from image_item_layout and
 * every required child is looked up at creation, so a broken layout fails there rather than on
 * bind. A tap on either preview goes to SelectClickListener, which writes the flag, redraws and
 * reports through webTab; the preview button goes to PhotoClickListener, which calls
 * itemClickListener. Callers fill items and notify the adapter; only the last row gets a bottom
 * margin.
 */
package app.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import analytics.FileSizeFormatter
import analytics.RoundedCornerTransform
import androidx.recyclerview.widget.RecyclerView
import app.view.binding.SafetyListItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lihang.ShadowLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

class PhotoAdapter(@JvmField val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by position in onBindViewHolder; nothing in this adapter edits it, so
     * callers that change it must notify the adapter themselves.
     */
    @JvmField
    val items = ArrayList<Pair<PhotoFile, PhotoFile>>()
    /**
     * Called by SelectClickListener with the pair after a preview tap has written its choice; when
     * null, a tap only redraws the list.
     */
    @JvmField
    var webTab: ((Pair<PhotoFile, PhotoFile>) -> Unit)? = null
    /**
     * Called by PhotoClickListener kind 0 with the pair, OptionDialog.SELECT and the row position.
     */
    @JvmField
    var itemClickListener: ((Pair<PhotoFile, PhotoFile>, OptionDialog, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders come only from onCreateViewHolder, which returns ImageItemHolder or throws, so
        // this cast always holds.
        val itemHolder = holder as ImageItemHolder

        val data = items[position]

        // The pair's choice lives only in first.checked; second.checked is never read. True puts
        // ic_junk_checked on appNameText and shows ignoreButton, while false swaps both marks and
        // shows uninstallButton instead.
        val isChecked = data.first.checked
        val views = itemHolder.binding
        if (isChecked) {
            (views.appIcon as ImageView).setImageResource(R.drawable.ic_uncheck)
            (views.appNameText as ImageView).setImageResource(R.drawable.ic_junk_checked)
            (views.uninstallButton as ImageView).setVisibility(View.GONE)
            (views.ignoreButton as ImageView).setVisibility(View.VISIBLE)
        } else {
            (views.appIcon as ImageView).setImageResource(R.drawable.ic_junk_checked)
            (views.ignoreButton as ImageView).setVisibility(View.GONE)
            (views.uninstallButton as ImageView).setVisibility(View.VISIBLE)
            (views.appNameText as ImageView).setImageResource(R.drawable.ic_uncheck)
        }

        (views.dividerView as ImageView).setOnClickListener(
            SelectClickListener(
                data,
                this,
                0
            )
        )
        (views.summaryText as ImageView).setOnClickListener(
            SelectClickListener(
                data,
                this,
                1
            )
        )

        // dividerView shows second's image and its tap (kind 0) clears first.checked; summaryText
        // shows first's image and its tap (kind 1) sets it. Sizes follow the same split: second's
        // goes to virusDegreeText and first's to adviceText.
        val secondFile = data.second

        val secondSize =
            FileSizeFormatter.formatSize(secondFile.size).asString()
        (views.virusDegreeText as TextView).setText(secondSize)
        val firstFile = data.first

        val firstSize =
            FileSizeFormatter.formatSize(firstFile.size).asString()
        views.adviceText.setText(firstSize)

        // Both previews share one options chain: error_img as placeholder and on failure, a
        // RoundedCornerTransform, and no animation. It is rebuilt on every bind.
        val requestOptions: RequestOptions = RequestOptions()
            .placeholder(R.drawable.error_img)
        val requestOptions2: RequestOptions = requestOptions
            .error(R.drawable.error_img)
        val requestOptions3: RequestOptions =
            requestOptions2
                .transform(RoundedCornerTransform())
                .dontAnimate()
        // Glide's into() replaces any request the reused ImageView still held, so a recycled row
        // does not later show the previous pair's image.
        Glide.with(context)
            .load(secondFile.path)
            .apply(requestOptions3)
            .into(views.dividerView as ImageView)
        Glide.with(context)
            .load(firstFile.path)
            .apply(requestOptions3)
            .into(views.summaryText as ImageView)

        (views.virusCategoryText as ImageView).setOnClickListener(
            PhotoClickListener(
                this,
                data, position, 0
            )
        )

        // Assumes the RecyclerView gave the row RecyclerView.LayoutParams; con is the same object,
        // so setMargins edits the row's params in place.
        val layoutParams = itemHolder.itemView.layoutParams as RecyclerView.LayoutParams

        val con = layoutParams
        // Both branches write the bottom margin and virusNameText visibility because holders are
        // reused: a row bound last and later rebound mid-list must drop the margin_16dp gap and
        // show virusNameText again.
        if (position == items.size - 1) {
            con.setMargins(
                con.leftMargin,
                con.topMargin,
                con.rightMargin,
                context.resources.getDimension(R.dimen.margin_16dp).toInt()
            )
            views.virusNameText.setVisibility(View.GONE)
        } else {
            con.setMargins(
                con.leftMargin,
                con.topMargin,
                con.rightMargin,
                0
            )
            views.virusNameText.setVisibility(View.VISIBLE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val v: View =
    LayoutInflater.from(context).inflate(R.layout.image_item_layout, parent, false)
        // Every child view is required; the last id tried is reported when one is missing.
        var missingId = R.id.cl_item
        // missingId is set before each lookup, so the throw below names the first absent view.
        // Example: if iv_check exists but iv_check_ori does not, the chain falls through with
        // missingId equal to iv_check_ori. cl_item and cl_item_ori are only checked for presence
        // and are not kept.
        if ((ViewFinder.findChildView(R.id.cl_item, v) as ShadowLayout?) != null) {
            missingId = R.id.cl_item_ori
            if ((ViewFinder.findChildView(R.id.cl_item_ori, v) as ShadowLayout?) != null) {
                missingId = R.id.iv_check
                val checkView = ViewFinder.findChildView(R.id.iv_check, v) as ImageView?
                if (checkView != null) {
                    missingId = R.id.iv_check_ori
                    val checkOriView = ViewFinder.findChildView(R.id.iv_check_ori, v) as ImageView?
                    if (checkOriView != null) {
                        missingId = R.id.iv_preload
                        val preloadView = ViewFinder.findChildView(R.id.iv_preload, v) as ImageView?
                        if (preloadView != null) {
                            missingId = R.id.iv_preload_mask
                            val preloadMaskView =
                                ViewFinder.findChildView(R.id.iv_preload_mask, v) as ImageView?
                            if (preloadMaskView != null) {
                                missingId = R.id.iv_preload_ori
                                val preloadOriView =
                                    ViewFinder.findChildView(R.id.iv_preload_ori, v) as ImageView?
                                if (preloadOriView != null) {
                                    missingId = R.id.iv_preload_ori_mask
                                    val preloadOriMaskView =
                                        ViewFinder.findChildView(R.id.iv_preload_ori_mask, v) as ImageView?
                                    if (preloadOriMaskView != null) {
                                        missingId = R.id.iv_select
                                        val selectView =
                                            ViewFinder.findChildView(R.id.iv_select, v) as ImageView?
                                        if (selectView != null) {
                                            missingId = R.id.ori_size_tv
                                            val oriSizeView =
                                                ViewFinder.findChildView(R.id.ori_size_tv, v) as TextView?
                                            if (oriSizeView != null) {
                                                missingId = R.id.size_tv
                                                val sizeView =
                                                    ViewFinder.findChildView(R.id.size_tv, v) as TextView?
                                                if (sizeView != null) {
                                                    missingId = R.id.view_div
                                                    val dividerView = ViewFinder.findChildView(R.id.view_div, v)
                                                    if (dividerView != null) {
                                                        // The root must be a LinearLayout, otherwise this
                                                        // cast throws ClassCastException instead of the
                                                        // NullPointerException below.
                                                        val view = SafetyListItemBinding(
                                                            v as LinearLayout,
                                                            checkView,
                                                            checkOriView,
                                                            preloadView,
                                                            preloadMaskView,
                                                            preloadOriView,
                                                            preloadOriMaskView,
                                                            selectView,
                                                            oriSizeView,
                                                            sizeView,
                                                            dividerView
                                                        )
                                                        return ImageItemHolder(view)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the id in
        // package:type/entry form for the message.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** The pair page's name for [webTab]: told when a pair's choice changes. */
    var itemCallback: ((Pair<PhotoFile, PhotoFile>) -> Unit)?
        get() = webTab
        set(value) {
            webTab = value
        }

    /** The pair page's name for [itemClickListener]: a preview button tap. */
    var onItemClick: ((Pair<PhotoFile, PhotoFile>, OptionDialog, Int) -> Unit)?
        get() = itemClickListener
        set(value) {
            itemClickListener = value
        }

    /** The pair page's name for [items]. */
    val selectedPhotos: ArrayList<Pair<PhotoFile, PhotoFile>>
        get() = items
}
