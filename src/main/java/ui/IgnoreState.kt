package ui

/** The ignore list's entry that the user is restoring (an app being uninstalled). */
typealias IgnoreState = app.database.ActionRequest
