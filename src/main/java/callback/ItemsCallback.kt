package callback

import group.ItemGroup

/** Receives the groups a media load found (null when the load found nothing). */
interface ItemsCallback {
    fun collectItems(list: List<ItemGroup>?)
}
