package app.notify.list

import rc.CommonAppItem
import rc.NotifyAppItem
import rc.OtherAppItem

/**
 * Applies a freshly built list to the holder.
 */
class ItemStateUpdater(
    val owner: ScannedTopHolder,
    val items: List<NotifyAppItem>
) {
    fun run() {
        // Remember the last item of each section before handing the list over
        owner.lastCommonItem = items.lastOrNull { it is CommonAppItem }
        // Each last-item field is null when that section is empty.
        owner.lastOtherItem = items.lastOrNull { it is OtherAppItem }
        owner.setItems(items)
    }
}
