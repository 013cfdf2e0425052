// Stand-in for the Facebook SDK instrument report type (not served here): the kinds of report.
package crashtype

enum class CrashType {
    CrashShield
}
