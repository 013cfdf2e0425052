/*
 * Forwards a scanned path, the running count and the cursor's total row count to a callback.
 */
package app.clean.scan

import android.database.Cursor
import kotlin.jvm.internal.Ref.IntRef

internal fun reportFileCount(callback: (String, Int, Int) -> Unit, path: String, counter: IntRef, cursor: Cursor) {
    callback.invoke(path, counter.element, cursor.count)
}
