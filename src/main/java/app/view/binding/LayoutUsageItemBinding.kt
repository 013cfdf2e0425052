package app.view.binding

/** The junk list's name for the app usage title row binding (layout_usage_item). */
typealias LayoutUsageItemBinding = LottieSizeBinding
