// Stand-in for Facebook crash/ANR report instrumentation (not served here): reports nothing.
package instrument

class ReportCallback(@JvmField val kind: Int)
