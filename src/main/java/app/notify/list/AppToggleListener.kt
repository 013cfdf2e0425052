/*
 * Reacts when a user flips one app's switch in the app list. It stores the new state on the row's
 * item, asks the adapter to redraw that row and its section header, then launches the matching
 * setting update on the adapter's coroutine scope. kind 0 treats the item as a SocialAppItem and
 * any other value as a ThirdPartyAppItem; a mismatch throws ClassCastException.
 */
package app.notify.list

import android.widget.CompoundButton
import app.notify.model.AppData
import app.notify.model.NotifyItem
import app.notify.model.SocialAppItem
import app.notify.model.SocialHeaderItem
import app.notify.model.ThirdPartyAppItem
import app.notify.model.ThirdPartyHeaderItem
import kotlinx.coroutines.launch

class AppToggleListener(
    val dataItem: NotifyItem,
    val adapter: NotifyListAdapter,
    val appData: AppData,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // isPressed is false when onBindViewHolder calls setChecked, so rebinding a row
                // never changes an item or starts an update; only a touch does.
                if (buttonView.isPressed) {
                    (dataItem as SocialAppItem).checked = isChecked
                    val currentList = adapter.currentList
                    val index = currentList.indexOf(dataItem)
                    adapter.notifyItemChanged(index)
                    val headerIndex = currentList.indexOfFirst { it is SocialHeaderItem }
                    adapter.notifyItemChanged(headerIndex)
                    // scope is created only in the adapter's mode-0 branch, which is the only mode
                    // that binds these toggles.
                    adapter.scope.launch {
                        updateSocialToggle(isChecked, appData)
                    }
                }
            }
            else -> {
                if (buttonView.isPressed) {
                    (dataItem as ThirdPartyAppItem).checked = isChecked
                    val currentList = adapter.currentList
                    val index = currentList.indexOf(dataItem)
                    adapter.notifyItemChanged(index)
                    val headerIndex = currentList.indexOfFirst { it is ThirdPartyHeaderItem }
                    adapter.notifyItemChanged(headerIndex)
                    adapter.scope.launch {
                        updateThirdPartyToggle(isChecked, appData)
                    }
                }
            }
        }
    }
}
