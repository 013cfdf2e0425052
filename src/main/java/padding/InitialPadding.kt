package padding

/** The padding a view had before window insets were applied to it. */
class InitialPadding(
    @JvmField val left: Int,
    @JvmField val top: Int,
    @JvmField val right: Int,
    @JvmField val bottom: Int
)
