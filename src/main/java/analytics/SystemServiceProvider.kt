/*
 * Builds one kind of shared object per index for use as a lazy initializer. Each invoke creates a
 * new object, so any caching comes from the Lazy wrapping it. Index 0 gives a single-thread
 * coroutine dispatcher, 2 a Glide request manager, and 3 to 5 system services.
 */
package analytics

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager
import settings.SettingsHolder
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

class SystemServiceProvider(private val index: Int) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                Executors.newSingleThreadExecutor().asCoroutineDispatcher()
            }
            1 -> {
                LazyHolder()
            }
            2 -> {
                val context = SettingsHolder.appContext()
                // Default options for every request from this manager: video thumbnails take the
                // frame at TARGET_FRAME 1000, and images are center-cropped.
                com.bumptech.glide.Glide.with(context)
                    .applyDefaultRequestOptions(com.bumptech.glide.request.RequestOptions().set(com.bumptech.glide.load.resource.bitmap.VideoDecoder.TARGET_FRAME, 1000L).centerCrop())
            }
            3 -> {
                SettingsHolder.appContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            }

            4 -> {
                SettingsHolder.appContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            }

            else -> {
                // Index 5, and any index outside 0 to 4, yields the PowerManager.
                SettingsHolder.appContext()
                    .getSystemService(Context.POWER_SERVICE) as PowerManager
            }
        }
    }


    companion object {

        val executorProvider = SystemServiceProvider(index = 0)

        val simpleProvider = SystemServiceProvider(index = 1)

        val glideProvider = SystemServiceProvider(index = 2)

        val activityManagerProvider = SystemServiceProvider(index = 3)

        val keyguardManagerProvider = SystemServiceProvider(index = 4)

        val powerManagerProvider = SystemServiceProvider(index = 5)

    }

}
