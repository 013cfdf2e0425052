// Stand-in for a Google datatransport scheduler holder (not served here; no app code constructs DispatchRunnable kind 19): holds its synchronization guard.
package scan

class ScannedTopHolder(@JvmField val usageHolder: Any?)
