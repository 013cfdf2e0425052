package grouplist

/** One item of an [ItemGroup]: the map entry it shows, whose key identifies it. */
class GroupItem(@JvmField val entry: Map.Entry<*, *>)
