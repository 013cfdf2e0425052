package scan

/**
 * The app clean list's button clicks: kind 0 the clean button (asks to delete the checked files),
 * any other kind the toolbar's back button.
 */
typealias ScannedClickListener = app.clean.scan.CleanActionClickListener<Any?>
