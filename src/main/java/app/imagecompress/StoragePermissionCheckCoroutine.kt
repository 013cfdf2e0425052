package app.imagecompress

import analytics.SystemUtils
import analytics.navigateAction
import analytics.navigateTo
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionGuideFragment

/**
 * Opens the scan screen only with storage access. A refused dialog or a refused permission returns
 * to the main screen.
 */
internal class StoragePermissionCheckCoroutine(private val fragment: ImageCompressionGuideFragment) {
    suspend fun run() {
        // Khi người dùng nhấn start compress, kiểm tra quyền truy cập bộ nhớ.
        val context = fragment.requireContext()
        // Android 11 (API 30) and later need all-files access. Older versions check
        // WRITE_EXTERNAL_STORAGE.
        val permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        if (!permissionGranted) {
            val result = SystemUtils.showDialogAndAwait(fragment.parentFragmentManager)
            if (result) {
                // User đồng ý, chuyển sang màn hình xin quyền
                val granted = fragment.requestStoragePermission(null)
                // A refusal here also sends the user back to the main screen.
                if (granted != true) {
                    c_2.h(fragment)?.run {
                        navigateTo(R.id.MainFragment)
                    }
                    // The return keeps a refused permission from falling through to the scan
                    // navigation.
                    return
                }
            } else {
                c_2.h(fragment)?.run {
                    navigateTo(R.id.MainFragment)
                }
                return
            }
        }
        // Nếu đã có quyền hoặc vừa được cấp quyền, chuyển sang fragment scan
        c_2.h(fragment)?.run {
            navigateAction(R.id.action_ImageCompressionGuideFragment_to_ImageCompressionScanFragment)
        }
    }
}
