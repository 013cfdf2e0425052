package analytics

data class AppUsage(
    val packageName: String,  // 应用包名
    val lastTimeUsed: Long    // 最后使用时间 (时间戳)
)
