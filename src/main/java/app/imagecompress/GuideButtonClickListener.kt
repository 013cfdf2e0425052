package app.imagecompress

import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import analytics.navigateTo
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionGuideFragment
import settings.getSettings

/**
 * Index 0 starts the compress flow and any other index returns to the main screen. Both turn off
 * the guide.
 */
internal class GuideButtonClickListener(private val fragment: ImageCompressionGuideFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // Ghi lại sự kiện nhấn nút trong màn hình hướng dẫn
                AnalyticsLogger.logEvent("COM_GUIDE_BUT")
                // Khi người dùng nhấn start compress, kiểm tra quyền truy cập bộ nhớ.
                fragment.lifecycleScope.launchWhenStarted { StoragePermissionCheckCoroutine(fragment).run() }
                // Tắt hướng dẫn nén ảnh
                App.appContext.getSettings().setPhotoGuide(false)
            }
            else -> {
                // Quay lại màn hình chính
                c_2.h(fragment)?.run {
                    navigateTo(R.id.MainFragment)
                }
                // Tắt hướng dẫn nén ảnh
                App.appContext.getSettings().setPhotoGuide(false)
            }
        }

    }
}
