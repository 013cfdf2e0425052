// Stand-in for the Facebook SDK's app-events metadata rule (not served here): a rule's name, its key segments and value, kept in one shared set.
package config

class ConfigEntry(val name: String, val keyRules: List<String>, val valRule: String) {
    companion object {
        private val entries: MutableSet<ConfigEntry> = LinkedHashSet()

        @JvmStatic
        fun getEntries(): MutableSet<ConfigEntry> = entries
    }
}
