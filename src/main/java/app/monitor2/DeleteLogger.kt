/*
 * Cancel callback for the delete dialog, and it only logs an analytics event.
 */
package app.monitor2

import analytics.AnalyticsLogger
import app.dialogs.LargeFilesDeleteDialogFragment

internal val onDeleteDialogCancel: (LargeFilesDeleteDialogFragment) -> Unit = { dialog: LargeFilesDeleteDialogFragment ->
                AnalyticsLogger.logEvent("AppMoni_Delete_Pop_Uns")
            }
