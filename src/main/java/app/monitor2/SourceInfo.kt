/*
 * Pairs an integer type with a source string.
 */
package app.monitor2

class SourceInfo(val type: Int, val source: String)
