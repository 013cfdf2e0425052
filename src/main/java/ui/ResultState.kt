package ui

/** The safety result page's leave-the-page dialog, shown on back. */
typealias ResultState = app.dialogs.BackDialogFragment
