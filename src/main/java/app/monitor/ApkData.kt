package app.monitor

data class ApkData(
    val apkPath: String,
    val packageName: String,
    val apkName: String,
    val apkSize: Long
) {
    /**
     * Log output uses the AMApkData label, not the class name.
     */
    /** The delete step's names: the file name and its path. */
    val name: String
        get() = apkName
    val path: String
        get() = apkPath

    override fun toString(): String =
        "AMApkData(apkPath=$apkPath, packageName=$packageName, apkName=$apkName, apkSize=$apkSize)"
}
