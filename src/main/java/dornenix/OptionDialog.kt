package dornenix

/**
 * The duplicate scan's stage runnable: it paints the scan page's container and scan view with
 * each colour of a stage's background animation (kind 1 the late stage, 2 the middle one). It is
 * the large files scan's colour setter over the same ScanLayoutBinding.
 */
typealias OptionDialog = app.largefiles.ScanBindingColorSetter
