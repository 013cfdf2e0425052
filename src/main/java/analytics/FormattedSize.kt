package analytics

internal data class FormattedSize(val size: Float, val unit: String) {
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
}
