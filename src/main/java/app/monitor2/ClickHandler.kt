/*
 * Delete-button listener that logs the event and shows the tips dialog stating how many items are
 * checked.
 */
package app.monitor2

import android.view.View
import analytics.AnalyticsLogger
import com.jallavan.junkfiles.mireria.junk.dradavo.R

internal fun AppMonitorApkFragment.deleteClickListener() = View.OnClickListener { _ ->
                AnalyticsLogger.logEvent("AppMoni_Delete_Pop")
                val all = adapter.getAllItems()
                // Only checked items count, so with three checked the title is formatted with 3.
                val checked = all.count { it.checked }
                tipsAdapter.value.apply {
                    titleText = this@deleteClickListener.resources.getString(R.string.clean_file_tips, checked)
                    showSafely(this@deleteClickListener.parentFragmentManager)
                }
            }
