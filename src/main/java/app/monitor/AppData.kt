package app.monitor

/**
 * Log output uses the AMAppData label, not the class name.
 */
data class AppData(
    val packageName: String,
    val appName: String,
    val appSize: Long,
    val lastTimeUsed: Long
) {
    /** The uninstall step's names: the package it removes, the label it shows and the size. */
    val path: String
        get() = packageName
    val displayName: String
        get() = appName
    val size: Long
        get() = appSize

    override fun toString(): String =
        "AMAppData(packageName=$packageName, appName=$appName, appSize=$appSize, lastTimeUsed=$lastTimeUsed)"
}
