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
    override fun toString(): String =
        "AMAppData(packageName=$packageName, appName=$appName, appSize=$appSize, lastTimeUsed=$lastTimeUsed)"
}
