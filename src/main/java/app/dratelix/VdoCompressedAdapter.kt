/*
 * Shows the outcome of each compressed video as a list row, from a ListAdapter that diffs
 * submitted lists with ItemDiffCallback. Successful rows show the duration, the sizes, a delete
 * tip and a check icon whose look follows isChecked. Failed rows show a skip or error message
 * chosen by isSkip. Every row loads the original video's preview with Glide and forwards preview
 * clicks to PhotoClickListener. A view holder is built only when every required child view is
 * found; otherwise creation throws and names the first missing ID.
 */
package app.dratelix

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analytics.FileSizeFormatter
import analytics.LazyHolder
import app.dispatch2.ClickDispatcher
import app.alsalor.ItemDiffCallback
import app.photo.PhotoClickListener
import app.view.binding.SafetyListItemBinding
import views.ViewFinder as ViewLookup
import com.lihang.ShadowLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressedFragment
import java.util.concurrent.TimeUnit

class VdoCompressedAdapter(fragment: VdoCompressedFragment) :
    ListAdapter<VdoCompressItem, RecyclerView.ViewHolder>(ItemDiffCallback(9)) {

    /**
     * Captured once from the fragment. It may be null if the fragment is not attached, and then
     * the tip texts are set to null.
     */
    val context: Context? = fragment.context
    /**
     * These callback hooks stay null until they are assigned from outside this class.
     */
    var onCheckClick: (() -> Any?)? = null
    var onItemCheck: ((Any?, Any?) -> Any?)? = null
    /**
     * Position of the row whose cover and tag views are hidden; every other successful row shows
     * them. Defaults to 0, the first row.
     */
    var currentIndex = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VdoCompressedViewHolder
        val current = currentIndex
        // The item is read through the holder's own adapter at absoluteAdapterPosition, while the
        // currentIndex check and the preview listener use the position argument.
        val adapterPosition = vh.absoluteAdapterPosition
        val owner = vh.adapter
        val item = owner.getItem(adapterPosition)
        val isSuc = item.isSuc
        val binding = vh.binding
        val normal = item.normal
        if (isSuc) {
            binding.dividerView.visibility = View.GONE
            binding.appNameText.visibility = View.VISIBLE
            val normalSize = FileSizeFormatter.format(normal.size).text()
            val compressed = item.compressed
            // A missing compressed VideoInfo counts as 0 bytes in the size texts.
            val compressedSize = compressed?.size ?: 0L
            val duration = normal.duration
            // Duration is in milliseconds: 0 gives no text, under one hour gives mm:ss, and
            // anything longer gives hh:mm:ss.
            val durationText: String? = if (duration == 0L) {
                null
            } else if (duration < 3600000L) {
                val unit = TimeUnit.MILLISECONDS
                val minutes = unit.toMinutes(duration)
                // Whole minutes are removed before converting, so 125000 ms gives 2 minutes and 5
                // seconds, shown as 02:05.
                val seconds = unit.toSeconds(duration - 60 * minutes * 1000)
                String.format("%02d:%02d", minutes, seconds)
            } else {
                val unit = TimeUnit.MILLISECONDS
                val hours = unit.toHours(duration)
                val hoursMillis = hours * 60 * 60 * 1000
                val minutes = unit.toMinutes(duration - hoursMillis)
                // Both hours and minutes are subtracted, so 3725000 ms gives 1 hour, 2 minutes and
                // 5 seconds, shown as 01:02:05.
                val seconds = unit.toSeconds(duration - 60 * minutes * 1000 - hoursMillis)
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
            binding.adviceText.text = durationText
            val checked = item.isChecked
            val ownerContext = owner.context
            val sizeText = binding.virusDegreeText as TextView
            val tipText = binding.virusNameText as TextView
            // A checked row shows the tip with the compressed size and only the original size. An
            // unchecked row shows the plain tip and both sizes.
            if (checked) {
                tipText.text = ownerContext?.getString(R.string.compress_del_tip, FileSizeFormatter.format(compressedSize).text())
                sizeText.text = normalSize
            } else {
                tipText.text = ownerContext?.getString(R.string.normal_del_tip)
                val compressedText = FileSizeFormatter.format(compressed?.size ?: 0L).text()
                val combinedText = compressedText + " " + normalSize
                val string = SpannableString(combinedText)
                val length = compressedText.length
                val combinedLength = combinedText.length
                val color = vh.itemView.context.getColor(R.color.tv_green2)
                // Compressed size in green, original size struck through
                string.setSpan(ForegroundColorSpan(color), 0, length, 33)
                // Example: compressed "10 MB" and original "25 MB" give "10 MB 25 MB". Here length
                // is 5, so green covers 0 to 5, the space at index 5 is left unstyled, and the
                // strikethrough covers 6 to 11.
                string.setSpan(StrikethroughSpan(), length + 1, combinedLength, 33)
                sizeText.text = string
            }
            val drawableRes = if (item.isChecked) R.drawable.ic_junk_checked_dot else R.drawable.ic_uncheck_black
            val checkIv = binding.appIcon as ImageView
            checkIv.setImageResource(drawableRes)
            val tagIv = binding.ignoreButton
            val coverView = binding.summaryText
            // Visibility is set on every bind, so a change to currentIndex shows only on rows that
            // are bound again.
            if (position == current) {
                coverView.visibility = View.GONE
                tagIv.visibility = View.GONE
            } else {
                coverView.visibility = View.VISIBLE
                tagIv.visibility = View.VISIBLE
            }
            // Check icon clicks go to ClickDispatcher with this adapter and holder; the listener
            // is set only on successful rows.
            checkIv.setOnClickListener(ClickDispatcher(17, owner, vh))
        } else {
            binding.dividerView.visibility = View.VISIBLE
            binding.appNameText.visibility = View.GONE
            // Failed rows show compress_err_skip when isSkip is set and compress_err_further
            // otherwise.
            if (item.isSkip) {
                val skipText = App.appContext.getString(R.string.compress_err_skip)
                val errText = binding.virusCategoryText as TextView
                errText.text = skipText
            } else {
                val furtherText = App.appContext.getString(R.string.compress_err_further)
                val errText = binding.virusCategoryText as TextView
                errText.text = furtherText
            }
        }
        // This runs for both successful and failed rows, and the preview is loaded from the
        // original path, not the compressed one.
        com.bumptech.glide.Glide.with(binding.previewIv).load(normal.path).into(binding.previewIv)
        val previewClick = PhotoClickListener(owner, vh, position, 2)
        binding.previewIv.setOnClickListener(previewClick)
    }

    /**
     * The row is inflated without attaching it to parent, because RecyclerView attaches rows
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_vdo_compressed_item, parent, false)
        // missingId is updated just before each lookup, so when a check fails it holds the ID of
        // the first view not found.
        var missingId = R.id.check_iv
        val checkIv = ViewLookup.findChild(R.id.check_iv, view) as ImageView?
        if (checkIv != null) {
            missingId = R.id.cl_compress_info
            val compressInfo = ViewLookup.findChild(R.id.cl_compress_info, view) as ConstraintLayout?
            if (compressInfo != null) {
                missingId = R.id.cl_fail_info
                val failInfo = ViewLookup.findChild(R.id.cl_fail_info, view) as ConstraintLayout?
                if (failInfo != null) {
                    missingId = R.id.iv_err_icon
                    // iv_err_icon, rl_vdo_preview and tv_check_tag must exist, but they are not
                    // passed to the binding.
                    if ((ViewLookup.findChild(R.id.iv_err_icon, view) as ImageView?) != null) {
                        missingId = R.id.iv_vdo_tag
                        val vdoTag = ViewLookup.findChild(R.id.iv_vdo_tag, view) as ImageView?
                        if (vdoTag != null) {
                            missingId = R.id.preview_cover_iv
                            val previewCover = ViewLookup.findChild(R.id.preview_cover_iv, view)
                            if (previewCover != null) {
                                missingId = R.id.preview_iv
                                val previewIv = ViewLookup.findChild(R.id.preview_iv, view) as ImageView?
                                if (previewIv != null) {
                                    missingId = R.id.rl_vdo_preview
                                    if ((ViewLookup.findChild(R.id.rl_vdo_preview, view) as ShadowLayout?) != null) {
                                        missingId = R.id.time_tv
                                        val timeTv = ViewLookup.findChild(R.id.time_tv, view) as TextView?
                                        if (timeTv != null) {
                                            missingId = R.id.tv_check_tag
                                            if ((ViewLookup.findChild(R.id.tv_check_tag, view) as TextView?) != null) {
                                                missingId = R.id.tv_err_info
                                                val errInfo = ViewLookup.findChild(R.id.tv_err_info, view) as TextView?
                                                if (errInfo != null) {
                                                    missingId = R.id.tv_norm_size
                                                    val normSize = ViewLookup.findChild(R.id.tv_norm_size, view) as TextView?
                                                    if (normSize != null) {
                                                        missingId = R.id.tv_tips
                                                        val tips = ViewLookup.findChild(R.id.tv_tips, view) as TextView?
                                                        if (tips != null) {
                                                            // The root is cast to ConstraintLayout, so a layout
                                                            // with any other root type throws
                                                            // ClassCastException.
                                                            val root = view as ConstraintLayout
                                                            val binding = SafetyListItemBinding(
                                                                root, checkIv, compressInfo, failInfo, vdoTag,
                                                                previewCover, previewIv, timeTv, errInfo, normSize, tips
                                                            )
                                                            return VdoCompressedViewHolder(this, binding)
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
        }
        // getResourceName turns the ID into its package:type/name form for the message.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    /** The row at [position]; public for the preview click listener. */
    public override fun getItem(position: Int): VdoCompressItem = super.getItem(position)
}
