package model

/** A finished junk scan: the junk found, in bytes, and when the scan ended (epoch ms). */
data class ScanResult(val junkSize: Long, val time: Long)
