package options

/** The scan pages' name for their leave-the-page dialog. */
typealias PageOptions = app.dialogs.BackDialogFragment
