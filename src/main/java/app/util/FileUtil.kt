package app.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.naming.FileNames
import java.io.File

/** Files for camera shots and the URIs handed to the camera app. */
object FileUtil {
    /**
     * The file a capture is written to: in outputDir when set, else in the app's Pictures folder
     * (Movies for chooseMode 2, video) under Camera. An empty fileName gets a generated
     * IMG_/VID_ name with format (".jpg" / ".mp4" when format is empty) as extension.
     */
    @JvmStatic
    fun createCameraFile(context: Context?, fileName: String, format: String, chooseMode: Int, outputDir: String): File {
        val isVideo = chooseMode == 2
        val dir = if (!TextUtils.isEmpty(outputDir)) {
            File(outputDir)
        } else {
            val type = if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
            val base = context?.getExternalFilesDir(type) ?: context?.filesDir ?: File(System.getProperty("java.io.tmpdir") ?: "/tmp")
            File(base, "Camera")
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val name = if (!TextUtils.isEmpty(fileName)) {
            fileName
        } else {
            val extension = if (!TextUtils.isEmpty(format)) format else if (isVideo) ".mp4" else ".jpg"
            FileNames.withPrefix(if (isVideo) "VID_" else "IMG_") + extension
        }
        return File(dir, name)
    }

    /**
     * A URI another app may write to: from Android N through the app's FileProvider (authority
     * <package>.fileprovider), below N the plain file URI. Null without a context.
     */
    @JvmStatic
    fun toUri(context: Context?, file: File): Uri? {
        if (context == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }
}
