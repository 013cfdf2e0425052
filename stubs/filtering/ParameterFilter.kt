// Stand-in for Facebook app-events restrictive parameter filter (not served here): holds its rules, filters nothing.
package filtering

object ParameterFilter {
    @JvmField
    var rules: String? = null

    @JvmField
    var enabled = false
}
