package analytics

/** A running count kept as a long, starting from the value it is created with. */
class LongCounter(@JvmField var count: Long)
