package cache

import model.ScanResult

/** The latest junk scan run in the background (after a package install); null until one ends. */
object ScanResultHolder {
    @JvmStatic
    var result: ScanResult? = null
}
