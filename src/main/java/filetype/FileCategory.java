package filetype;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;

/**
 * 文件类型分类枚举，包含每种类型的图标资源。
 */
public enum FileCategory {

    /**
     * Declaration order sets ordinal() and the order of values(). Adding or moving a constant
     * changes both.
     */
    APK(R.drawable.file_apk_icon),           // APK 安装包
    ARCHIVE(R.drawable.file_other_icon),       // 压缩文件
    AUDIO(R.drawable.file_audio_icon),       // 音频文件
    CALENDAR(R.drawable.file_other_icon),
    CERTIFICATE(R.drawable.file_other_icon),   // 证书文件
    CODE(R.drawable.file_document_icon),       // 代码文件
    CONTACT(R.drawable.file_document_icon),
    DIRECTORY(R.drawable.file_directory_icon), // 文件夹
    DOCUMENT(R.drawable.file_document_icon),  // 通用文档
    EBOOK(R.drawable.file_document_icon),      // 电子书
    EMAIL(R.drawable.file_document_icon),      // 邮件文件
    FONT(R.drawable.file_other_icon),          // 字体文件
    GENERIC(R.drawable.file_other_icon),       // 未识别的文件
    IMAGE(R.drawable.file_other_icon),       // 图片文件
    PDF(R.drawable.file_document_icon),        // PDF 文档
    PRESENTATION(R.drawable.file_document_icon), // 演示文稿 (通用)
    SPREADSHEET(R.drawable.file_document_icon), // 电子表格 (通用)
    TEXT(R.drawable.file_document_icon),       // 文本文件
    VIDEO(R.drawable.file_other_icon),       // 视频文件
    WORD(R.drawable.file_document_icon),       // Word 文档
    /**
     * Excel 电子表格
     */
    EXCEL(R.drawable.file_document_icon),
    /**
     * PowerPoint
     */
    POWERPOINT(R.drawable.file_document_icon);

    /**
     * Drawable resource id. Several categories share one icon, e.g. IMAGE, VIDEO, ARCHIVE and
     * GENERIC all use file_other_icon, so the icon alone cannot tell categories apart.
     */
    public final int iconRes; // 文件类型对应的图标资源 ID，在 UI 中显示该分类的文件图标。

    /**
     * 构造函数，定义文件分类的图标。
     *
     * @param iconRes 图标资源 ID
     */
    FileCategory(int iconRes) {
        this.iconRes = iconRes;
    }
}
