/*
 * Click listener whose mode picks the action. Mode 0 exits the page and mode 1 toggles the filter.
 * Any other mode logs the button click and the current sort mode, copies the checked rows into the
 * view model and navigates to the compress list.
 */
package app.dratelix

import android.view.View

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment

import analytics.AnalyticsLogger
import analytics.NavigationHelper

class ListClickListener(
    private val fragment: VdoListFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.exitPage()
            }

            1 -> {
                fragment.toggleFilter()
            }

            else -> {
                AnalyticsLogger.logEvent("VC_LIST_BUTT_CLK")
                if (fragment.sortMode == 0) {
                    AnalyticsLogger.logEvent("VC_LIST_SIZE")
                } else {
                    AnalyticsLogger.logEvent("VC_LIST_TIME")
                }
                val value = fragment.viewModel.value
                val currentList = fragment.getAdapter().currentList
                val selectedVideos = mutableListOf<VdoUiItem>()
                for (item in currentList) {
                    if (item.selected) {
                        selectedVideos.add(item)
                    }
                }
                // The selection is cleared and refilled in the adapter's current order, so the
                // next screen gets exactly the rows checked now. For example, rows A (checked), B
                // and C (checked) leave [A, C].
                val selectedVideoList = value.selectedVideos
                selectedVideoList.clear()
                selectedVideoList.addAll(selectedVideos)
                val controller = com.bumptech.glide.c_2.h(fragment)
                // If h gives null, nothing navigates, but the events are already logged and the
                // selection already stored.
                if (controller != null) {
                    NavigationHelper.navigate(controller, R.id.action_VdoListFragment_to_VdoCompressListFragment, null, 14)
                }
            }
        }
    }
}
