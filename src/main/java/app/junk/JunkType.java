package app.junk;

/**
 * Constants follow declaration order, so reordering them changes every ordinal.
 */
public enum JunkType {
    // ===== 应用内垃圾 =====
    APP_CACHE,      // 应用内部缓存
    APP_RESIDUAL,   // 应用卸载残留

    // ===== 安装包 =====
    APK,            // 安装包

    // ===== 系统垃圾 =====
    TEMP,           // 系统临时文件
    LOG,            // 日志文件
    AD,             // 广告垃圾文件
    SYSTEM_CACHE,   // 系统缓存目录

    // ===== 空类型 =====
    NULL
}
