/*
 * Lists AppUiModel entries with icon, name, last-use text, size and a check mark, diffed by
 * AppUiModelDiffCallback. Each holder records at creation whether getUsageAccessState returned 1
 * (showCheck). With it, rows show a last-use bucket and the size; without it, they show
 * permiss_no_tip and hide the size. Tapping a row flips its checked flag, calls callback, and
 * rebinds that row. The context comes from the fragment when the adapter is built.
 */
package app.monitor

import analytics.FileSizeFormatter
import analytics.NavigationHelper
import analytics.SystemUtils
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.compat.AppCleanScanBinding
import app.alsalor.ItemDiffCallback
import app.monitor2.AppMonitorAppFragment
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class AppMonitorAppAdapter(
    fragment: AppMonitorAppFragment,
) : ListAdapter<AppUiModel, AppMonitorViewHolder>(AppUiModelDiffCallback()) {
    val context: Context? = fragment.context

    var count: Int = 0
    var callback: (() -> Unit)? = null
    private val glide by lazy { Glide.with(fragment) }
    private val dateFormat by lazy {
        SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppMonitorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_app_monitor_app_item, parent, false)
        // missingId is moved forward before each of the five lookups, so the exception names the
        // first view the layout lacks.
        var missingId = R.id.app_icon_iv
        val appIcon = ViewFinder.findChildViewById(R.id.app_icon_iv, view) as ShapeableImageView?
        if (appIcon != null) {
            missingId = R.id.app_last_used_tv
            val lastUsed = ViewFinder.findChildViewById(R.id.app_last_used_tv, view) as TextView?
            if (lastUsed != null) {
                missingId = R.id.app_name_tv
                val appName = ViewFinder.findChildViewById(R.id.app_name_tv, view) as TextView?
                if (appName != null) {
                    missingId = R.id.app_size_tv
                    val appSize = ViewFinder.findChildViewById(R.id.app_size_tv, view) as TextView?
                    if (appSize != null) {
                        missingId = R.id.check_status_iv
                        val checkStatus = ViewFinder.findChildViewById(R.id.check_status_iv, view) as ImageView?
                        if (checkStatus != null) {
                            val binding = AppCleanScanBinding(
                                view as RelativeLayout, appIcon, lastUsed, appName, appSize, checkStatus, 7
                            )
                            // showCheck is fixed for the holder's lifetime, so a change in usage
                            // access reaches only holders created afterwards.
                            return AppMonitorViewHolder(
                                this,
                                binding,
                                SystemUtils.getUsageAccessState(parent.context) == 1
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: AppMonitorViewHolder, position: Int) {
        val appMonitor = getItem(position)
        //加载图标
        NavigationHelper.loadIcon(glide, appMonitor.data.packageName).into(holder.icon)
        //加载名称
        holder.name.text = appMonitor.data.appName
        // If the fragment had no context when the adapter was built, the last-used text is an
        // empty string.
        val timeText = context?.let {
            val timeValue = if (holder.showCheck) {
                val time1 = Calendar.getInstance().apply {
                    timeInMillis = appMonitor.data.lastTimeUsed
                }
                val time2 = Calendar.getInstance().apply {
                    timeInMillis = holder.createdTime
                }
                // whole days between last use and now
                val intervalDays =
                    abs((time2.time.time - time1.time.time) / 86400000L)
                // The gap is the absolute difference in milliseconds divided by 86,400,000 and
                // truncated, and it runs to the holder's createdTime rather than the moment of
                // binding. For example, 36 hours gives 1, the first bucket. Then 2–3 days gives
                // time2, 4–7 gives time3, 8–30 gives time4, 31–90 gives time5, and anything above
                // 90 gives time6.
                if (intervalDays <= 1L) {
                    it.getString(R.string.app_monitor_time1)
                } else if (intervalDays <= 3L) {
                    it.getString(R.string.app_monitor_time2)
                } else if (intervalDays <= 7L) {
                    it.getString(R.string.app_monitor_time3)
                } else if (intervalDays <= 30L) {
                    it.getString(R.string.app_monitor_time4)
                } else if (intervalDays <= 90L) {
                    it.getString(R.string.app_monitor_time5)
                } else {
                    it.getString(R.string.app_monitor_time6)
                }
            } else {
                it.getString(R.string.permiss_no_tip)
            }

            // The chosen bucket or hint is inserted into app_monitor_app_last_time_used, and the
            // result is parsed as HTML before it is shown.
            it.getString(R.string.app_monitor_app_last_time_used, timeValue)
        }.orEmpty()
        //最后使用时间
        holder.lastUsed.text = Html.fromHtml(timeText)
        //大小
        val bytes = appMonitor.data.appSize
        val sizeTv = holder.size
        // The size is formatted in both branches but is visible only when showCheck is true.
        if (holder.showCheck) {
            sizeTv.text = FileSizeFormatter.format(bytes).toString()
            sizeTv.visibility = View.VISIBLE
        } else {
            sizeTv.text = FileSizeFormatter.format(bytes).toString()
            sizeTv.visibility = View.GONE
        }
        //状态
        if (appMonitor.checked) {
            holder.checkStatus.setImageResource(R.drawable.ic_junk_checked)
        } else {
            holder.checkStatus.setImageResource(R.drawable.ic_uncheck)
        }

        holder.root.setOnClickListener {
            // The model is changed in place rather than through submitList, so the row is redrawn
            // with notifyItemChanged. The position is read at click time because the bound
            // position may be out of date, and NO_POSITION means the holder no longer has an
            // adapter position, so the redraw is skipped.
            appMonitor.checked = !appMonitor.checked
            callback?.invoke()
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                notifyItemChanged(current)
            }
        }
    }

}
