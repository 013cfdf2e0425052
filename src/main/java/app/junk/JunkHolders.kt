package app.junk

/*
 * The junk list adapter's names for its row holders and the group title click listener.
 */

/** The top row: total size and unit. */
typealias ScannedTopHolder = FrameItemViewHolder

/** A junk entry row. */
typealias JunkItemHolder = ItemViewHolder

/** A group title row with its check-all and expand controls. */
typealias JunkTitleHolder = AppItemViewHolder

/** The title row of the app usage group. */
typealias UsageHolder = ImageItemViewHolder

/** The spacing row at the end of the list. */
typealias SpaceHolder = JunkViewHolder

/** Clicks on a group title (kind 0 expands or collapses, kind 1 checks or unchecks the group). */
typealias TitleClickListener = ItemClickListener
