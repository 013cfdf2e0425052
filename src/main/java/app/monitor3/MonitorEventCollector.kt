/*
 * Collects flow values and does one of two jobs depending on mode. With mode 0, each emitted tick
 * checks the permission selected by MonitorWork.monitorState. If that permission is granted, it
 * marks the worker active, which makes MonitorPollLoop.run return and end the ticks, then launches
 * MonitorWork.workerClass as a new task and cancels work tagged "CancelWork". With any other mode,
 * each emitted list of NotifyItem switches a NotifyFragment between its empty and content views,
 * rebuilds the fragment's items and submits a copy of them to its adapter.
 */
package app.monitor3

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.work.MonitorWork
import settings.SettingsHolder
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.FlowCollector
import androidx.work.WorkManager
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.SystemUtils
import app.notify.model.NotifyItem

/**
 * The type of target must match mode: a MonitorWork for 0 and a NotifyFragment otherwise, or the
 * cast in emit throws ClassCastException.
 */
class MonitorEventCollector(
    val target: Any,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // This stays false when monitorState matches none of the branches below, so nothing is
        // launched on that tick.
        var isPermGranted = false
        when (mode) {
            0 -> {
                (value as Number).toInt()
                when (MonitorWork.monitorState) {
                    10053 -> {
                        // From API 30 (R) onward this means all-files access; older versions check
                        // the WRITE_EXTERNAL_STORAGE runtime permission instead.
                        val hasStorage =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else ContextCompat.checkSelfPermission(
                                SettingsHolder.context(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        isPermGranted = hasStorage
                        if (isPermGranted) AnalyticsLogger.logEvent2("STO_PERM_SUC") else AnalyticsLogger.logEvent2(
                            "STO_PERM_FAIL"
                        )
                    }

                    10054 -> {
                        isPermGranted =
                            SystemUtils.areNotificationsEnabled2(SettingsHolder.context())
                    }

                    10055 -> {
                        isPermGranted =
                            SystemUtils.isNotificationListenerEnabled(SettingsHolder.context())
                    }

                    10056 -> {
                        // Only a result of exactly 1 counts as granted; any other value leaves the
                        // flag false.
                        if (SystemUtils.getUsageAccessState(SettingsHolder.context()) == 1) {
                            isPermGranted = true
                        }
                    }
                }
                if (isPermGranted) {
                    val worker = target as MonitorWork
                    // This is set before the launch is tried, so polling stops even if starting
                    // the activity fails below.
                    worker.active = true

                    try {
                        val intent =
                            Intent(SettingsHolder.context(), MonitorWork.workerClass)
                        // Android requires this flag to start an activity from outside an Activity
                        // context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        SettingsHolder.context().startActivity(intent)
                        // Cancelling only happens after startActivity returns normally; if the
                        // start throws, the exception is printed and swallowed and the tagged work
                        // is left in place.
                        WorkManager.getInstance(worker.applicationContext).cancelAllWorkByTag("CancelWork")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                val list = value as List<NotifyItem>
                val fragment = target as NotifyFragment
                val binding = fragment.binding
                // Without a binding the view toggling is skipped, but the items and adapter below
                // are still updated.
                if (binding != null) {
                    val empty = list.isEmpty()
                    val headerView = binding.c as TextView
                    val contentLayout = binding.e as RelativeLayout
                    val emptyLayout = binding.h as LinearLayout
                    val lottieView = binding.g as LottieAnimationView
                    // NC_EMPTY is logged on every emission of an empty list, not only the first
                    // one.
                    if (empty) {
                        emptyLayout.visibility = View.VISIBLE
                        contentLayout.visibility = View.GONE
                        headerView.visibility = View.GONE
                        AnalyticsLogger.logEvent2("NC_EMPTY")
                        lottieView.cancelAnimation()
                        lottieView.visibility = View.GONE
                    } else {
                        emptyLayout.visibility = View.GONE
                        contentLayout.visibility = View.VISIBLE
                        headerView.visibility = View.VISIBLE
                        NavigationHelper.playAnimation(lottieView, "btn_anim.json", -1)
                        lottieView.visibility = View.VISIBLE
                    }
                }
                val items = fragment.items
                // Clearing first rebuilds the items from scratch on each emission, so entries from
                // earlier lists do not pile up.
                items.clear()
                val context = fragment.requireContext()
                // Two placeholder entries are shown first while notifications are disabled
                if (!SystemUtils.areNotificationsEnabled2(context)) {
                    items.add(NotifyItem(0, "", "", "", 0L, 1))
                    items.add(NotifyItem(0, "", "", "", 0L, 2))
                }
                // For example, a list of 3 items with notifications disabled gives the adapter 5
                // entries, with the two placeholders first.
                items.addAll(list)
                // toList() hands the adapter a separate snapshot, so the next clear() on items
                // does not change the list the adapter already holds.
                fragment.adapter.submitList(items.toList())
            }
        }
    }
}
