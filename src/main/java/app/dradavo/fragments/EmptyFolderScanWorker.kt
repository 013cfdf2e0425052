package app.dradavo.fragments

import app.imagecompress.ScanProgressCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import kotlinx.coroutines.CoroutineScope
import wf.a0_2

class EmptyFolderScanWorker(val fragment: EmptyFolderScanFragment) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Progress goes through ScanProgressCallback kind 4, bound to the same fragment that
    // DelayedScanStarter receives.
    a0_2.j(DelayedScanStarter(fragment, ScanProgressCallback(4, fragment)))
  }
}
