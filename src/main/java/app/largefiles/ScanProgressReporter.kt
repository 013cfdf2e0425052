/*
 * Sends one progress update with the path, the counter value and the row count as read when report
 * runs.
 */
package app.largefiles

import android.database.Cursor
import kotlin.jvm.internal.Ref

class ScanProgressReporter(
    private val onProgress: (String, Int, Int) -> Unit,
    private val path: String,
    private val counter: Ref.IntRef,
    private val cursor: Cursor,
) {
    fun report() {
        onProgress(path, counter.element, cursor.getCount())
    }
}
