package app.safety

import app.junk.JunkCacheScanner
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyEngineScanFragment

private fun SafetyEngineScanFragment.startSafetyScan() {
    // File paths are collected only in deep scan mode. Otherwise this does nothing.
    if (deepScan) {
        collectFilePaths(android.os.Environment.getExternalStorageDirectory())
    }
}

/**
 * Started with the engine page's animations (on the main dispatcher): begins collecting the files
 * a deep scan looks at.
 */
class SafetyScanStarter(private val fragment: SafetyEngineScanFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: SafetyEngineScanFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.startSafetyScan()
}
