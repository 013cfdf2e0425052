/*
 * Builds absolute directory paths on the primary external storage when the object is first
 * accessed, and exposes them as static fields for other code to read. Each path starts at the
 * external storage root and ends with a separator.
 */
package analytics

import android.os.Environment
import java.io.File

object StoragePaths {
    @JvmField var androidDataPath: String? = null
    @JvmField var facebookKatanaPath: String? = null
    @JvmField var facebookDcimPath: String? = null
    @JvmField var facebookPicturesPath: String? = null

    @JvmField var byteDownloadPath: String? = null
    @JvmField var bytedancePath: String? = null
    @JvmField var whatsAppPath: String? = null
    @JvmField var whatsAppMediaPath: String = ""

    init {
        byteDownloadPath =
            Environment.getExternalStorageDirectory().toString() + File.separator + "ByteDownload" + File.separator

        // Environment.getDataDirectory() supplies the data part with its own leading separator
        // (normally /data), so the result is the storage root followed by Android/data/.
        androidDataPath =
            Environment.getExternalStorageDirectory().toString() + File.separator + "Android" + Environment.getDataDirectory() + File.separator

        // The remaining fields are filled here as part of object initialization, so every field is
        // set before other code can read it.
        organizingPath()
    }

    private fun organizingPath() {
        bytedancePath =
            Environment.getExternalStorageDirectory().toString() + File.separator + "bytedance" + File.separator

        // This local base for the Android/media folders already ends with a separator, and the
        // paths built from it add one more.
        val storagePath =
            Environment.getExternalStorageDirectory().toString() + File.separator + "Android" + File.separator + "media" + File.separator

        whatsAppPath = Environment.getExternalStorageDirectory().toString() + File.separator + "WhatsApp" + File.separator

        // whatsAppMediaPath starts as an empty string and is appended to, so it holds a single
        // path only because init runs once.
        whatsAppMediaPath += storagePath + File.separator + "com.whatsapp" + File.separator + "WhatsApp" + File.separator

        facebookKatanaPath = storagePath + File.separator + "com.facebook.katana" + File.separator

        facebookPicturesPath =
            Environment.getExternalStorageDirectory()
                .toString() + File.separator + "Pictures" + File.separator + "FaceBook" + File.separator

        facebookDcimPath =
            Environment.getExternalStorageDirectory()
                .toString() + File.separator + "DCIM" + File.separator + "FaceBook" + File.separator
    }
}
