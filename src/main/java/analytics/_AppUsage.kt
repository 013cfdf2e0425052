/*
 * Pairs a package name with a mutable lastTimeUsed Long value.
 */
package analytics

data class _AppUsage(val packageName: String, var lastTimeUsed: Long)
