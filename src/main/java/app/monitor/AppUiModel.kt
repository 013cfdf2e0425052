/*
 * Pairs one app's data with a mutable selection flag, false unless given, also reachable through
 * the checked alias.
 */
package app.monitor

data class AppUiModel(val data: AppData, var isChecked: Boolean = false) {
    override fun toString(): String = "AMAppUIModel(data=$data, isChecked=$isChecked)"

    /** The row adapter's name for isChecked. */
    @set:JvmName("setCheckedAlias")
    var checked: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }
}
