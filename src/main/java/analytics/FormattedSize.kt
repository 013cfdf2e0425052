package analytics

data class FormattedSize(@JvmField val size: Float, @JvmField val unit: String) {
    /**
     * Truncates and adds no space, so 1.99 MB becomes "1MB".
     */
    fun toShortString(): String {
        return size.toInt().toString() + unit
    }

    fun toFullString(): String {
        return "$size $unit"
    }

    override fun toString(): String {
        return "$size $unit"
    }

    /** The number part, the same as size. */
    @JvmField
    val value: Float = size

    val amount: Float
        get() = size

    // The display forms callers use; each is toFullString, such as "1.23 MB".
    fun text(): String = toFullString()
    fun toText(): String = toFullString()
    fun asText(): String = toFullString()
    fun asString(): String = toFullString()
    fun display(): String = toFullString()
    fun toDisplay(): String = toFullString()
    fun toDisplayString(): String = toFullString()
    fun toDisplayText(): String = toFullString()
    fun format(): String = toFullString()
    fun formatted(): String = toFullString()
    fun label(): String = toFullString()
    fun sizeText(): String = toFullString()

    /** The number part (the junk list's top row shows it apart from the unit). */
    val number: Float
        get() = size

    /** The clean buttons' short form: [toShortString]. */
    fun shortText(): String = toShortString()

    /** The clean button's form, such as "1.23 MB". */
    fun withUnit(): String = toFullString()

    /** The unit, under the clean page's name. */
    val suffix: String
        get() = unit
}
