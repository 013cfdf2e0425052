/*
 * Deletes the checked APK items off the main thread and prunes them from the adapter's groups.
 * When nothing remains it switches to the empty view, then stops the loading animation and shows a
 * toast on the main thread.
 */
package app.monitor2

import analytics.AnalyticsLogger
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import app.monitor.ApkUiModel
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AppMonitorApkFragment.deleteSelected() {
        // The loading animation plays until deletion and pruning finish.
        startLoadingAnimation()
        val all = adapter.getAllItems()
        val deleting = mutableListOf<ApkUiModel>()
        withContext(Dispatchers.IO) {
            // Deletes the checked items' files; deleting gets the ones actually removed.
            FilterItemsCoroutine(all, deleting, null).invokeSuspend(Unit)
        }
        // The success event fires only if at least one file was removed.
        if (deleting.size>0) {
            AnalyticsLogger.logEvent("AppMoni_Delete_Suc")
        }
        val adapter = adapter
        // Items match by identity; per deleted item, only the first match in each group is
        // removed.
        deleting.forEach { item ->
            adapter.groups.values.forEach { list ->
                list.find { it === item }?.let {
                    list.remove(it)
                }
            }
        }

        // Once every group is empty, the list and header hide and the empty-state view shows.
        if (this@deleteSelected.adapter.getAllItems().isEmpty()) {
            binding?.apply {
                (c as TextView).visibility = View.GONE
                (d as ExpandableListView).visibility = View.GONE
                (i as LinearLayout).visibility = View.GONE
                (h as LinearLayout).visibility = View.VISIBLE
            }
        }
        adapter.notifyDataSetChanged()
        (binding?.f as LottieAnimationView?)?.apply {
            visibility = View.GONE
            pauseAnimation()
        }

        // The toast is shown on the main dispatcher.
        withContext(Dispatchers.Main) {
            ShowDeleteToastCoroutine(2, null).invokeSuspend(Unit)
        }

    }
