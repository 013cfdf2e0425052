package analytics

object PreferenceDelegates {
    /** A long preference that reads 0 until written. */
    @JvmStatic
    fun newLongDelegate() = LongPreferenceDelegate(0L)
}
