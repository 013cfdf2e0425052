package app.safety

import app.junk.JunkCacheScanner
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyEngineScanFragment

private fun SafetyEngineScanFragment.startSafetyScan() {
    // File paths are collected only in deep scan mode. Otherwise this does nothing.
    if (deepScan) {
        collectFilePaths(JunkCacheScanner.rootFile)
    }
}
