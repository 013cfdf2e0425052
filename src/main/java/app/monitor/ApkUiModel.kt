/*
 * Wraps one APK record with a mutable selection flag that the adapter's row and group clicks flip
 * and read.
 */
package app.monitor

data class ApkUiModel(val data: ApkData, var isChecked: Boolean) {
    override fun toString(): String = "AMApkUIModel(data=$data, isChecked=$isChecked)"

    /** The list callbacks' name for isChecked. */
    @set:JvmName("setCheckedAlias")
    var checked: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }
}
