// Stand-in for the Facebook SDK's instrumentation report type (not served here).
package crashtype

enum class CrashType { CrashShield }
