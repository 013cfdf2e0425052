/*
 * Wraps one progress report as a suspending block: invoke passes the path, the counter's current
 * value and the cursor's row count to onProgress.
 */
package app.dradavo.fragments

import android.database.Cursor
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope

class ScanProgressReporter(
  val onProgress: (String, Int, Int) -> Unit,
  val path: String,
  val countRef: IntRef,
  val cursor: Cursor,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    onProgress(path, countRef.element, cursor.count)
  }
}
