package grouplist

/** One group of a [GroupAdapter]; [items] holds its [GroupItem]s in display order. */
interface ItemGroup {
    val items: List<*>
}
