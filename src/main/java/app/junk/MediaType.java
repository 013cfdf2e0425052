package app.junk;

/**
 * Constants follow declaration order, so reordering them changes every ordinal.
 */
public enum MediaType {
    // ===== 视频 =====
    VIDEO,          // 视频文件

    // ===== 音频 =====
    AUDIO,          // 音频文件

    // ===== 图片 =====
    IMAGE,          // 图片文件

    // ===== 安装包 =====
    APK,            // 安装包

    // ===== 文档 =====
    DOCUMENT,       // 文档文件

    // ===== 其他 =====
    OTHER,          // 其他未分类文件

    // ===== 空类型 =====
    NULL
}
