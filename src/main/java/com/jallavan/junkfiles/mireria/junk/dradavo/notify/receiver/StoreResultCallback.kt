/*
 * Scan callback that stores each ScanResult it receives in ScanResultHolder.result, replacing any
 * earlier one.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify.receiver

import cache.ScanResultHolder

import model.ScanResult

object StoreResultCallback : (ScanResult) -> Unit {

    override fun invoke(result: ScanResult) {
        ScanResultHolder.result = result
    }
}
