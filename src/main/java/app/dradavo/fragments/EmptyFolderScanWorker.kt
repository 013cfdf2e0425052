/*
 * Runs a DelayedScanStarter with a kind-4 ScanProgressCallback inside coroutineScope, so invoke
 * returns only after every coroutine it starts has finished.
 */
package app.dradavo.fragments

import app.imagecompress.ScanProgressCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class EmptyFolderScanWorker(val fragment: EmptyFolderScanFragment) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    coroutineScope(DelayedScanStarter(fragment, ScanProgressCallback(4, fragment)))
  }
}
