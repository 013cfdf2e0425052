/*
 * Coroutine block that reports three things to the callback when it runs: the path, the IntRef's
 * value at that moment and the cursor's row count.
 */
package app.mireria.scan

import android.database.Cursor
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope

class ScanResultReporter(
    private val callback: (String, Int, Int) -> Unit,
    private val path: String,
    private val item: IntRef,
    private val cursor: Cursor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(path, item.element, cursor.count)
    }
}
